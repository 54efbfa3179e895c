/*
 * Shows one web page chosen by the screen id extra. Ids 101 and 102 load URLs from string
 * resources and record an analytics view, while 104 loads a URL and an optional title passed by
 * the caller. The WebView runs JavaScript with DOM and database storage, exposes a JSInterface as
 * CNI, and loads the page in onCreate and again from the handler. Each navigation is checked
 * against optional completion and cancel URL prefixes from the extras, and a match finishes the
 * activity, returning a token result for one carrier. Pause, resume and destroy are passed on to
 * the WebView.
 */
package com.fenlazo.finder.cni.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.TimedWebViewClient;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;

/**
 * Activity for displaying generic static web content as per the screen ID extra.
 */
public class WebViewActivity extends Dialogs {

    private WebView webView;
    /**
     * Any message reloads the page, and the no-argument Handler runs it on the looper of the
     * thread that builds the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadScreen();

        }
    };

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);

        setContentView(R.layout.webview_activity);
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);


        this.webView = (WebView) findViewById(R.id.wvContents);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setWebViewClient(new RegWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.addJavascriptInterface(
                new JSInterface(),
                "CNI");

        // A missing id reads as 0, which matches no case, so the title stays unset and loadScreen
        // loads nothing.
        int screenId = getIntent().getExtras().getInt("WebViewActivity.EXTRA_SCREEN_ID");

        switch (screenId) {
            case 101:
                titleBar.setTitle(getResources().getString(R.string.terms_of_service));
                break;
            case 102:
                titleBar.setTitle(getResources().getString(R.string.privacy_policy));
                break;
            case 104:
                // The caller's title is used when given; otherwise the product name is shown.
                if(getIntent().getExtras().getString("WebViewActivity.EXTRA_SCREEN_TITLE")==null){
                    titleBar.setTitle(getResources().getString(R.string.title_bar_product_name));
                }else{
                    titleBar.setTitle(getIntent().getExtras().getString("WebViewActivity.EXTRA_SCREEN_TITLE"));
                }
                break;
        }

        // Because loadScreen runs here and again from the delayed message, ids 101 and 102 record
        // their analytics view twice.
        loadScreen();

        // load the screen once more after a short delay
        handler.sendEmptyMessageDelayed(0, 100);
    }

    private void loadScreen() {
        String url;
        // The id is read from the intent again on each call, so the delayed reload shows the same
        // screen.
        int screenId = getIntent().getExtras().getInt("WebViewActivity.EXTRA_SCREEN_ID");

        switch (screenId) {
            case 101:
                analytics.trackView("Terms Of Service");
                url = getScreenUrl(this, screenId);
                loadUrl(url);
                break;

            case 102:
                analytics.trackView("Privacy Policy");
                url = getScreenUrl(this, screenId);
                loadUrl(url);
                break;

            case 104:
                url = getIntent().getExtras().getString("WebViewActivity.EXTRA_SCREEN_URL");
                loadUrl(url);
                break;
        }

    }

    /**
     * Returns null for any id other than 101 and 102, including 104, whose URL comes only from the
     * extra.
     */
    public static String getScreenUrl(Context context, int screendId) {
        String url = null;
        switch (screendId) {
            case 101:
                url = context.getResources().getString(R.string.terms_services_url);
                break;
            case 102:
                url = context.getResources().getString(R.string.privacy_policy_url);
                break;

        }
        return url;
    }


    private void loadUrl(final String url) {

        webView.loadUrl(url);

    }

    @Override
    public void onPause() {
        super.onPause();
        callWebView("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebView("onResume");
    }

    /** Calls the WebView's own onPause or onResume, which it has above API level 10. */
    private void callWebView(String method) {
        if (webView != null) {
            // Methods are looked up by name with no arguments, and any exception from the lookup
            // or invoke is ignored, so pausing or resuming the activity never fails here.
            if (Build.VERSION.SDK_INT > 10) {
                try {
                    Class.forName("android.webkit.WebView")
                            .getMethod(method, (Class[]) null)
                            .invoke(webView, (Object[]) null);
                } catch (Exception iae) {
                    // Swallow silently
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != webView) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    public void finish() {

        if (null != webView) {
            // Because finish is overridden, every exit, whether a back press or a URL match, first
            // hides the soft keyboard using the WebView's window token.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private class RegWebViewClient extends TimedWebViewClient {


        public RegWebViewClient() {
            super(WebViewActivity.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            boolean urlHandledHere = false;

            // Both extras are optional, and a missing one is null, which urlPrefixMatch treats as
            // no match.
            final String completionUrl = getIntent().getStringExtra(
                    "WVA.EXTRA_COMPLETION_DETECTION_URL");

            final String cancelUrl = getIntent().getStringExtra(
                    "WVA.EXTRA_CANCEL_DETECTION_URL");

            if (urlPrefixMatch(completionUrl, url)) {
                Intent result = new Intent();
                // Takes everything after atsToken plus one separator character up to the end of
                // the URL and decodes it twice, so atsToken=a%2520b yields a%20b and then a b. The
                // result is set only here; in every other case the activity finishes with the
                // default canceled result.
                if ((FeatureSettings.carrier == Carrier.ATT) && url.contains("atsToken")) {
                    String token = Uri.decode(url.substring(url.indexOf("atsToken") + "atsToken".length() + 1));
                    token = Uri.decode(token);
                    result.putExtra("WVA.EXTRA_WEBVIEW_SSO_TKN_RTRVD", token);
                    setResult(RESULT_OK, result);
                }
                finish();
                urlHandledHere = true;
            } else if (urlPrefixMatch(cancelUrl, url)) {
                finish();
                urlHandledHere = true;
            }

            // True keeps the WebView from loading the matched URL, and false lets it load as
            // usual.
            return urlHandledHere;
        }


        /**
         * @return true if neither is null and url begins with prefix or with the URL-decoded prefix
         */
        public boolean urlPrefixMatch(final String prefix, final String url) {
            // Checking the decoded prefix as well lets a prefix given as done%3Fok match a URL
            // starting with done?ok.
            return (prefix != null) && (url != null) &&
                    (url.startsWith(prefix) ||
                            url.startsWith(Uri.decode(prefix)));
        }
    }

    public class JSInterface {
        @JavascriptInterface
        public void log(String message) {
        }
    }

    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return false;
        }

        @Override
        public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks each console message as handled, so the WebView does not log
            // it.
            return true;
        }

    }

}
