/*
 * Handles the survey fetch result for SurveyMonkeyAppControlsWrapper: it stores the returned HTML
 * on the wrapper and launches feedback with that HTML when the collector is open, or with null
 * markup otherwise.
 */
package com.fenlazo.cni.contentfiltering.screens.customize;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMSurveyTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyMonkeyAppControlsWrapper$1 extends SMSurveyTask {
    public final SurveyMonkeyAppControlsWrapper wrapper;

    public SurveyMonkeyAppControlsWrapper$1(SurveyMonkeyAppControlsWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onPostExecute(JSONObject result) {
        try {
            if (result != null) {
                // A missing survey_status throws JSONException and falls to the catch, which
                // launches with null. The html value defaults to null when absent and is stored
                // even when the collector is closed.
                JSONObject surveyStatus = result.getJSONObject("survey_status");
                this.wrapper.surveyHtml = result.optString("html", null);
                if (!surveyStatus.getBoolean("collector_closed")) {
                    this.wrapper.launchFeedback(this.wrapper.surveyHtml);
                } else {
                    this.wrapper.launchFeedback(null);
                }
            } else {
                this.wrapper.launchFeedback(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.wrapper.launchFeedback(null);
        }
    }
}
