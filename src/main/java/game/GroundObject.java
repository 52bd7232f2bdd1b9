/*
 * Base class for objects placed on the level grid. It loads its texture by resource id, orients
 * the sprite from a Direction, and supplies do-nothing defaults that subclasses override for
 * linking, blocking, falling, colour and flags. Linkable subclasses keep at most one following
 * object in next.
 */
package game;

public class GroundObject extends AnimationTarget {
    protected GroundObject next;

    public GroundObject(int textureId, float x, float y, float width, float height) {
        this(textureId, x, y, width, height, Direction.NONE);
    }

    public GroundObject(int textureId, float x, float y, float width, float height, Direction direction) {
        super(x, y, width, height, TextureManager.getTexture(textureId), GameApp2.getCurrentActivity().getVertexBufferManager());

        // TO_RIGHT and NONE keep the texture as drawn; TO_LEFT mirrors it horizontally instead of
        // rotating it 180 degrees.
        switch(direction) {
        case TO_UP:
            setRotation(-90);
            break;
        case TO_DOWN:
            setRotation(90);
            break;
        case TO_LEFT:
            setScaleX(-1);
            break;
        default:
            break;
        }
    }

    public void prepare() {
    }

    public boolean isBlocking() {
        return false;
    }

    // Whether a next object can still be linked to this one.
    public boolean canLink() {
        return false;
    }

    // Whether the object takes part in links with a next object.
    public boolean isLinkable() {
        return false;
    }

    /**
     * The default returns null, meaning no action, for objects that are not linkable.
     */
    public Action link(GroundObject nextElement) {
        return null;
    }

    public GroundObject getNext() { return next; }

    /**
     * Hands over the linked object and clears next, so subclasses whose canLink tests next == null
     * accept a new link again.
     */
    public GroundObject takeNext() {
        GroundObject n = next;
        next = null;
        return n;
    }

    public GameColor getColor() {
        return GameColor.getDefault();
    }

    public boolean isFalling() {
        return false;
    }

    public void applyFlags(int flags) {
    }

    protected boolean isAnimated() {
        return false;
    }
}
