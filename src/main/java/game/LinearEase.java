/*
 * An ease whose output equals its input, so progress grows evenly.
 */
package game;

/**
 * Linear ease: constant speed.
 */
public class LinearEase implements EaseFunction {
    private static final LinearEase instance = new LinearEase();

    public static LinearEase getInstance() {
        return instance;
    }

    @Override
    public float getPercentage(float t) {
        // For example, 0.5 in gives 0.5 out.
        return t;
    }
}
