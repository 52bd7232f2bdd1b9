package game;

import java.util.ArrayList;

/**
 * Moves the target through shakeCount alternating points and back to its origin. Each move starts
 * when the previous one finishes.
 */
public class ShakeAnimation extends AnimatedTransition implements AnimationListener<Entity> {
    protected final float duration;
    protected final int shakeCount;
    protected ArrayList points;
    protected int currentIndex;

    public ShakeAnimation(float duration, int shakeCount) {
        DebugLog.assertFalse(duration <= 0 || shakeCount <= 0, "ShakeAnimation wrongly configured");

        this.duration = duration;
        this.shakeCount = shakeCount;

        points = new ArrayList(5);
        currentIndex = 0;
    }

    @Override
    protected void animate() {
        // Cleared so a restart does not reuse points from an earlier run.
        points.clear();
        currentIndex = 0;

        // Compute all the points for the animation.
        float amplitudeStep = target.getWidth() * 0.1f;
        float yOrigin = target.getY();
        float xOrigin = target.getX();
        boolean trajectoryLeft = true;

        // Points alternate left and right of the origin by 10% of the target width. The duration
        // only sets timing.
        for(int i = 0; i < shakeCount; i++) {
            float xValue = trajectoryLeft ? xOrigin - amplitudeStep : xOrigin + amplitudeStep;
            points.add(new Position(xValue, yOrigin));
            trajectoryLeft = !trajectoryLeft;
        }
        // Ensure the sprite goes back to the origin.
        points.add(new Position(xOrigin, yOrigin));
        // Removes other modifiers so no earlier movement competes with the shake.
        target.clearModifiers();

        moveToNextPoint();
    }

    /* **** Callback **** */
    @Override
    public void onAnimationStarted(AnimationModifier modifier, Entity item) { }

    @Override
    public void onAnimationFinished(AnimationModifier modifier, Entity item) {
        moveToNextPoint();
    }

    protected void moveToNextPoint() {
        if(isFinished()) {
            runEndAction();
        }
        else {
            // The duration is the total time. With 0.75 and 3 shakes, the middle moves take 0.25
            // and the first and last take 0.125, adding up to 0.75.
            float moveDuration = duration / shakeCount;
            // The first and the last moves take half the time.
            if(currentIndex == 0 || currentIndex >= shakeCount) {
                moveDuration = moveDuration / 2;
            }
            EaseFunction interpolator = (currentIndex == 0) ? StartEase.getInstance() : (currentIndex == points.size() - 1 ? EndEase.getInstance() : StepEase.getInstance());
            Position point = (Position)points.get(currentIndex);
            target.addModifier(new MoveAnimation(moveDuration, target.getX(), point.getX(), target.getY(), point.getY(), this, interpolator));

            currentIndex++;
        }
    }

    protected boolean isFinished() {
        return points.size() == currentIndex;
    }
}
