/*
 * Drives interstitial ads through Chartboost. The constructor starts a session, reads the minimum
 * gap between ads from a seconds setting, and requests the first cache. showAd shows a cached ad
 * only when that gap has passed since lastShownTime. Caching and showing are posted to the UI
 * thread as tasks. When an ad is dismissed, the delegate calls onInterstitialClosed, which caches
 * again, restarts the timer and runs the caller's pending callback. lastShownTime stays 0 until
 * the first GAME_LEVEL_START event, so no ad shows before a level has started.
 */
package game;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

import fr.norvatro.sheep.R;

public class InterstitialAds implements EventObserver {

    private static final boolean enabled = SettingsUtil.isEnabled(R.string.settings_chartboost_enabled);
	
	private final InterstitialDelegate delegate;
	final Chartboost chartboost;
	private long lastShownTime;
	private final int intervalMs;
	private Runnable pendingCallback;

    public InterstitialAds() {
        this.delegate = new InterstitialDelegate(this);
        chartboost = Chartboost.sharedChartboost();
        chartboost.onCreate(GameApp2.getCurrentActivity(),
                Strings.getString(R.string.settings_chartboost_app_id),
                Strings.getString(R.string.settings_chartboost_app_secret),
                delegate);

        chartboost.startSession();

        EventBus.register(GameEvent.GAME_LEVEL_START, this);

		lastShownTime = 0;
		// Converts the setting from seconds to milliseconds, so "30" gives 30000. Text that is not
		// a number makes parseInt throw NumberFormatException here.
		this.intervalMs = 1000 * Integer.parseInt(
                Strings.getString(R.string.settings_chartboost_frequency_in_seconds));

        cacheAd();
	}

	public void onStart(Activity activity) {
		chartboost.onStart(activity);
	}

	public void onStop(Activity activity) {
		chartboost.onStop(activity);
	}

	public void onDestroy() {
		chartboost.onDestroy(GameApp2.getCurrentActivity());
	}

	public boolean handleBackPressed() {
		return chartboost.onBackPressed();
	}

	public void cacheAd() {
		// Makes no request when ads are disabled or an ad is already cached.
		if (enabled && ! chartboost.hasCachedInterstitial()) {
            DebugLog.debug("Caching interstitial");
            BaseActivity.postToUiThread(new CacheInterstitialTask(this));
		}
	}

	public boolean showAd(Runnable callback) {
		if (!enabled)
			return false;
		boolean shown = false;
		if (isIntervalElapsed() && chartboost.hasCachedInterstitial()) {
            DebugLog.debug("Interstitial properly cached: let's show this ad!");
            // Stamping the time before showing stops a second call inside the gap from showing
            // again.
            lastShownTime = System.currentTimeMillis();
            pendingCallback = callback;
            showAdNow();
            shown = true;
		}
        else {
            DebugLog.debug("Cannot show an interstitial now");
            // A failed attempt also requests a cache, so a later call may find an ad ready.
            cacheAd();
        }
		return shown;
	}

	protected boolean isIntervalElapsed() {
		// With intervalMs 60000 and lastShownTime 1000, the gap has passed from time 61000 on. A
		// lastShownTime of 0 always fails.
		return lastShownTime > 0
                && lastShownTime + intervalMs <= System.currentTimeMillis();
	}

	protected void showAdNow() {
        DebugLog.debug("Showing interstitial");
        BaseActivity.postToUiThread(new ShowInterstitialTask(this));
	}

	protected void onInterstitialClosed() {
        DebugLog.debug("Interstitial closed");
		cacheAd();
		// The gap is counted from when the ad closes, not from when it was shown.
		lastShownTime = System.currentTimeMillis();
        if (pendingCallback != null) {
            pendingCallback.run();
            pendingCallback = null;
        }
	}
	
	 /************************ EVENT HANDLERS ************************/

	@Override
	public void onEvent(int eventId, Object... args) {
		if (eventId == GameEvent.GAME_LEVEL_START.getId()) {
            DebugLog.debug("Starting ad timer...");
			// Unregistering means only the first level start sets the timer.
			EventBus.unregister(GameEvent.GAME_LEVEL_START, this);
			lastShownTime = System.currentTimeMillis();
		}
	}
}
