/*
 * Stand-in for the reward service's web view activity (the real one is not available here).
 * It shows a local page built from the local preferences as a data: page; it loads no remote
 * page and makes no network call.
 */
package com.purplebrain.giftiz.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

import game.ButtonClickListener;
import game.DebugLog;
import game.FinishRunnable;
import game.LoadingWebViewClient;
import game.Preferences;
import game.ResourceIds;
import game.TouchFeedbackListener;

public class GiftizWebViewActivity extends Activity {

    /**
     * Shows the page with its loading view until the page ends; the close button finishes the
     * activity. Opening the page counts as joining the service and clears the badge.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout("gdk_webview", this));

        Preferences.init(this);
        Preferences.markOnboarded(this);

        final WebView webView = findViewById(ResourceIds.id("gdk_webview", this));
        webView.setWebViewClient(new LoadingWebViewClient(this));

        final View closeButton = findViewById(ResourceIds.id("gdk_close_button", this));
        closeButton.setOnClickListener(new ButtonClickListener(this));
        closeButton.setOnTouchListener(new TouchFeedbackListener(this));

        DebugLog.log(this, "Giftiz web view opened");
        webView.loadData(Base64.encodeToString(pageHtml().getBytes(StandardCharsets.UTF_8),
                Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
    }

    /** The local page: a title and the number of missions completed in this app. */
    private String pageHtml() {
        String appName = Preferences.getWelcomeMessage(this);
        String title = getString(ResourceIds.string("gdk_page_title", this));
        String text = getString(ResourceIds.string("gdk_page_text", this), appName,
                Preferences.getMissionsDone(this));
        return "<html><body><h1>" + TextUtils.htmlEncode(title) + "</h1><p>"
                + TextUtils.htmlEncode(text) + "</p></body></html>";
    }

    /** What the close button does (through ButtonClickListener): finish on the UI thread. */
    public static void handleButtonClick(GiftizWebViewActivity activity) {
        activity.runOnUiThread(new FinishRunnable(activity));
    }
}
