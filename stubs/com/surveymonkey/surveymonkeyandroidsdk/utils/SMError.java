package com.surveymonkey.surveymonkeyandroidsdk.utils;

/**
 * Stand-in for the SurveyMonkey SDK (not served): an error the SDK reports to its callbacks.
 */
public class SMError extends Exception {

    public SMError(String message) {
        super(message);
    }
}
