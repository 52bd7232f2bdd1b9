/*
 * Stand-in for the reward service's periodic refresh of its mission data (its real internals are
 * not available here). It only records its run time in the local preferences; no network call.
 */
package game;

import android.app.Activity;

public class PeriodicUpdate {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Runs the update: records now as the last update time, so the next waits an interval. */
    public void start() {
        Preferences.setLastMissionTime(activity, Preferences.now());
        DebugLog.log(activity, "Periodic update done");
    }
}
