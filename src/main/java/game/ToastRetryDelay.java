/*
 * UI-thread task that schedules a ToastRetryTask 200 ms later through a Handler on the current
 * looper, passing on the activity, view and retry flag.
 */
package game;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

final class ToastRetryDelay implements Runnable {
	final Activity activity;
	final View                    view;
	final boolean                 retryIfBusy;

	ToastRetryDelay(Activity activity, View view, boolean retryIfBusy) {
		this.activity = activity;
		this.view = view;
		this.retryIfBusy = retryIfBusy;
	}

	@Override
	public void run() {
		new Handler()
				.postDelayed(new ToastRetryTask(this), 200L);
	}
}
