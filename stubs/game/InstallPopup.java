/*
 * Stand-in for the reward service's install prompt (its real internals are not available here).
 * It shows a plain local AlertDialog and makes no network call.
 */
package game;

import android.app.Activity;
import android.app.AlertDialog;

public class InstallPopup {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Shows, on the UI thread, the dialog that asks to install the companion app. */
    public void start() {
        DebugLog.log(activity, "Install popup shown");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(ResourceIds.string("gdk_install_title", activity)))
                        .setMessage(activity.getString(ResourceIds.string("gdk_install_text", activity)))
                        .setPositiveButton(ResourceIds.string("gdk_ok", activity), null)
                        .create()
                        .show();
            }
        });
    }
}
