package game;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

final class ToastHideDelay implements Runnable {
	final Activity activity;
	final View                    view;
	final boolean                 showOnly;

	ToastHideDelay(Activity activity, View view, boolean showOnly) {
		this.activity = activity;
		this.view = view;
		this.showOnly = showOnly;
	}

	@Override
	public void run() {
		// The Handler is created inside a runOnUiThread task, so it uses the UI looper. The retry
		// fires 200 ms later.
		new Handler()
				.postDelayed(new ToastHideTask(this), 200L);
	}
}
