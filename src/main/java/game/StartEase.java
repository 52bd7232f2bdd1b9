/*
 * Quadratic ease-in: the share done is t squared, so t = 0.5 gives 0.25.
 */
package game;

/**
 * Starts slowly and speeds up.
 */
public class StartEase implements EaseFunction {
    private static final StartEase instance = new StartEase();

    public static StartEase getInstance() {
        return instance;
    }

    @Override
    public float getPercentage(float t) {
        return t * t;
    }
}
