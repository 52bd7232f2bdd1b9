/*
 * Plays one sound of a SoundPool at a volume kept on the object.
 */
package game;

import android.media.SoundPool;

/**
 * A short sound loaded in a SoundPool.
 */
public class GameSound {
    private final SoundPool pool;
    private final int       soundId;
    /**
     * Starts at full volume; setVolume only changes later play calls.
     */
    private float           volume = 1.0f;

    GameSound(SoundPool pool, int soundId) {
        this.pool = pool;
        this.soundId = soundId;
    }

    public void setVolume(float volume) { this.volume = volume; }

    public void play() {
        // Priority 1, loop 0 (play once), rate 1.0, stored volume on both channels.
        pool.play(soundId, volume, volume, 1, 0, 1.0f);
    }
}
