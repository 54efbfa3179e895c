/*
 * Extends the SurveyMonkey SDK class with the fields that launchFeedback needs to start
 * SMFeedbackActivity for a result.
 */
package com.fenlazo.cni.contentfiltering.screens.customize;

import android.app.Activity;

import com.fenlazo.android_location.WhereUtil;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackActivity;
import com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey;

import org.json.JSONObject;

public class SurveyMonkeyAppControlsWrapper extends SurveyMonkey {
    public Activity activity;
    public int requestCode;
    public String surveyHtml;
    public String surveyId;
    public JSONObject surveyParams;

    /**
     * Needs activity, requestCode, surveyId and surveyParams set before it runs; the URL is built
     * from the id and params, and null markup is passed through unchanged.
     */
    public final void launchFeedback(String htmlMarkup) {
        SMFeedbackActivity.startActivityForResult(this.activity, this.requestCode, WhereUtil.buildSurveyUrl(this.surveyId, this.surveyParams), htmlMarkup);
    }
}
