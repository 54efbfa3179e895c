/*
 * Shows the controls as a web page. It sets the title bar for the active child and shows a
 * one-time tip. It then configures a WebView with JavaScript and DOM storage and loads a URL read
 * from Conf, adding the account's mdn value, or the device phone number, when the URL ends in
 * mdn=.
 */
package com.fenlazo.finder.cni.controls;

import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeatureSettingsEnums;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.TimedWebViewClient;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.ChildMenuActivity;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.java.Conf;

public class ControlsWebviewActivity extends ChildMenuActivity {

	//Web Chrome client.
	final class MyWebChromeClient extends WebChromeClient {

		@Override
		public final boolean onConsoleMessage(ConsoleMessage cm) {
			return true;
		}

		@Override
		public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			result.confirm();
			return false;
		}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.controls_webview_activity_sidenav);
		
		ChildProfile profile = ChildStateController.getChildProfile(this, activeId);
		TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar_id);
		titleBar.setChild(profile);
		titleBar.setTitle(getResources().getString(R.string.controls_activity_title_text));
		
		// The _SEEN_CONTROLS_TIP flag is written as soon as the dialog is shown, so the tip
		// appears at most once even if it is never dismissed with OK.
		if (!dataStore.getMiscBoolean("_SEEN_CONTROLS_TIP", false)) {
			new CustomAlertDialog.Builder( this )
				.setTitle(R.string.controls_tip_title)
				.setMessage(R.string.controls_tip_message, new Object[0])
				.setPositiveButton(R.string.literal_ok, (CustomDialogInterface.OnClickListener) null)
				.show();
				
			dataStore.putMiscBoolean("_SEEN_CONTROLS_TIP", true);
		}

		WebView webView = (WebView) findViewById(R.id.wvContents);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(true);

		webSettings.setSupportZoom(false);

		// DOM Storage
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		webView.setWebViewClient(new TimedWebViewClient(this));
		webView.setWebChromeClient(new MyWebChromeClient());

		String webviewUrl = Conf.getString("MVM_CONTROLS_URL");
		
		// Append the account MDN, falling back to the device's, when the URL expects it
		if (webviewUrl.endsWith("mdn=")) {
			AccountDataBase account = FinderApi.getConnection().getLocalAccountData();
			String mdnString = (account != null) ? account.getAccountMdn() : null;
			// The account's mdn is preferred, and the device number is tried only when there is no
			// account or it has no mdn.
			if (mdnString == null) {
				mdnString = DeviceUtils.getPhoneNumber(this);
			}
			// When neither source gives a number, the URL is loaded unchanged, still ending in
			// mdn=.
			if (mdnString != null) {
				webviewUrl += mdnString;
			}
		}
		
		webView.loadUrl(webviewUrl);
		// Sets the inherited bottom-menu type to CONTROLS for this screen.
		currentBottomType = FeatureSettingsEnums.MenuBottomType.CONTROLS;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}	


	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public final void onFetchAllDone() {
		super.onFetchAllDone();
	}

	@Override
	public final void onChildFetched(long assetId) {
		super.onChildFetched(assetId);
	}
	
}
