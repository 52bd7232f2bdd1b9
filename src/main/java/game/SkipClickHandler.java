/*
 * Click listener that logs the click, then posts GAME_SKIP_LEVEL on the event bus.
 */
package game;

class SkipClickHandler implements ClickListener {
    @Override
    public void onClick(TouchArea touchArea, float x, float y) {
        DebugLog.debug("Skip button clicked!");

        EventBus.post(GameEvent.GAME_SKIP_LEVEL);
    }
}
