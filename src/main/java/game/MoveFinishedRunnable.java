/*
 * End action for a Walker's shake that posts GAME_MOVE_FINISHED, the same event a normal move
 * posts when its animation ends.
 */
package game;

class MoveFinishedRunnable implements Runnable {
    final Walker walker;

    MoveFinishedRunnable(Walker walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        EventBus.post(GameEvent.GAME_MOVE_FINISHED);
    }
}
