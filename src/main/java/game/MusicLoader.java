/*
 * Opens a music asset's file descriptor, passes its offset and length to a new MediaPlayer,
 * prepares it synchronously and wraps it in GameMusic.
 */
package game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicLoader {
    /** Prepares the asset at path for playing; a missing asset throws IOException. */
    public static GameMusic load(Controller engine, Context context, String path) throws IOException {
        AssetFileDescriptor descriptor = context.getAssets().openFd(path);
        MediaPlayer player = new MediaPlayer();
        try {
            // The offset and length are needed because the descriptor can point into a larger
            // packaged file.
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            player.prepare();
        } finally {
            // Runs even when setDataSource or prepare throws.
            descriptor.close();
        }
        return new GameMusic(player);
    }
}
