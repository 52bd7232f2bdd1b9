/*
 * A callback that a Timer calls with itself once its delay has passed.
 */
package game;

public interface TimerCallback {
    void onTimer(Timer timer);
}
