/*
 * STAND-IN: replaces the outside ad SDK's delegate interface, with the methods InterstitialDelegate
 * implements. No network call is involved.
 */
package com.chartboost.sdk;

public interface ChartboostDelegate {

    void didShowInterstitial(String location);

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    boolean shouldRequestMoreApps();

    boolean shouldDisplayMoreApps();

    void didFailToLoadMoreApps();

    void didCacheMoreApps();

    void didShowMoreApps();

    void didCloseMoreApps();

    boolean shouldDisplayLoadingViewForMoreApps();

    void didClickMoreApps();

    void didDismissMoreApps();

    boolean shouldDisplayInterstitial(String location);

    boolean shouldRequestInterstitial(String location);

    boolean shouldRequestInterstitialsInFirstSession();
}
