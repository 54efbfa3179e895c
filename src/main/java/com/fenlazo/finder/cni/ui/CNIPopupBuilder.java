package com.fenlazo.finder.cni.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fenlazo.util.android.PopupBuilder;

public class CNIPopupBuilder extends PopupBuilder {
    @Override
    public final Dialog showStandardPopup(final String t, final String txt, final String buttonT,
                                 final Context ctx, final Activity activity) {
        final CustomAlertDialog.Builder b = new CustomAlertDialog.Builder(ctx, CustomAlertDialog.DIALOG_TYPE.DEFAULT);

        // With a non-empty body the first string is the title; otherwise it becomes the message
        // and no title is set.
        if(txt != null && txt.equals("") == false) {
            b.setTitle(t).setMessage(txt);
        } else {
            b.setMessage(t);
        }

        b.setPositiveButton(buttonT, new CustomDialogInterface.OnClickListener() {
            @Override
            public final boolean onClick(final CustomDialogInterface customDialogInterface, final int i) {

                // Only index -1 finishes the activity; every index returns true.
                if(i == -1) {
                   activity.finish();
                }

                return true;
            }
        });

        return b.create();
    }
}
