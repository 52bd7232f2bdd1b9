/*
 * Walker move animation that, after the base end handling, posts GAME_MOVE_FINISHED so listeners
 * learn the walker reached its target.
 */
package game;

class WalkerMoveAnimation extends MoveAnimation {
    final WalkerMoveTask owner;

    WalkerMoveAnimation(WalkerMoveTask walkerMoveTask, float pDuration, float pFromX, float pToX, float pFromY, float pToY, EaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
        owner = walkerMoveTask;
    }

    @Override
    protected void onAnimationEnd(Entity pItem) {
        super.onAnimationEnd(pItem);
        EventBus.post(GameEvent.GAME_MOVE_FINISHED);
    }
}
