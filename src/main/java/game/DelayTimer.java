package game;

/**
 * A one-shot delay whose callback is a DelayCallback.
 */
public class DelayTimer extends DelayedTask {
    public DelayTimer(float delaySeconds, DelayCallback callback) {
        super(delaySeconds, task -> callback.onTimerExpired((DelayTimer) task));
    }
}
