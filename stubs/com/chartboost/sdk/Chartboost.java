/*
 * STAND-IN: replaces the outside interstitial ad SDK. It makes no network call and shows nothing:
 * caching marks an ad ready at once, showing marks it on screen, and a shown ad stays "on screen"
 * until back is pressed or a test calls dismissInterstitial. The delegate hears each step.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

public class Chartboost {

    /** The location used when none is given. */
    public static final String DEFAULT_LOCATION = "Default";

    private static Chartboost shared;

    private ChartboostDelegate delegate;
    private boolean cached = false;
    private boolean showing = false;

    public static synchronized Chartboost sharedChartboost() {
        if (shared == null) {
            shared = new Chartboost();
        }
        return shared;
    }

    /**
     * Starts a new session with the given delegate; nothing cached before is kept.
     */
    public synchronized void onCreate(Context context, String appId, String appSignature, ChartboostDelegate delegate) {
        this.delegate = delegate;
        cached = false;
        showing = false;
    }

    public void startSession() {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public synchronized void onDestroy(Activity activity) {
        delegate = null;
        cached = false;
        showing = false;
    }

    /**
     * @return true when an ad was on screen; it is dismissed
     */
    public boolean onBackPressed() {
        return dismissInterstitial();
    }

    public void cacheInterstitial() {
        ChartboostDelegate d;
        synchronized (this) {
            d = delegate;
            if (cached || (d != null && !d.shouldRequestInterstitial(DEFAULT_LOCATION))) {
                return;
            }
            cached = true;
        }
        if (d != null) {
            d.didCacheInterstitial(DEFAULT_LOCATION);
        }
    }

    public synchronized boolean hasCachedInterstitial() {
        return cached;
    }

    /**
     * Shows the cached ad, which uses it up. With none cached, the delegate hears of a failed load.
     */
    public void showInterstitial() {
        ChartboostDelegate d;
        boolean failed;
        boolean shown;
        synchronized (this) {
            d = delegate;
            failed = !cached;
            shown = cached && !showing && (d == null || d.shouldDisplayInterstitial(DEFAULT_LOCATION));
            if (shown) {
                cached = false;
                showing = true;
            }
        }
        if (d != null && shown) {
            d.didShowInterstitial(DEFAULT_LOCATION);
        } else if (d != null && failed) {
            d.didFailToLoadInterstitial(DEFAULT_LOCATION);
        }
    }

    public synchronized boolean isShowingInterstitial() {
        return showing;
    }

    /**
     * Takes the shown ad off the screen, as the player's close would (tests call this).
     *
     * @return false when no ad was on screen
     */
    public boolean dismissInterstitial() {
        ChartboostDelegate d;
        synchronized (this) {
            if (!showing) {
                return false;
            }
            showing = false;
            d = delegate;
        }
        if (d != null) {
            d.didDismissInterstitial(DEFAULT_LOCATION);
        }
        return true;
    }
}
