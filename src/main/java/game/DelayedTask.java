package game;

/**
 * A one-shot update handler: once its delay has passed in frame time, it calls back once. It can
 * be armed again with restart and start.
 */
public class DelayedTask {
    private final TaskCallback callback;
    private float              delay;
    private float              elapsed;
    private boolean            done;

    public DelayedTask(float delaySeconds, TaskCallback callback) {
        this.delay = delaySeconds;
        this.callback = callback;
    }

    /** Sets a new delay, counted from now. */
    public void restart(float delaySeconds) {
        delay = delaySeconds;
        elapsed = 0;
    }

    /** Arms the task again after it fired. */
    public void start() {
        done = false;
    }

    public void onUpdate(float dt) {
        if (!done) {
            elapsed += dt;
            if (elapsed >= delay) {
                done = true;
                callback.onComplete(this);
            }
        }
    }
}
