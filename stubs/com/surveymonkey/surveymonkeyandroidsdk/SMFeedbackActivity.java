package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the SurveyMonkey SDK (not served): the screen that shows a survey, from the survey
 * page's markup when the caller has it, else from its address.
 */
public class SMFeedbackActivity extends Activity {
    public static final String EXTRA_URL = "smURL";
    public static final String EXTRA_HTML = "smHTML";

    /** Opens the survey at url (or its markup html, which may be null) for a result under requestCode. */
    public static void startActivityForResult(Activity activity, int requestCode, String url, String html) {
        activity.startActivityForResult(new Intent(activity, SMFeedbackActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_HTML, html), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        String html = getIntent().getStringExtra(EXTRA_HTML);
        if (html != null) {
            web.loadDataWithBaseURL(getIntent().getStringExtra(EXTRA_URL), html, "text/html", "UTF-8", null);
        } else {
            web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        }
        setContentView(web);
    }
}
