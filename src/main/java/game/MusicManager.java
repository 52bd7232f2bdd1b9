package game;

import java.io.IOException;

/**
 * Holds the current music track and its mute flag. The static methods use whichever instance
 * createInstance made last.
 */
public class MusicManager {
    private static MusicManager instance;
    private GameMusic currentMusic;
    private boolean muted;

    protected MusicManager() {
        this.currentMusic = null;
        this.muted = SaveManager.getBoolean("MUTE_MUSIC", false);
    }

    /**
     * Each call builds a new instance, replaces the stored one and rereads the saved mute flag.
     * Every static method except pauseMusic and stopMusic needs this to have been called first.
     */
    public static MusicManager createInstance() {
        instance = new MusicManager();
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    public static void playMusic(int music) {
        DebugLog.debug("Loading music 0x%s", Integer.toHexString(music));

        GameMusic snd = null;
        try {
            // Loading only prepares the looping track; resumeMusic starts it. An IOException
            // leaves snd null, which is reported below, and the previous track stays current.
            snd = MusicLoader
                    .load(GameApp.getCurrentActivity().getMusicManager(),
                            GameApp.getCurrentActivity(),
                            AssetSources.getString(music));
            snd.setLooping(true);
            snd.setVolume(1.0f);
        } catch (IOException e) {
        }

        if (snd == null) {
            DebugLog.fail("Cannot load music");
        } else {
            instance.currentMusic = snd;
        }
    }

    public static boolean isMuted() {
        return instance.muted;
    }
    public static boolean toggleMute() {
        boolean musicOff = instance.toggle();
        DebugLog.debug("Music is now %s", musicOff ? "OFF" : "ON");
        // This is the key the constructor reads, so a new instance starts in this state.
        SaveManager.putBoolean("MUTE_MUSIC", musicOff);
        return musicOff;
    }

    public static void resumeMusic() {
        if (!instance.muted && instance.currentMusic != null)
            instance.currentMusic.play();
    }

    public static void pauseMusic() {
        if (instance != null) {
            instance.pause();
        }
    }
    protected void pause() {
        if ((!muted) && currentMusic != null) {
            currentMusic.pause();
        }
    }

    public static void stopMusic() {
        if (instance != null) {
            instance.stop();
        }
    }
    protected void stop() {
        if (currentMusic != null && currentMusic.isPlaying()) {
            currentMusic.pause();
        }
    }
    
    /**
     * Toggles music playback
     * @return True if music is now muted
     */
    protected boolean toggle() {
        // Playback is switched using the old flag, before the flag flips: leaving mute starts the
        // track, and entering mute pauses it. Without a track only the flag flips.
        if (muted) {
            if (currentMusic != null && ! currentMusic.isPlaying()) {
                currentMusic.play();
            }
        }
        else {
            if (currentMusic != null && currentMusic.isPlaying()) {
                currentMusic.pause();
            }
        }
        this.muted = ! this.muted;
        return this.muted;
    }
}
