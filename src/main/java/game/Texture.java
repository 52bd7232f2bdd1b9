package game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image the engine has loaded: from an asset, or an empty one of a given size (a font's glyph
 * page). Only its size is kept, since nothing is drawn.
 */
public class Texture {
    private final AssetSource source;
    private int               width;
    private int               height;

    public Texture(Controller engine, AssetSource source) {
        this.source = source;
    }

    public Texture(Controller engine, int width, int height, TextureFormat format) {
        this.source = null;
        this.width = width;
        this.height = height;
    }

    /** Reads the image; a missing or unreadable asset throws. */
    public void load() throws IOException {
        if (source == null) {
            return;
        }
        InputStream in = source.open();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image");
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            bitmap.recycle();
        } finally {
            in.close();
        }
    }

    public AssetSource getSource() { return source; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
