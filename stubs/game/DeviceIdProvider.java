/*
 * Stand-in for the reward service's device identification (its real internals are not available
 * here). The id is a random one made on first use and kept in the local preferences; no network
 * call.
 */
package game;

import android.content.Context;

import java.util.UUID;

public class DeviceIdProvider {

    /** This install's id, made on first use. */
    public static String getDeviceId(Context context) {
        String id = Preferences.prefs(context).getString(Preferences.KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            Preferences.prefs(context).edit().putString(Preferences.KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    /** Whether the service has blocked this device (a stored flag, off by default). */
    public static boolean isBlocked(Context context) {
        return Preferences.prefs(context).getBoolean(Preferences.KEY_BLOCKED, false);
    }
}
