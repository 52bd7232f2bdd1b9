/*
 * Touch handler for the main menu's Facebook button. It first tries the app URL and falls back to
 * the browser URL when openUrlById reports failure. It then tracks a FanPage analytics event
 * either way.
 */
package game;

import fr.norvatro.sheep.R;

class FacebookButtonListener implements TouchListener {
    final MainMenuScreen screen;

    FacebookButtonListener(MainMenuScreen screen) {
        this.screen         = screen;
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        BaseActivity        activity    = GameApp.getCurrentActivity();
        if (!activity.openUrlById(R.string.facebook_app_url)) {
            activity.openUrlById(R.string.facebook_browser_url);
        }
        AnalyticsManager.trackEvent("FanPage", "Facebook", "", 0L);
    }
}
