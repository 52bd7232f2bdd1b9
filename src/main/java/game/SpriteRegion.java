/*
 * An unchanging rectangle of a texture, given by its offset and size. TextureRegions.extract makes
 * one that covers a whole texture, and TileSheet makes one for each tile.
 */
package game;

/**
 * A region of a loaded texture.
 */
public class SpriteRegion {
    private final Texture texture;
    private final float   x;
    private final float   y;
    private final float   width;
    private final float   height;

    public SpriteRegion(Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Texture getTexture() { return texture; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
}
