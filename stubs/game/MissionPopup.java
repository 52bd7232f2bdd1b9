/*
 * Stand-in for the reward service's mission popup (its real internals are not available here).
 * It shows a plain local AlertDialog and makes no network call.
 */
package game;

import android.app.Activity;
import android.app.AlertDialog;

public class MissionPopup {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Records the popup time (so the next one waits for the popup interval), then shows the
     * mission dialog on the UI thread.
     */
    public void start() {
        Preferences.setLastPopupTime(activity, Preferences.now());
        DebugLog.log(activity, "Mission popup shown");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(ResourceIds.string("gdk_mission_title", activity)))
                        .setMessage(activity.getString(ResourceIds.string("gdk_mission_text", activity)))
                        .setPositiveButton(ResourceIds.string("gdk_ok", activity), null)
                        .create()
                        .show();
            }
        });
    }
}
