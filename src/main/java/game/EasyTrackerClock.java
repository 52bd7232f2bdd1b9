/*
 * Clock that reports the current wall-clock time in milliseconds through System.currentTimeMillis.
 */
package game;

import com.google.analytics.tracking.android.EasyTracker;

public class EasyTrackerClock implements Clock {

    final EasyTracker tracker; // EasyTracker

    public EasyTrackerClock(final EasyTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
