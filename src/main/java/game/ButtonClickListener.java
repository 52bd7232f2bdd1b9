/*
 * Click handler that records an analytics event, then hands the click to
 * GiftizWebViewActivity.handleButtonClick for the stored activity.
 */
package game;

import android.util.Log;
import android.view.View;

import com.purplebrain.giftiz.sdk.GiftizWebViewActivity;

public class ButtonClickListener implements View.OnClickListener {

    final GiftizWebViewActivity activity;

    public ButtonClickListener (final GiftizWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any Throwable, errors included, is logged under tag GDK, so nothing escapes onClick.
        try {
            Analytics.track();
            GiftizWebViewActivity.handleButtonClick(activity);
        } catch (Throwable e){
            Log.e("GDK", e.toString());
        }
    }
}
