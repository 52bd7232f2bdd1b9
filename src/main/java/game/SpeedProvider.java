package game;

/**
 * Gives the speed factor that a modifier applies (1 is normal speed).
 */
public interface SpeedProvider {
    float getSpeed();
}
