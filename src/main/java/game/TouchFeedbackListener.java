/*
 * Gives press feedback: on touch down the view shrinks to 95 percent about its centre and holds
 * that size, and on touch up an identity-scale animation replaces it, which brings it back to full
 * size.
 */
package game;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.purplebrain.giftiz.sdk.GiftizWebViewActivity;

public class TouchFeedbackListener implements View.OnTouchListener {

    final GiftizWebViewActivity activity;

    public TouchFeedbackListener (final GiftizWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The pivot is the view's centre in pixels; for example, a 200 by 100 view scales
            // about (100, 50).
            Animation scale = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, view.getWidth()/2, view.getHeight()/2);
            scale.setDuration(30);
            scale.setFillAfter(true);
            scale.setFillEnabled(true);
            view.startAnimation(scale);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Animation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, view.getWidth()/2, view.getHeight()/2);
            scale.setDuration(30);
            view.startAnimation(scale);
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;

    }
}
