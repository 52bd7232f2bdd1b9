package game;

/**
 * Slows down towards the end, like a sliding sheep.
 */
public class MoveEase implements EaseFunction {
    private static final MoveEase instance = new MoveEase();

    public static MoveEase getInstance() {
        return instance;
    }

    @Override
    public float getPercentage(float t) {
        return 1 - (1 - t) * (1 - t);
    }
}
