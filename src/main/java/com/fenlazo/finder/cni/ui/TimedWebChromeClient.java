/*
 * Measures the time from construction until the WebView first reports 100% progress. It sends that
 * time, with the URL cut at its first '&', to the parent's analytics, and the done flag limits
 * this to once per instance.
 */
package com.fenlazo.finder.cni.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenlazo.finder.cni.util.Dialogs;

/** Used internally to measure and log web view load times */
public class TimedWebChromeClient extends WebChromeClient {

	protected String url;
	protected boolean done = false;
	protected long loadTimer;
	protected Dialogs parent;

	public TimedWebChromeClient(Dialogs parent, String url) {
		this.parent = parent;
		this.url = stripArgs(url);

		this.loadTimer = System.currentTimeMillis();
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100 && !done) {
			long loadTime = System.currentTimeMillis() - loadTimer;
			parent.analytics.trackWebViewLoadTime(url, loadTime);
			done = true;
		}
	}

	protected String stripArgs(String url) {
		if (url != null) {
			// For example, "a?x=1&y=2" becomes "a?x=1": only the part from the first '&' onward is
			// dropped.
			int endIndex = url.indexOf("&");
			if (endIndex != -1) {
				url = url.substring(0, endIndex);
			}
		}

		return url;
	}

}
