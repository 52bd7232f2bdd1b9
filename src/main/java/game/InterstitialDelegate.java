package game;

import com.chartboost.sdk.ChartboostDelegate;

import java.lang.ref.WeakReference;

/** Handles callbacks from the Chartboost system */
public class InterstitialDelegate implements ChartboostDelegate {

	/**
	 * Held weakly, so the ad SDK keeping this delegate does not keep InterstitialAds alive. get()
	 * may therefore return null.
	 */
	private final WeakReference owner;
	
	public InterstitialDelegate(InterstitialAds owner) {
		this.owner = new WeakReference(owner);
	}

	/** ChartboostDelegate interface methods */
	   
    /**
     * Called after an interstitial has been displayed on the screen.
     * @param location The name of the location to show an interstitial.
     */
    @Override
    public void didShowInterstitial(String location) {}

    /**
     * Called after an interstitial has been cached.
     * @param location The name of the location to show an interstitial.
     */
    @Override
    public void didCacheInterstitial(String location) {
        DebugLog.debug("Interstitial cached for space %s", location);
    }

    /**
     * Called after an interstitial has attempted to load but failed.
     * @param location The name of the location to show an interstitial.
     */
    @Override
    public void didFailToLoadInterstitial(String location) {}

    /**
     * Called after an interstitial has been dismissed.
     * @param location The name of the location to show an interstitial.
     */
    @Override
    public void didDismissInterstitial(String location) {
        DebugLog.debug("Interstitial dismissed.");
        // Only a dismiss hands control back, which re-caches an ad and runs the waiting callback.
        // The close, click, show and load-failure callbacks do nothing.
        if (owner.get() != null)
            ((InterstitialAds)owner.get()).onInterstitialClosed();
    }

    /**
     * Called after an interstitial has been closed.
     * @param location The name of the location used to show an interstitial.
     */
    @Override
    public void didCloseInterstitial(String location) {}

    /**
     * Called after an interstitial has been clicked.
     * @param location The name of the location used to show an interstitial.
     */
    @Override
    public void didClickInterstitial(String location) {}

     ////////////// MoreApps ///////////

    @Override
    public boolean shouldRequestMoreApps() {
        // The MoreApps page is never requested or shown, so its callbacks stay empty.
        return false;
    }

    @Override
    public boolean shouldDisplayMoreApps() {
        return false;
    }

    @Override
    public void didFailToLoadMoreApps() {}

    @Override
    public void didCacheMoreApps() {}

    @Override
    public void didShowMoreApps() {}

    @Override
    public void didCloseMoreApps() {}

    @Override
    public boolean shouldDisplayLoadingViewForMoreApps() {
        return false;
    }

    @Override
    public void didClickMoreApps() {}

    @Override
    public void didDismissMoreApps() {}

    ///////// Interstitial ////////////

    
    /**
     * Controls whether an interstitial should be displayed.
     * @param location The name of the location to show the interstitial.
     * @return boolean Whether to display the interstitial or not
     */
    @Override
    public boolean shouldDisplayInterstitial(String location) {
        // No filtering by location happens here. Whether an ad is shown is decided in
        // InterstitialAds before the request.
        return true;
    }
    
    /**
     * Controls whether an interstitial should be cached.
     * @param location The name of the location to cache the interstitial.
     * @return boolean Whether to cache the interstitial or not
     */
    @Override
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }
    
    /**
     * Controls whether an interstitial should be cached during the first session.
     * @return boolean Whether to cache an interstitial or not in the first session
     */    
    @Override
    public boolean shouldRequestInterstitialsInFirstSession() {
        // Allows caching in the first session, so an ad can be ready once the first interval has
        // passed.
        return true;
    }
}
