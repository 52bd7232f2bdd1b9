/*
 * Stand-in for the reward service's settings store (its real internals are not available here).
 * It keeps everything in the app's own SharedPreferences under FILE and makes no network call.
 * The defaults give a working service: enabled, popups allowed, a mission available.
 */
package game;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class Preferences {

    /** Name of the SharedPreferences file of the reward service. */
    static final String FILE = "gdk_preferences";

    static final String KEY_INITIALIZED = "initialized";
    static final String KEY_ENABLED = "enabled";
    static final String KEY_POPUP_ALLOWED = "popup_allowed";
    static final String KEY_MISSION_AVAILABLE = "mission_available";
    static final String KEY_ONBOARDED = "onboarded";
    static final String KEY_BADGE = "badge";
    static final String KEY_MISSIONS_DONE = "missions_done";
    static final String KEY_LAST_SEEN = "last_seen";
    static final String KEY_LAST_POPUP_TIME = "last_popup_time";
    static final String KEY_LAST_UPDATE_TIME = "last_update_time";
    static final String KEY_POPUP_INTERVAL = "popup_interval";
    static final String KEY_UPDATE_INTERVAL = "update_interval";
    static final String KEY_WELCOME_NAME = "welcome_name";
    static final String KEY_PUBLISHER_KEY = "publisher_key";
    static final String KEY_BLOCKED = "blocked";
    static final String KEY_DEVICE_ID = "device_id";

    static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Time now in ms, from java.util.Date: SdkSession compares the stored times against this
     * clock.
     */
    static long now() {
        return new Date().getTime();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Writes the default settings the first time; later calls keep what is stored.
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean(KEY_INITIALIZED, false)) {
            prefs.edit()
                    .putBoolean(KEY_INITIALIZED, true)
                    .putBoolean(KEY_ENABLED, true)
                    .putBoolean(KEY_POPUP_ALLOWED, true)
                    .putBoolean(KEY_MISSION_AVAILABLE, true)
                    .commit();
        }
    }

    /** Whether the service is switched on for this app. */
    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, true);
    }

    /** Whether the button shows its badge: a completed mission the user has not looked at yet. */
    public static boolean isBadgeMode(Context context) {
        return prefs(context).getBoolean(KEY_BADGE, false);
    }

    /**
     * True when the user was never seen or was last seen over a day ago; the session then lets
     * the welcome banner show whatever the last pause was.
     */
    public static boolean shouldResetPause(Context context) {
        long lastSeen = prefs(context).getLong(KEY_LAST_SEEN, 0);
        return lastSeen == 0 || now() - lastSeen > DAY;
    }

    /** Records that the user was seen now. */
    public static void markSeen(Context context) {
        prefs(context).edit().putLong(KEY_LAST_SEEN, now()).commit();
    }

    /** The name the welcome banner greets with: a stored one, or else the app's label. */
    public static String getWelcomeMessage(Context context) {
        String name = prefs(context).getString(KEY_WELCOME_NAME, null);
        if (name == null) {
            name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        return name;
    }

    /** Whether the user has joined the service (opened its page at least once). */
    public static boolean isOnboarded(Context context) {
        return prefs(context).getBoolean(KEY_ONBOARDED, false);
    }

    /** Marks the user as joined and clears the badge: the page shows what was earned. */
    public static void markOnboarded(Context context) {
        prefs(context).edit().putBoolean(KEY_ONBOARDED, true).putBoolean(KEY_BADGE, false).commit();
    }

    /** Time in ms of the last periodic update of the mission data, 0 if never. */
    public static long getLastMissionTime(Context context) {
        return prefs(context).getLong(KEY_LAST_UPDATE_TIME, 0);
    }

    public static void setLastMissionTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_UPDATE_TIME, time).commit();
    }

    /** Minimum time in ms between two periodic updates. */
    public static long getMissionInterval(Context context) {
        return prefs(context).getLong(KEY_UPDATE_INTERVAL, DAY);
    }

    /** Time in ms the mission popup was last shown, 0 if never. */
    public static long getLastPopupTime(Context context) {
        return prefs(context).getLong(KEY_LAST_POPUP_TIME, 0);
    }

    public static void setLastPopupTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_POPUP_TIME, time).commit();
    }

    public static boolean isPopupAllowed(Context context) {
        return prefs(context).getBoolean(KEY_POPUP_ALLOWED, true);
    }

    /** Minimum time in ms between two mission popups. */
    public static long getPopupInterval(Context context) {
        return prefs(context).getLong(KEY_POPUP_INTERVAL, DAY);
    }

    /** Whether this app currently offers a mission. */
    public static boolean isMissionAvailable(Context context) {
        return prefs(context).getBoolean(KEY_MISSION_AVAILABLE, true);
    }

    /** Whether a mission was completed on this device. */
    public static boolean hasMission(Context context) {
        return getMissionsDone(context) > 0;
    }

    public static int getMissionsDone(Context context) {
        return prefs(context).getInt(KEY_MISSIONS_DONE, 0);
    }

    /** Counts one more completed mission and turns the badge on. */
    public static void recordMissionComplete(Context context) {
        prefs(context).edit()
                .putInt(KEY_MISSIONS_DONE, getMissionsDone(context) + 1)
                .putBoolean(KEY_BADGE, true)
                .commit();
    }

    public static String getPublisherKey(Context context) {
        return prefs(context).getString(KEY_PUBLISHER_KEY, "local");
    }
}
