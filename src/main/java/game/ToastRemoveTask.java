/*
 * Last step of a toast: removes the toast view from its parent, reached back through the chain of
 * slide-out and slide-in listeners and tasks.
 */
package game;

import android.view.ViewGroup;

class ToastRemoveTask implements Runnable {
	final SlideOutListener slideOutListener;

	ToastRemoveTask(SlideOutListener slideOutListener) {
		this.slideOutListener = slideOutListener;
	}

	@Override
	public void run() {
		((ViewGroup) slideOutListener.slideOut.slideInListener.slideIn.view
				.getParent())
				.removeView(slideOutListener.slideOut.slideInListener.slideIn.view);
	}
}
