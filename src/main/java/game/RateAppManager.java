/*
 * Decides when to ask for a store rating and handles the answers. maybeShowPrompt shows the prompt
 * only if the user has not opted out, two days have passed since the last prompt, and the app has
 * launched at least five times. Dialogs are built on the UI thread through runnables. Rate now and
 * rate never both set RATEAPP_NEVER, which stops later prompts, and each choice is sent to
 * analytics.
 */
package game;

import android.content.Intent;
import android.net.Uri;

public class RateAppManager {

    public static void maybeShowPrompt() {
        if (! SaveManager.getBoolean("RATEAPP_NEVER", false)) {
            long lastPrompt = SaveManager.getLong("LAST_RATE_PROMPT", 0);

            long now = System.currentTimeMillis();
            // Two days is 172800000 ms. With no stored prompt, lastPrompt is 0, so only the launch
            // count holds back the first prompt.
            if (now >= lastPrompt + 2*24*3600*1000L
                    && SaveManager.getLaunchCount() >= 5) {
                showRatePrompt();
            }
        }
    }

    /**
     * Skips the two-day wait and the launch count; only RATEAPP_NEVER stops it.
     */
    public static void showPromptIfNotRated() {
        if (! SaveManager.getBoolean("RATEAPP_NEVER", false)) {
            showRatePrompt();
        }
    }

    public static void showGameCompletePrompt() {
        GameApp.getCurrentActivity().runOnUiThread(
                new GameCompletePrompt());
    }


    /////////////////////////////////////////////////////////////////


    private static void showRatePrompt() {
        GameApp.getCurrentActivity().runOnUiThread(new RatePrompt());
    }

    static void rateNow() {
        String appId = GameApp.getCurrentActivity().getPackageName();
        String uri = "market://details?id="+appId;
        // The market: URI opens the Play Store app; when nothing can take it, the same page is
        // opened over https.
        if (!GameApp.getCurrentActivity().startIntentIfResolvable(
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri)))) {
            // Market not installed: send link via web browser
            uri = "https://play.google.com/store/apps/details?id="+appId;
            GameApp.getCurrentActivity().startIntentIfResolvable(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
        // This is set even when neither intent could start.
        SaveManager.putBoolean("RATEAPP_NEVER", true);
        AnalyticsManager.trackEvent("RateApp", "RateNow", "", 0);
    }

    static void rateLater() {
        AnalyticsManager.trackEvent("RateApp", "RateLater", "", 0);
    }

    static void rateNever() {
        SaveManager.putBoolean("RATEAPP_NEVER", true);
        AnalyticsManager.trackEvent("RateApp", "RateNever", "", 0);
    }
}
