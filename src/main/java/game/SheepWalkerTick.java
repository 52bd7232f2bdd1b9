/*
 * Delayed-task callback that gives the finished task back to its sheep's walk, which restarts it,
 * forming the sheep's repeating idle loop.
 */
package game;

class SheepWalkerTick implements TaskCallback {
    final SheepWalker walker;

    SheepWalkerTick(SheepWalker walker) {
        this.walker = walker;
    }

    @Override
    public void onComplete(DelayedTask task) {
        walker.walk(task);
    }
}
