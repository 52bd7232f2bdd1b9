/*
 * Runnable that finishes the stored web-view activity when run, logging any Throwable under tag
 * GDK instead of rethrowing it.
 */
package game;

import android.util.Log;

import com.purplebrain.giftiz.sdk.GiftizWebViewActivity;

public class FinishRunnable implements Runnable {

    final GiftizWebViewActivity activity;

    public FinishRunnable (final GiftizWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.finish();
        } catch (Throwable e){
            Log.e("GDK", e.toString());
        }
    }
}
