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
        Walker electedWalker = walker;

        // Clearing first makes a new target replace any move still in progress.
        electedWalker.clearModifiers();
        float currentX = electedWalker.getX();
        float currentY = electedWalker.getY();

        // The walker's speed is passed as the move duration.
        electedWalker.addModifier(new WalkerMoveAnimation(this, walker.speed, currentX, targetX, currentY, targetY, walker.createMoveAnimation()));
    }
}
