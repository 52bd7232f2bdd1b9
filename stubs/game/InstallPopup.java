/*
 * Stand-in for the reward service's install prompt (its real internals are not available here).
 * It shows a plain local AlertDialog and makes no network call.
 */
package game;

import android.app.Activity;
import android.app.AlertDialog;

public class InstallPopup {

    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Shows, on the UI thread, the dialog that asks to install the companion app. */
    public void start() {
        DebugLog.log(activity, "Install popup shown");
        show("gdk_install_title", "gdk_install_text");
    }

    /** Shows a dialog with the named title and text strings on the UI thread. */
    protected void show(final String title, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(ResourceIds.string(title, activity)))
                        .setMessage(activity.getString(ResourceIds.string(text, activity)))
                        .setPositiveButton(ResourceIds.string("gdk_ok", activity), null)
                        .create()
                        .show();
            }
        });
    }
}
