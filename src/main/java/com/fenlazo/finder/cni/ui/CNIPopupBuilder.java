/*
 * Builds, but does not show, a single-button alert using CustomAlertDialog in its default style;
 * pressing the button finishes the given activity.
 */
package com.fenlazo.finder.cni.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenlazo.util.android.PopupBuilder;

public class CNIPopupBuilder extends PopupBuilder {
    @Override
    public final Dialog showStandardPopup(final String title, final String msg, final String buttonTitle,
                                 final Context ctx, final Activity activity) {
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(ctx, CustomAlertDialog.DIALOG_TYPE.DEFAULT);

        // With a non-empty message both title and message appear; with a null or empty message the
        // title becomes the body, e.g. ("Error", "") shows "Error" as the message with no title.
        if(msg != null && msg.equals("") == false) {
            builder.setTitle(title).setMessage(msg);
        } else {
            builder.setMessage(title);
        }

        builder.setPositiveButton(buttonTitle, new CustomDialogInterface.OnClickListener() {
            @Override
            public final boolean onClick(final CustomDialogInterface customDialogInterface, final int which) {

                // Only the positive button finishes the activity; every button returns true.
                if(which == DialogInterface.BUTTON_POSITIVE) {
                   activity.finish();
                }

                return true;
            }
        });

        return builder.create();
    }
}
