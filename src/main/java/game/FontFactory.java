/*
 * Builds a Font from the asset manager, the font file path, its size and its colour.
 */
package game;

import android.content.res.AssetManager;

public class FontFactory {
    public static Font createFont(Controller fontEngine, Texture texture, AssetManager assets, String path,
                                  int size, boolean antialias, int color) {
        return new Font(assets, path, size, color);
    }
}
