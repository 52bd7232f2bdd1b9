package game;

import android.util.SparseArray;

/**
 * Manager handling all associations between textures and resources
 * containing the associated image.
 */
public class TextureManager {

    private static TextureManager instance;
    private SparseArray textures;

    /**
     * Create a new instance of TextureManager.
     *
     * @return a new instance.
     */
    public static TextureManager createInstance() {
        // This replaces any earlier instance. Textures loaded before the call can no longer be
        // reached through the static methods.
        instance = new TextureManager();
        return instance;
    }

    /** Release the current instance. */
    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    protected TextureManager() {
        // This is only the initial capacity; the array grows as textures are added.
        textures = new SparseArray(20);
    }

    /** Shortcut for loading a texture with default settings 
     * @param resId The resource containing the associated image
     */
    public static void loadTexture(int resId) {
        loadTexture(resId, 1, 1);
    }
    
    /** Loads a tile set texture 
     * @param resId The resource containing the associated image
     * @param columns Number of columns in the texture
     * @param rows Number of rows in the texture
     */
    public static void loadTexture(int resId, int columns, int rows) {
        boolean loaded = instance.textures.get(resId) != null;

        DebugLog.assertFalse(loaded, "Texture 0x%s already loaded", Integer.toHexString(resId));
        // A repeated load keeps the first region and ignores the new columns and rows.
        if (loaded)
            return;

        DebugLog.debug("Loading texture %s", AssetSources.getString(resId));

        try {
            BaseActivity curActivity = GameApp2.getCurrentActivity();

            Texture tex = new Texture(
                    curActivity.getTextureManager(),
                    AssetSources.assetFromResource(resId));
            tex.load();

            SpriteRegion ts = null;

            // A product above 1 splits the image into a grid; for example, 4 columns by 2 rows
            // gives 8 tiles. A product of 1 or less, including zero, uses the whole image as one
            // region.
            if (columns * rows > 1)
                ts = TextureRegions.extractTiled(tex, columns, rows);
            else
                ts = TextureRegions.extract(tex);


            if (ts != null) {
                instance.textures.put(resId, ts);
            }

        } catch (Exception ex) {
            // Any failure while loading is logged and nothing is stored, so getTexture later
            // returns null for this id.
            DebugLog.fail("Error while loading '%s'",AssetSources.getString(resId));
        }
    }

    /**
     * Get the texture for a given resource.
     *
     * @param resId The resource containing the associated image
     * @return The texture region
     */
    public static SpriteRegion getTexture(int resId) {
        SpriteRegion tx = (SpriteRegion) instance.textures.get(resId);
        DebugLog.assertFalse(tx == null, "Texture 0x%s was not loaded.", Integer.toHexString(resId));
        return tx;
    }

    /**
     * Create a new sprite initialized with the given texture resource.
     *
     * @param resId The resource containing the associated image
     * @param X The X-axis position
     * @param Y The Y-axis position
     * @return A sprite
     */
    public static AnimationTarget createSprite(int resId, float X, float Y) {

        // The texture must already have been loaded through loadTexture. The sprite is built from
        // whatever getTexture returns.
        return new AnimationTarget(X, Y, getTexture(resId),
                GameApp2.getCurrentActivity().getVertexBufferManager());
    }

    /**
     * Create a new sprite initialized with the given texture resource.
     * 
     * @param resId The resource containing the associated image
     * @param X The X-axis position
     * @param Y The Y-axis position
     * @param width The X-axis pixel length of the tile
     * @param height The Y-axis pixel length of the tile
     * @return A sprite
     */
    public static AnimationTarget createSprite(int resId, float X, float Y,
                                               float width, float height) {
        // Same as above, but with an explicit width and height.
        return new AnimationTarget(X, Y, width, height,
                getTexture(resId), GameApp2.getCurrentActivity().getVertexBufferManager());
    }
}
