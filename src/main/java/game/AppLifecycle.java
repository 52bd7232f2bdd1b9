/*
 * Sends activity lifecycle calls on to the app's service helpers. init creates or loads them in a
 * fixed order, and destroy releases sync and ads. onResume and onPause start and stop analytics,
 * ads, sync and the Giftiz session as a pair.
 */
package game;

import android.app.Activity;
import android.content.Intent;

public class AppLifecycle {
    public static void init() {
        RateAppManager.maybeShowPrompt();
        AdManager.createInstance();
        SyncService.init();
        GiftizManager.loadState();
    }

    public static void destroy() {
        SyncService.release();
        AdManager.release();
    }

    public static void onResume(Activity activity) {
        AnalyticsManager.start(activity);
        // The null check lets resume run before init or after destroy without touching a missing
        // ad manager.
        if (AdManager.current() != null)
            AdManager.current().onStart(activity);
        SyncService.onResume(activity);
        GiftizManager.startMission(activity);
    }

    public static void onPause(Activity activity) {
        AnalyticsManager.stop(activity);
        if (AdManager.current() != null)
            AdManager.current().onStop(activity);
        SyncService.onPause();
        GiftizManager.stopMission(activity);
    }

    public static boolean handleBackPressed() {
        // Without an ad manager, the back press is reported as not handled.
        if (AdManager.current() == null)
            return false;
        return AdManager.current().handleBackPressed();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        SyncService.onActivityResult(requestCode, resultCode, intent);
    }
}
