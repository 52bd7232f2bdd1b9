package game;

/**
 * A texture cut into columns x rows equal tiles, numbered row by row. As a region it is its
 * first tile.
 */
public class TileSheet extends SpriteRegion {
    private final SpriteRegion[] tiles;

    public TileSheet(Texture texture, int columns, int rows) {
        super(texture, 0, 0, texture.getWidth() / columns, texture.getHeight() / rows);
        tiles = new SpriteRegion[columns * rows];
        for (int i = 0; i < tiles.length; ++i) {
            tiles[i] = new SpriteRegion(texture, (i % columns) * getWidth(), (i / columns) * getHeight(),
                    getWidth(), getHeight());
        }
    }

    public int getTileCount() { return tiles.length; }

    public SpriteRegion getRegion(int index) { return tiles[index]; }
}
