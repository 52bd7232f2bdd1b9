/*
 * Runs 2500 ms after the slide-in ends. It plays the slide-out-up animation on the same toast
 * view, with fill-after, and hands the animation's end to SlideOutListener.
 */
package game;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ToastSlideOutTask implements Runnable {
	final SlideInListener slideInListener;

	ToastSlideOutTask(SlideInListener slideInListener) {
		this.slideInListener = slideInListener;
	}

	@Override
	public void run() {
		Animation fadeOut = AnimationUtils.loadAnimation(
				slideInListener.slideIn.activity,
				ResourceIds.anim("gdk_slide_out_up", slideInListener.slideIn.activity));
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new SlideOutListener(this));
		slideInListener.slideIn.view.startAnimation(fadeOut);
	}
}
