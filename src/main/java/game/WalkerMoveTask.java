/*
 * Update-thread task that starts a walker's move from wherever it currently is to the stored
 * target.
 */
package game;

class WalkerMoveTask implements Runnable {
    final Walker walker;
    private final float targetX;
    private final float targetY;

    WalkerMoveTask(Walker walker, float targetX, float targetY) {
        this.walker = walker;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        // Clearing modifiers first drops any running move or shake, so the new animation does not
        // compete with an older one.
        walker.clearModifiers();
        float currentX = walker.getX();
        float currentY = walker.getY();

        walker.addModifier(new WalkerMoveAnimation(this, walker.moveDuration, currentX, targetX, currentY, targetY, walker.createMoveEase()));
    }
}
