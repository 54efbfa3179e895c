package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;

import com.fenlazo.finder.cni.util.CrashlyticsUtil;

/**
 * Custom Android Dialog that logs each time it is shown to Crashlytics.
 */

public class CNIDialog extends AppCompatDialog {
    public CNIDialog(@NonNull final Context context, @StyleRes final int theme) {
        super(context, theme);
    }

    /**
     * Logged before the dialog is shown, so the entry is written even if showing fails.
     */
    @Override
    public void show() {
        CrashlyticsUtil.logDialog(this);
        super.show();
    }
}
