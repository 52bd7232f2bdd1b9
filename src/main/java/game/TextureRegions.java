/*
 * Cuts a texture into regions from its current size, so an asset texture needs load() first, or
 * its size reads 0.
 */
package game;

public class TextureRegions {
    public static SpriteRegion extract(Texture texture) {
        return new SpriteRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public static TileSheet extractTiled(Texture texture, int columns, int rows) {
        return new TileSheet(texture, columns, rows);
    }
}
