package com.surveymonkey.surveymonkeyandroidsdk;

/**
 * Stand-in for the SurveyMonkey SDK (not served): the SDK's entry class. The app's wrapper extends
 * it and keeps the survey it opens in its own fields, so the stand-in needs no members.
 */
public class SurveyMonkey {
}
