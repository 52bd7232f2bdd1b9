/*
 * Smoothstep easing, t*t*(3-2t): t = 0.25 gives 0.15625, and t = 0.5 gives 0.5.
 */
package game;

/**
 * Slow at both ends.
 */
public class StepEase implements EaseFunction {
    private static final StepEase instance = new StepEase();

    public static StepEase getInstance() {
        return instance;
    }

    @Override
    public float getPercentage(float t) {
        return t * t * (3 - 2 * t);
    }
}
