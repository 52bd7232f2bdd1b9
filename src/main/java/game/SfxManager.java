/*
 * Keeps loaded sound effects by resource id, plus a mute flag saved under MUTE_SFX. The static
 * methods use the instance that createInstance made last, so they need a live instance. loadSound
 * must run for an id before playSound uses it. Loading the same id twice is reported and ignored.
 */
package game;

import android.util.SparseArray;

import java.io.IOException;

public class SfxManager {
    private static SfxManager instance;
    private SparseArray sounds;
    private boolean muted;

    public static SfxManager createInstance() {
        instance = new SfxManager();
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    protected SfxManager() {
        // The starting capacity is 10; the array grows as sounds are added.
        sounds = new SparseArray(10);
        muted = SaveManager.getBoolean("MUTE_SFX", false);
    }

    public static void loadSound(int sound, float volume) {
        GameSound snd = (GameSound) instance.sounds.get(sound);
        if (snd != null) {
            DebugLog.fail("Sound 0x%s already loaded", Integer.toHexString(sound));
        } else {
            try {
                snd = SoundLoader.load(GameApp.getCurrentActivity().getSoundManager(),
                        GameApp.getCurrentActivity(),
                        AssetSources.getString(sound));
                // An IOException from the loader leaves snd null, which is logged below and leaves
                // the id unloaded.
                snd.setVolume(volume);
            } catch (IOException e) {
            }

            if (snd == null) {
                DebugLog.fail("Cannot load sound");
            } else {
                instance.sounds.put(sound, snd);
            }
        }
    }

    protected static GameSound getSound(int id) {
        GameSound snd = (GameSound) instance.sounds.get(id);
        DebugLog.assertFalse(snd == null, "Sound 0x%s was not loaded.", Integer.toHexString(id));
        return snd;
    }

    public static void playSound(int id) {
        // While muted, the sound is not looked up, so an unloaded id is not reported until sound
        // is back on.
        if (!instance.muted)
            getSound(id).play();
    }

    public static boolean isMuted() {
        return instance.muted;
    }

    public static boolean toggleMute() {
        // The flag is saved right after it flips, so it outlasts a restart. Sounds already playing
        // are not stopped.
        instance.muted = ! instance.muted;
        SaveManager.putBoolean("MUTE_SFX", instance.muted);
        DebugLog.debug("Sfx are now %s", instance.muted ? "OFF" : "ON");
        return instance.muted;
    }

}
