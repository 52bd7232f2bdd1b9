/*
 * Touch handler for the main menu's feedback button. Each touch starts sending feedback through
 * the feedback manager.
 */
package game;

class EmailButtonListener implements TouchListener {
    final MainMenuScreen screen;

    EmailButtonListener(MainMenuScreen screen) {
        this.screen         = screen;
    }

    @Override
    public void onTouch(Touchable touchable, float x, float y) {
        FeedbackManager.sendFeedback();
    }
}
