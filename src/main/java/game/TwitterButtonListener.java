/*
 * Touch handler for the Twitter button. It opens the Twitter URL by resource id, with no fallback
 * if that fails, and then tracks a FanPage analytics event.
 */
package game;

import fr.norvatro.sheep.R;

class TwitterButtonListener implements TouchListener {
    final MainMenuScreen screen;

    TwitterButtonListener(MainMenuScreen screen) {
        this.screen         = screen;
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        GameApp.getCurrentActivity().openUrlById(R.string.twitter_url);
        AnalyticsManager.trackEvent("FanPage", "Twitter", "", 0L);
    }
}
