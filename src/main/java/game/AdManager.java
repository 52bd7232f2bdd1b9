/*
 * Holds the app's single ad gate around an interstitial helper. createInstance replaces the static
 * instance, current returns it, and release destroys the helper before clearing it.
 * showInterstitial lets the helper try only when ads are enabled. It runs the caller's callback at
 * once when nothing is shown, so the caller's flow goes on either way.
 */
package game;

import android.app.Activity;

public class AdManager {
    private static AdManager instance;
    private boolean adsEnabled;
    private final InterstitialAds interstitialAds;

    public static AdManager createInstance() {
        instance = new AdManager();
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.interstitialAds.onDestroy();
            instance = null;
        }
    }

    public static AdManager current() {
        return instance;
    }

    protected AdManager() {
        // Ads start on or off according to GameApp2.isUnlocked, and setEnabled can change this
        // later.
        this.adsEnabled = GameApp2.isUnlocked();
        this.interstitialAds = new InterstitialAds();
    }

    public void setEnabled(boolean enabled) {
        DebugLog.debug("AdManager enabled: %s", Boolean.toString(enabled));
        if (enabled != adsEnabled) {
            adsEnabled = enabled;
        }
    }

    public boolean showInterstitial() {
        return showInterstitial(null);
    }

    public boolean showInterstitial(Runnable callback) {
        // Short-circuit: when ads are disabled, showAd is not called, so nothing is shown and no
        // cache request is made.
        boolean show = adsEnabled && interstitialAds.showAd(callback);
        // If no ad was shown, the callback runs right away on this thread. If one was shown, the
        // helper keeps the callback until the ad closes.
        if (!show && callback != null)
            callback.run();
        return show;
    }

    public void onStart(Activity activity) {
        interstitialAds.onStart(activity);
    }

    public void onStop(Activity activity) {
        interstitialAds.onStop(activity);
    }

    public boolean handleBackPressed() {
        return interstitialAds.handleBackPressed();
    }
}
