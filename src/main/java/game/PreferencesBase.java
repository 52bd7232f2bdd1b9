/*
 * Base for save storage kept in the private GAME_SAVE shared preferences file, opened from the
 * current activity when the subclass is built. Reads return the given default when the key is
 * missing. Each write edits one key and passes the edit to EditorCompat.applyOrCommit.
 */
package game;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences saved on the device.
 */
public abstract class PreferencesBase implements SaveStorage {

    private final SharedPreferences preferences;

    protected PreferencesBase() {
        // A current activity must exist at construction, and this preferences object is kept for
        // the life of the instance.
        preferences = GameApp2.getCurrentActivity().getSharedPreferences("GAME_SAVE", Context.MODE_PRIVATE);
    }

    protected int readInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    protected void writeInt(String key, int value) {
        EditorCompat.applyOrCommit(
                preferences.edit().putInt(key, value));
    }

    protected boolean readBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    protected void writeBoolean(String key, boolean value) {
        EditorCompat.applyOrCommit(
                preferences.edit().putBoolean(key, value));
    }

    protected long readLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    protected void writeLong(String key, long value) {
        EditorCompat.applyOrCommit(
                preferences.edit().putLong(key, value));
    }
}
