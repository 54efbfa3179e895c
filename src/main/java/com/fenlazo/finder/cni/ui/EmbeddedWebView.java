/*
 * A lifecycle screen built on Dialogs that shows a WebView with JavaScript, DOM storage and the
 * database enabled. The WebView loads the URL from the intent extra "WebView.EXTRA_URL". An
 * optional toast string resource is shown on every resume. Pause and resume are forwarded to the
 * WebView by reflection, and the WebView is stopped and destroyed along with the screen.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.util.android.Toaster;

public class EmbeddedWebView extends Dialogs {
  protected String url;
  /**
   * -1 means no toast. onResume shows only positive resource ids.
   */
  protected int toastMessageId = -1;
  private WebView webView;
  private Context context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.webview);
    context = this;
    webView = (WebView) findViewById(R.id.webview);

    final WebSettings settings = webView.getSettings();
    settings.setSaveFormData(true);
    settings.setSupportZoom(false);
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    webView.setWebViewClient(new TimedWebViewClient(this));
    webView.setWebChromeClient(new MyWebChromeClient());
    // Page scripts see the JSInterface object under the global name CNI.
    webView.addJavascriptInterface(new JSInterface(), "CNI");

    // The intent must carry extras. The toast id defaults to -1 when its extra is absent.
    this.url = getIntent().getExtras().getString("WebView.EXTRA_URL");
    this.toastMessageId = getIntent().getExtras().getInt("WebView.EXTRA_TOAST_MSG", -1);

    webView.loadUrl(url);
  }

  @Override
  public void onResume() {
    super.onResume();
    callWebView("onResume");
    if (toastMessageId > 0) {
      Toaster.showResource(this, toastMessageId, Toast.LENGTH_LONG);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    callWebView("onPause");
  }

  /** Calls the WebView's own onPause or onResume, which it has above API level 10. */
  private void callWebView(String method) {
    // Reflection looks up a public no-argument WebView method by name. Any exception is swallowed,
    // so a missing or failing method is ignored.
    if (webView != null && Build.VERSION.SDK_INT > 10) {
      try {
        Class.forName("android.webkit.WebView").getMethod(method, (Class[]) null).invoke(webView,
            (Object[]) null);
      } catch (Exception e) {

      }
    }
  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    // The view is null if onCreate did not reach findViewById. Loading is stopped before the
    // WebView is destroyed.
    if (webView != null) {
      webView.stopLoading();
      webView.destroy();
    }
  }

  final class MyWebChromeClient extends WebChromeClient {

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   final JsResult result) {
      // The alert is confirmed at once, so the page script continues without waiting for the user.
      result.confirm();
      return false;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
      // Returning true marks every console message as handled, so it gets no default handling.
      return true;
    }

  }

  public class JSInterface {
    /**
     * Ignores its argument.
     */
    public void log(String msg) {
    }

  }
}
