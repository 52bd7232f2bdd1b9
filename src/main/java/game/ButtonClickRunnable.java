/*
 * Runnable that calls LogoButton.launch for the stored activity and logs any Throwable under tag
 * GDK instead of rethrowing it.
 */
package game;

import android.app.Activity;
import android.util.Log;

final class ButtonClickRunnable implements Runnable {

    final Activity activity;

    ButtonClickRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            LogoButton.launch(activity);
        } catch (Throwable e) {
            Log.e("GDK", e.toString());
        }
    }
}
