/*
 * Image view for the logo button, plus the static flow behind a tap. launch runs prepareSession
 * (analytics and the install popup), then openWebView, then updateButton, which refreshes the
 * on-screen button and notifies the one stored ButtonDelegate. refreshLogo picks its image from
 * the install warning and the badge preference.
 */
package game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.purplebrain.giftiz.sdk.GiftizWebViewActivity;

public class LogoButton extends ImageView {

    protected LogoButton() { super(null); }

    /**
     * One delegate for the whole process; setDelegate replaces it, and while it is null
     * updateButton notifies no one.
     */
    private static ButtonDelegate delegate = null;

    /**
     * Returns true when the web-view activity was started and false when the no-network dialog was
     * shown instead; the button is refreshed in both cases.
     */
    static boolean launch(final Activity activity) {
        // Show install prompt if needed
        prepareSession(activity);

        // Open the web view
        final boolean result = openWebView(activity);

        // Update button
        updateButton(activity);

        return result;
    }

    public static void updateButton(final Activity activity) {
        // The id is resolved by name at run time, so a layout without gdk_giftiz_button gives null
        // and only the delegate is told.
        final LogoButton button = activity.findViewById(ResourceIds.id("gdk_giftiz_button", activity));
        if (button != null) {
            button.refreshLogo(activity);
        }

        if (delegate != null) {
            delegate.onButtonNeedsUpdate();
        }
    }

    // Tracks the click and shows the install popup when needed
    private static void prepareSession(final Context context) {

        Analytics.track();

        // Show install popup
        if (InstallChecker.needsWarning(context)) {
            // The popup needs an Activity, so a plain Context still gets the analytics call but no
            // popup.
            if (context instanceof Activity) {
                final InstallPopup popup = new InstallPopup();
                popup.setActivity((Activity) context);
                popup.start();
            }
        }
    }

    private static boolean openWebView(final Context context) {
        boolean result;
        // Preferences are initialised before isEnabled reads them.
        Preferences.init(context);

        // The network check runs only when enabled; otherwise the web view opens without it.
        if (Preferences.isEnabled(context)) {
            final ConnectivityManager connMng = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Both no active network and an active but unconnected one lead to the error dialog.
            if (connMng.getActiveNetworkInfo() == null
                    || !connMng.getActiveNetworkInfo().isConnected()) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(context.getString(ResourceIds.string("gdk_error", context)));
                alertDialog.setMessage(context
                        .getString(ResourceIds.string("gdk_no_network", context)));
                // With a null listener the OK button only dismisses the dialog.
                alertDialog.setPositiveButton(
                        ResourceIds.string("gdk_ok", context),
                        null
                );

                alertDialog.create().show();

                result = false;
            } else {
                context.startActivity(new Intent(context, GiftizWebViewActivity.class));
                result = true;
            }
        } else {
            context.startActivity(new Intent(context, GiftizWebViewActivity.class));
            result = true;
        }

        return result;
    }

    static void setDelegate(final ButtonDelegate delegate) {
        LogoButton.delegate = delegate;
    }

    public void refreshLogo(final Context context) {
        // Warning outranks badge, which outranks the plain logo; for example, a needed warning in
        // badge mode still gives giftiz_logo_warning.
        final int imageResource;
        if (InstallChecker.needsWarning(context)) {
            imageResource = ResourceIds.drawable("giftiz_logo_warning", context);
        } else if (Preferences.isBadgeMode(context)) {
            imageResource = ResourceIds.drawable("giftiz_logo_badge", context);
        } else {
            imageResource = ResourceIds.drawable("giftiz_logo", context);
        }

        setImageResource(imageResource);
    }

}
