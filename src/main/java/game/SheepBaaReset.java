/*
 * Delayed-task callback that clears its sheep's baaPlaying flag, which lets the next bleat play.
 */
package game;

class SheepBaaReset implements TaskCallback {
    final SheepWalker walker;

    SheepBaaReset(SheepWalker sheep) {
        walker = sheep;
    }

    @Override
    public void onComplete(DelayedTask task) {
        walker.baaPlaying = false;
    }
}
