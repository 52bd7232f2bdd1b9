package game;

/**
 * A source of time in milliseconds.
 */
public interface Clock {
    long currentTime();
}
