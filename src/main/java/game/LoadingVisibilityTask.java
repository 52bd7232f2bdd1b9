/*
 * Runnable that GameActivity.setLoadingVisible posts to the UI thread; it shows the loading
 * spinner, or removes it from the layout with GONE.
 */
package game;

import android.view.View;

class LoadingVisibilityTask implements Runnable {
	final GameActivity activity;
	private final boolean visible;

	LoadingVisibilityTask(GameActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	@Override
	public void run() {
		activity.loadingSpinner.setVisibility(visible ? View.VISIBLE
				: View.GONE);
	}
}
