package game;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The frame loop: every 16 ms on the main looper it advances the engine by the time that has passed
 * since the last frame, on the uptime clock (the wall clock may jump).
 */
public class Ticker {

    private static final long FRAME_MS = 16;

    private final Controller controller;
    private final Runnable   step    = new ForwardRunnable(this);
    private final Handler    handler = new Handler(Looper.getMainLooper());
    private long             last;
    private boolean          running;

    public Ticker(Controller controller) {
        this.controller = controller;
    }

    public void start() {
        if (!running) {
            running = true;
            last = SystemClock.uptimeMillis();
            handler.postDelayed(step, FRAME_MS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(step);
    }

    /** One frame, then the next one is scheduled while running. */
    public void update() {
        long now = SystemClock.uptimeMillis();
        controller.onUpdate((now - last) / 1000.0f);
        last = now;
        if (running) {
            handler.postDelayed(step, FRAME_MS);
        }
    }
}
