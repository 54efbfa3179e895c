/*
 * Click handler that dismisses its dialog only when the view tapped is the dialog's parent layout,
 * ll_dialog_parent. dismissDialog is also called from the option listeners, so every path closes
 * the dialog the same way.
 */
package com.fenlazo.finder.cni.ui;

import android.app.Dialog;
import android.view.View;

import com.fenlazo.finder.cni.R;

public class AddLabelWithNavigation implements View.OnClickListener {

    private Dialog dialog;

    @Override
    public void onClick(View v) {
        // Clicks on any other id do nothing, so taps inside child views leave the dialog open.
        switch (v.getId()) {
            case R.id.ll_dialog_parent:
                dismissDialog();
                break;
            default:
                break;
        }

    }

    /**
     * A dialog that is unset or already hidden is left alone.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
