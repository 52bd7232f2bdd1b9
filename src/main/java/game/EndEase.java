/*
 * A cubic ease-out curve, shared through a single instance.
 */
package game;

/**
 * Starts fast and slows down.
 */
public class EndEase implements EaseFunction {
    private static final EndEase instance = new EndEase();

    public static EndEase getInstance() {
        return instance;
    }

    @Override
    public float getPercentage(float t) {
        // For example, t = 0.5 gives 1 - 0.125 = 0.875.
        return 1 - (1 - t) * (1 - t) * (1 - t);
    }
}
