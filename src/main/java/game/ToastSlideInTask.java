/*
 * Adds the toast view to the activity's content at its own size, with top and center gravity, then
 * plays the slide-in-down animation. The attached SlideInListener then starts the slide-out. It
 * must run on the UI thread because it changes views.
 */
package game;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

final class ToastSlideInTask implements Runnable {
	final Activity activity;
	final View view;

	ToastSlideInTask(Activity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER);
		activity.addContentView(view, params);
		Animation fadeIn = AnimationUtils.loadAnimation(activity,
				ResourceIds.anim("gdk_slide_in_down", activity));
		// Fill-after keeps the view at the animation's end position instead of snapping back.
		fadeIn.setFillAfter(true);
		fadeIn.setAnimationListener(new SlideInListener(this));

		view.startAnimation(fadeIn);
	}
}
