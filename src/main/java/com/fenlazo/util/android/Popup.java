package com.fenlazo.util.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenlazo.util.debug.Log;

/**
 * Displays a popup built by the app's PopupBuilder from the
 * title, message and button extras of the starting intent.
 */
public class Popup extends Activity {

    /** Shows a popup with an OK button over whatever is on screen. */
    public static void show(String title, String message) {
        show(title, message, "OK");
    }

    /** Shows a popup over whatever is on screen; its button closes it. */
    public static void show(String title, String message, String button) {
        Intent i = new Intent(FenlaZoApplication.getAppContext(), Popup.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("title", title);
        i.putExtra("message", message);
        i.putExtra("button", button);
        FenlaZoApplication.getAppContext().startActivity(i);
    }

    /**
     * Create a popup App Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("Popup.onCreate()");
        
        super.onCreate(savedInstanceState);
        Intent i = getIntent();

        // A missing extra arrives as null and is passed on unchanged.
        String title = i.getStringExtra("title");
        String msg =  i.getStringExtra("message");
        String text =  i.getStringExtra("button");
        
        // getPopupBuilder() creates a default builder if none was set. This activity is passed for
        // both of the last two arguments.
        FenlaZoApplication.getPopupBuilder().
        	showStandardPopup(title, msg, text, this, this);
    }
    
    

    @Override
    public void onDestroy() {
        Log.d("Popup.onDestroy()");
        super.onDestroy();
    }
}
