/*
 * Stand-in for the reward service's install check (its real internals are not available here).
 * It reads the local preferences and the package manager and makes no network call.
 */
package game;

import android.content.Context;

public class InstallChecker {

    /**
     * True when a mission was completed but the companion app, needed to collect the gift, is
     * not installed.
     */
    public static boolean needsWarning(Context context) {
        return Preferences.isEnabled(context)
                && Preferences.hasMission(context)
                && !AppDetector.isInstalled(context);
    }
}
