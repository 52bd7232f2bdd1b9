/*
 * When the slide-out animation ends, posts a task that removes the toast view through a new
 * Handler on the current thread's looper, so the removal waits until the animation callback has
 * returned.
 */
package game;

import android.os.Handler;
import android.view.animation.Animation;

class SlideOutListener implements Animation.AnimationListener {
	final ToastSlideOutTask slideOut;

	SlideOutListener(ToastSlideOutTask slideOut) {
		this.slideOut = slideOut;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new Handler().post(new ToastRemoveTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
