/*
 * Runs when the DelayTimer set by Ground.tryAutoConnect expires: it attaches a CursorMover between
 * the stored start and end points, handing it onDone, then removes that timer from the ground's
 * update handlers.
 */
package game;

class GroundMoveCallback implements DelayCallback {
  final Ground ground;
  private final float startX;
  private final float startY;
  private final float endX;
  private final float endY;
  private final Runnable onDone;

  GroundMoveCallback(Ground ground, float startX, float startY, float endX,
      float endY, Runnable onDone) {
    this.ground = ground;
    this.startX = startX;
    this.startY = startY;
    this.endX = endX;
    this.endY = endY;
    this.onDone = onDone;
  }

  @Override
  public void onTimerExpired(DelayTimer sender) {
    ground.attachChild(CursorMover.create(startX, startY, endX, endY, 0.8f, onDone));
    ground.unregisterUpdateHandler(sender);
  }
}
