/*
 * Touch handler for the play button. Each touch only posts MENU_ON_PLAY on the event bus and
 * leaves the screen change to whatever observes that event.
 */
package game;

class PlayButtonListener implements TouchListener {
    final MainMenuScreen screen;

    PlayButtonListener(MainMenuScreen screen) {
        this.screen         = screen;
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        EventBus.post(GameEvent.MENU_ON_PLAY);
    }
}
