package com.surveymonkey.surveymonkeyandroidsdk.utils;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Stand-in for the SurveyMonkey SDK (not served): fetches a survey's JSON description (its status
 * and page markup) from the address it is run with and hands it, or null on failure, to
 * onPostExecute.
 */
public abstract class SMSurveyTask extends AsyncTask<String, Void, JSONObject> {

    @Override
    protected JSONObject doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public abstract void onPostExecute(JSONObject result);
}
