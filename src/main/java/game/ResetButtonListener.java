/*
 * Touch handler for the debug-only reset button. Each touch resets saved progress for all worlds.
 */
package game;

class ResetButtonListener implements TouchListener {
    final MainMenuScreen screen;

    ResetButtonListener(MainMenuScreen screen) {
        this.screen         = screen;
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        SaveManager.resetAllWorlds();
    }
}
