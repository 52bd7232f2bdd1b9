package game;

/**
 * Runnable used to complete the animation on the ground
 */
class GroundIdleTask implements Runnable {
  final Ground ground;

  GroundIdleTask(Ground ground) {
    this.ground = ground;
  }

  /**
   * Runs when the auto-connect cursor finishes and reopens the ground to touches.
   */
  @Override
  public void run() {
    ground.busy = false;
  }
}
