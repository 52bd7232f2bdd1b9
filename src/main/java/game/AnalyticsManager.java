/*
 * Wraps the analytics tracker behind one switch. start and stop bind the tracker to an activity's
 * lifecycle, and trackEvent sends a category, action, label and value event; the Store helpers fix
 * the category and action. Each call does nothing when isEnabled is false, which happens only in
 * debug mode with the analytics setting off.
 */
package game;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;

import fr.norvatro.sheep.R;

public class AnalyticsManager {
    // Analytics is not started at debug time if this is false.
    private final static boolean enabled =
            SettingsUtil.isEnabled(R.string.settings_analytics_enabled);

    public static void start(Activity activity) {
        /* debug code */
        DebugLog.debug("AnalyticsManager enabled: %s", Boolean.toString(enabled));

        if (isEnabled()) {
            GoogleAnalytics.a(activity)
                    .a(GameApp.isDebugMode());

            EasyTracker.a().a(activity);
        }
    }

    public static void stop(Activity activity) {
        if (isEnabled()) EasyTracker.a().b(activity);
    }

    public static void trackEvent(String category, String action,
                                  String label, long value) {
        if (!isEnabled()) return;

        EasyTracker.b().a(category, action, label, value);
    }

    ////////// INTERNAL ///////////////////////////////////

    protected static boolean isEnabled() {
        // Release builds always track, and debug builds track only when the setting text is "1".
        // For example, debug mode with the setting "0" gives false.
        return !GameApp.isDebugMode() || enabled;
    }

    ///////////////////////////////////////////////////////

    public static void trackFirstPurchase(String purchaseId) {
        // The value is fixed at 0, and the purchase id is sent as the label.
        trackEvent("Store", "FirstPurchase", purchaseId, 0);
    }

    public static void trackBuy(String purchaseId) {
        trackEvent("Store", "Buy", purchaseId, 0);
    }

    public static void trackInit(String purchaseId) {
        trackEvent("Store", "Init", purchaseId, 0);
    }
}
