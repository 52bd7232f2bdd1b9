/*
 * When the toast's slide-in animation ends, schedules the slide-out task on the toast view 2500 ms
 * later; start and repeat events are ignored.
 */
package game;

import android.view.animation.Animation;

class SlideInListener implements Animation.AnimationListener {
	final ToastSlideInTask slideIn;
	
	SlideInListener(ToastSlideInTask slideIn) {
		this.slideIn = slideIn;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		slideIn.view.postDelayed(new ToastSlideOutTask(this), 2500L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
