/*
 * Opens web pages inside the app: each static helper builds a URL from string resources and passes
 * it to startWebView, which stores it as an intent extra and starts this activity. When the
 * activity is created, getFirstController reads that extra back and gives it to a WebDocumentView,
 * which becomes the first screen.
 */
package com.fenlazo.signin.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlazo.cni.signin.R;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.ConductorActivity;
import com.fenlazo.ring.commons.base.web.WebDocumentView;
import com.fenlazo.util.android.DeviceUtils;

/**
 * Activity for viewing web pages
 */
public class WebViewActivity extends ConductorActivity {

    /**
     * Key written by startWebView and read by getFirstController; if the two sides used different
     * keys, the page URL would arrive as null.
     */
    public static final String WEB_VIEW_URL_EXTRA = "EXTRA_WEB_VIEW_URL";

    public static void openPasswordReset(Context context) {
        startWebView(context, context.getString(R.string.forgot_password_url));
    }
    
    /**
     * The URL is mvm_url, then the suffix, then the phone number. Without the read-number
     * permission the number part is empty. When the number can't be read, the number part
     * is also empty.
     */
    public static void openPasswordResetWithPhone(Context context) {
        // The three parts are joined with no separator, so the suffix resource must end where the
        // number should begin.
        startWebView(context, context.getString(R.string.mvm_url) + 
        		context.getString(R.string.forgot_password_url_suffix) + 
        		phoneNumberOrEmpty(context));
    }


    public static void openRegistrationWithPhone(Context context) {
        startWebView(context, context.getString(R.string.mvm_url) + 
        		context.getString(R.string.register_url_suffix) + 
        		phoneNumberOrEmpty(context));
    }

    /**
     * Converting null to an empty string here matters, because Java string concatenation would
     * otherwise put the literal text "null" at the end of the URL.
     */
    private static String phoneNumberOrEmpty(Context context) {
        // The number returned may already be shortened: an 11-digit number starting with 1, such
        // as "12223334444", comes back as "2223334444".
        String phone = DeviceUtils.getPhoneNumber(context);
        return phone != null ? phone : "";
    }
    
    public static void openMvmSite(Context context) {
        startWebView(context, context.getString(R.string.mvm_url));
    }

    public static void openEula(Context context) {
        startWebView(context, context.getString(R.string.eula_url));
    }

    public static void openPrivacyPolicy(Context context) {
        startWebView(context, context.getString(R.string.privacy_policy_url));
    }
    
    @Override
    public BaseViewController getFirstController() {
         // If the activity is started without this extra, getStringExtra returns null and the view
         // receives a null URL.
         final String url = getIntent().getStringExtra(
                 WEB_VIEW_URL_EXTRA);
        return new WebDocumentView(url, "EXAMPLE APP");
    }

    /**
     * Wraps the URL in a Bundle and attaches it to an explicit intent for this activity, so every
     * helper above goes through this single launch path.
     */
    public static void startWebView(Context context, String webViewUrl) {
        Bundle extras = new Bundle();
        extras.putString(WEB_VIEW_URL_EXTRA, webViewUrl);

        Intent launchIntent = new Intent(context, WebViewActivity.class)
                .putExtras(extras);
        context.startActivity(launchIntent);
    }

}
