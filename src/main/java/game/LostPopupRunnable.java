/*
 * Runnable that calls showLostPopup on its LevelScreen, letting onEvent post that call to the UI
 * thread.
 */
package game;

class LostPopupRunnable implements Runnable {
    final LevelScreen level;

    LostPopupRunnable(LevelScreen levelScreen) {
        level = levelScreen;
    }

    @Override
    public void run() {
        level.showLostPopup();
    }
}
