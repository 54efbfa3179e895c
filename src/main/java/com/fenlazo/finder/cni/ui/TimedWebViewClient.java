/*
 * Keeps navigation inside the WebView and shows the parent's loading progress while pages load.
 * The first URL started is kept as originalUrl. The time from the most recent page start to the
 * first page finish is sent once to analytics under that URL, cut at its first '&'.
 */
package com.fenlazo.finder.cni.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.Dialogs;

/**
 * Used internally to keep URL loading inside the web view and log web view load times
 */
public class TimedWebViewClient extends WebViewClient {
	protected String originalUrl = null;
	protected boolean done = false;
	protected long loadTimer;
	protected Dialogs parent;

	public TimedWebViewClient(Dialogs parent) {
		this.parent = parent;
	}

	/*
	 * prevents opening external urls in the system's default browser
	 * 
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load the URL itself.
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (!done) {
			long loadTime = System.currentTimeMillis() - loadTimer;
			// The first finish reports only the time since the latest onPageStarted, not since the
			// first one.
			parent.analytics.trackWebViewLoadTime(stripArgs(originalUrl), loadTime);
			done = true;
		}

		// Dismisses progress on every finish, not only the first.
		parent.dismissProgress();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		parent.showProgress(parent.getString(R.string.loading), null);

		// Only the first started URL is kept, so redirects and later pages are reported under it.
		if (originalUrl == null) {
			originalUrl = url;
		}

		// Resets on each page start, so a redirect restarts the timer.
		loadTimer = System.currentTimeMillis();
	}

	@Override
	public void onLoadResource(WebView view, String url) {
	}

	protected String stripArgs(String url) {
		if (url != null) {
			// For example, "a?x=1&y=2" becomes "a?x=1"; a null URL is returned unchanged.
			int endIndex = url.indexOf("&");
			if (endIndex != -1) {
				url = url.substring(0, endIndex);
			}
		}

		return url;
	}

}
