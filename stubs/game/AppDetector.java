/*
 * Stand-in for the reward service's check for its companion app (its real internals are not
 * available here). It asks the package manager only and makes no network call.
 */
package game;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppDetector {

    /** Package name of the companion reward app (a placeholder). */
    static final String REWARD_APP_PACKAGE = "com.example.rewardapp";

    /** Whether the companion reward app is installed on the device. */
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(REWARD_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
