package ui.popup.dialog.listener;

import android.app.Activity;
import android.content.DialogInterface;

/** A dialog button that closes the dialog and finishes the activity it was given. */
public class ActivityClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
