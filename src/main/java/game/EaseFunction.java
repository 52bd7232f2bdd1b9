package game;

/**
 * Maps the share of an animation's time gone by (0 to 1) to the share of its way done.
 */
public interface EaseFunction {
    float getPercentage(float progress);
}
