/*
 * Builds an AlertDialog with a title and message, adds a positive button only when an activity is
 * given, then shows it and returns the dialog.
 */
package com.fenlazo.util.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.fenlazo.util.debug.Log;

import ui.popup.dialog.listener.ActivityClickListener;

public class PopupBuilder {

    public Dialog showStandardPopup(String title, String msg, String buttonTitle,
            Context context, Activity activityToFinish) {
    
        Log.d("Creating and showing standard popup based on AlertDialog.Builder");
    
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
          builder.setTitle(title)
                 .setMessage(msg);

          // With a null activity the dialog has no button, and buttonTitle goes unused.
          if (activityToFinish != null) {
              builder.setPositiveButton(buttonTitle, new ActivityClickListener(activityToFinish));
          }
      
          // show() both creates and displays the dialog.
          return builder.show();

      }

}
