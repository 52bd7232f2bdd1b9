/*
 * WebViewClient that hides the activity's loading view, which it looks up by the resource name
 * gdk_loading_view, once a page finishes loading.
 */
package game;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.purplebrain.giftiz.sdk.GiftizWebViewActivity;

public class LoadingWebViewClient extends WebViewClient {

    final GiftizWebViewActivity activity;

    public LoadingWebViewClient(final GiftizWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        final View loadingView = activity.findViewById(ResourceIds.id("gdk_loading_view", activity));
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        loadingView.setVisibility(View.INVISIBLE);
    }

}
