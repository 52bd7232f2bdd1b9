/*
 * Shows in-app banner toasts. Each show method inflates the toast layout, fills in its text, then
 * calls showToastView. If a toast view is already on screen, the new one is either retried after
 * 200 ms or dropped. Otherwise it is logged and either handed to a message listener or slid in on
 * the UI thread. welcomeShown records that the welcome toast was requested.
 */
package game;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ToastPresenter {
	public static boolean welcomeShown = false;
    private static MessageListener callback = null;
	
	public static void showMissionCompleteToast(Activity activity) {
		View view = activity.getLayoutInflater().inflate(ResourceIds.layout("gdk_toast", activity), null);
		((TextView) view.findViewById(ResourceIds.id("gdk_toast_text", activity)))
				.setText(activity.getString(ResourceIds.string("gdk_mission_complete", activity)));
		// Retried while busy, so the mission-complete toast waits for the current one to leave.
		showToastView(activity, view, true);
	}
    
    private static void notifyBannerDisplayed(Activity activity, View view) {
        String message = ((TextView) view.findViewById(ResourceIds.id("gdk_toast_text", activity))).getText().toString();

        DebugLog.log(activity, "Giftiz Banner displayed : " + message);

        // With a listener, only the text goes to it and the view is never added.
        if (callback != null) {
			callback.onMessage(message);
        } else {
			runToastSlideIn(activity, view);
        }
    }

	public static void showWelcomeToast(Activity activity, String appName) {
		View view = activity.getLayoutInflater().inflate(ResourceIds.layout("gdk_toast", activity), null);
		((TextView) view.findViewById(ResourceIds.id("gdk_toast_text", activity))).setText(activity.getString(ResourceIds.string("gdk_welcome", activity))+" "+appName+" !");
		welcomeShown = true;
		// Not retried, so it is dropped if another toast is showing, though welcomeShown is
		// already set.
		showToastView(activity, view, false);
	}
	
	public static boolean isWelcomeShown(){
		return welcomeShown;
	}
	
	public static void resetWelcomeShown(){
		welcomeShown = false;
	}

	public static void showInAppPurchaseToast(Activity activity) {
		View view = activity.getLayoutInflater().inflate(ResourceIds.layout("gdk_toast", activity), null);
		((TextView) view.findViewById(ResourceIds.id("gdk_toast_text", activity))).setText(activity.getString(ResourceIds.string("gdk_in_app_purchase", activity)));
		showToastView(activity, view, true);
	}
    
    private static void runToastSlideIn(Activity activity, View view) {
        activity.runOnUiThread(new ToastSlideInTask(activity, view));
    }
	
	// While another toast is on screen, the new one is either retried later or dropped.
	static void showToastView(Activity activity, View view, boolean retryIfBusy) {
		if (!isToastShowing(activity)) {
			notifyBannerDisplayed(activity, view);
		} else if (retryIfBusy) {
			// ToastRetryDelay runs on the UI thread and schedules a ToastRetryTask 200 ms later.
			activity.runOnUiThread(new ToastRetryDelay(activity, view, retryIfBusy));
		}
	}
	
	private static boolean isToastShowing(Activity activity) {
		// Any view with the gdk_toast id in the activity marks a toast as showing.
		return activity.findViewById(ResourceIds.id("gdk_toast", activity)) != null;
	}
}
