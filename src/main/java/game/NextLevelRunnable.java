/*
 * Runs after the interstitial for the next level: it reports feeds on the current board if there
 * is one, then has the LevelScreen advance a level.
 */
package game;

class NextLevelRunnable implements Runnable {
    final LevelScreen level;

    NextLevelRunnable(LevelScreen levelScreen) {
        level = levelScreen;
    }

    @Override
    public void run() {
        if(level.board != null) {
            level.board.reportFeeds();
        }
        level.advanceLevel();
    }
}
