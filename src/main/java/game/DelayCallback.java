/*
 * Called by DelayTimer, passing itself, once its delay has elapsed.
 */
package game;

public interface DelayCallback {
    void onTimerExpired(DelayTimer sender);
}
