package game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public class SoundLoader {
    /** Loads the asset at path into the pool; a missing asset throws IOException. */
    public static GameSound load(SoundPool pool, Context context, String path) throws IOException {
        AssetFileDescriptor descriptor = context.getAssets().openFd(path);
        try {
            return new GameSound(pool, pool.load(descriptor, 1));
        } finally {
            descriptor.close();
        }
    }
}
