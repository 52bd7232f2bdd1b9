package game;

/**
 * A textured sprite: a node that shows a texture region. As an overlay on another node,
 * isAnimating() tells whether it is showing (attached) and stop() takes it off.
 */
public class AnimationTarget extends Entity {

    private SpriteRegion                region;
    private final VertexBufferManager   vertexBufferManager;

    public AnimationTarget(float x, float y, SpriteRegion region, VertexBufferManager vertexBufferManager) {
        this(x, y, region == null ? 0 : region.getWidth(), region == null ? 0 : region.getHeight(),
                region, vertexBufferManager);
    }

    public AnimationTarget(float x, float y, float width, float height, SpriteRegion region,
                           VertexBufferManager vertexBufferManager) {
        super(x, y);
        setSize(width, height);
        this.region = region;
        this.vertexBufferManager = vertexBufferManager;
    }

    public SpriteRegion getRegion() { return region; }
    public void setRegion(SpriteRegion region) { this.region = region; }

    public boolean isAnimating() {
        return getParent() != null;
    }

    public void stop() {
        detachSelf();
    }

    /** Places this sprite where owner stands, so that it can go on the owner's parent. */
    public void setOwner(Entity owner) {
        setPosition(owner.getX(), owner.getY());
    }
}
