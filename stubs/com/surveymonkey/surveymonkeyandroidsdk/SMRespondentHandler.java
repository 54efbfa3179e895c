package com.surveymonkey.surveymonkeyandroidsdk;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import org.json.JSONObject;

/**
 * Stand-in for the SurveyMonkey SDK (not served): the callback that hears how fetching a survey
 * respondent ended. Nothing in this build fetches one, so it is only implemented, never called.
 */
public interface SMRespondentHandler {

    void onResponse(JSONObject respondent);

    void onError(SMError error);
}
