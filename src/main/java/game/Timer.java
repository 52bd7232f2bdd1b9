package game;

/**
 * A one-shot delay whose callback is a TimerCallback.
 */
public class Timer extends DelayedTask {
    public Timer(float delaySeconds, TimerCallback callback) {
        super(delaySeconds, task -> callback.onTimer((Timer) task));
    }
}
