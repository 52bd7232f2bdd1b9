/*
 * A callback that a DelayedTask calls with itself once its delay runs out.
 */
package game;

public interface TaskCallback {
    void onComplete(DelayedTask task);
}
