package game;

/**
 * Linear ease: constant speed.
 */
public class EaseFunctions implements EaseFunction {
    private static final EaseFunctions instance = new EaseFunctions();

    public static EaseFunctions getInstance() {
        return instance;
    }

    @Override
    public float getPercentage(float t) {
        return t;
    }
}
