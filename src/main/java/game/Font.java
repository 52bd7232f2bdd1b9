package game;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * A font file of the assets at one pixel size and colour.
 */
public class Font {
    private final AssetManager assets;
    private final String       path;
    private final int          size;
    private final int          color;

    Font(AssetManager assets, String path, int size, int color) {
        this.assets = assets;
        this.path = path;
        this.size = size;
        this.color = color;
    }

    /** Checks that the font file is there; a missing one is reported. */
    public void load() {
        try {
            assets.open(path).close();
        } catch (IOException e) {
            DebugLog.fail("Cannot load font %s", path);
        }
    }

    public int getSize() { return size; }

    /** Width of a line of text: about half the size per character. */
    public float measure(String text) {
        return text.length() * size * 0.5f;
    }
}
