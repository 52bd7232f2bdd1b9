/*
 * Static entry points for the button. A click posts ButtonClickRunnable to the UI thread,
 * setButtonDelegate stores the redraw callback in LogoButton, and getButtonStatus works out which
 * state to show.
 */
package game;

import android.app.Activity;
import android.util.Log;

public class ButtonControls {

    // Method called when the user tap the button
    public static void onButtonClicked(Activity activity) {
        try {
            DebugLog.log(activity, "Inner.buttonClicked Called");
            // launch opens dialogs and starts activities, so it is posted to the UI thread even
            // when this is called from another thread.
            activity.runOnUiThread(new ButtonClickRunnable(activity));
        } catch (Throwable e) {
            Log.e("GDK", e.toString());
        }
    }

    public static void setButtonDelegate(final ButtonDelegate delegate) {
        LogoButton.setDelegate(delegate);
    }

    public static ButtonState getButtonStatus(Activity activity) {

        DebugLog.log(activity, "Inner.getButtonStatus Called");

        // Warning outranks badge, the same order refreshLogo uses to pick its image; with the gate
        // off the button is invisible whatever the other checks say.
        if (FeatureGate.isEnabled()) {
            if (InstallChecker.needsWarning(activity)) {
                return ButtonState.ButtonWarning;
            }
            return Preferences.isBadgeMode(activity)
                    ? ButtonState.ButtonBadge
                    : ButtonState.ButtonNaked;
        }

        return ButtonState.ButtonInvisible;
    }



}
