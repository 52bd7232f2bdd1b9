/*
 * Grid object that moves. moveTo queues a WalkerMoveTask on the update thread, which animates the
 * walker over moveDuration with the ease from createMoveEase; that move and playShakeAnimation
 * both end by posting GAME_MOVE_FINISHED.
 */
package game;

public class Walker extends GroundObject {
    final float moveDuration;
    private boolean moving;

    public Walker(int textureId, float x, float y, float width, float height, float moveDuration) {
        super(textureId, x, y, width, height);
        this.moveDuration = moveDuration;
        moving = true;
    }

    public void moveTo(float targetX, float targetY) {
        GameApp2.getCurrentActivity().runOnUpdateThread(new WalkerMoveTask(this, targetX, targetY));
    }

    public boolean isMoving() {
        return moving;
    }

    public void stop() {
        // Nothing in this class sets moving back to true once stopped.
        moving = false;
    }

    protected EaseFunction createMoveEase() {
        return MoveEase.getInstance();
    }

    public void playShakeAnimation() {
        // Shakes for 0.75 s in total over three side moves before returning to the start.
        new ShakeAnimation(0.75f, 3).start(this, new MoveFinishedRunnable(this));
    }

    public void onShakeEnd() {
    }
}
