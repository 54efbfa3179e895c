package com.fenlazo.finder.cni.ui;

import android.app.Dialog;
import android.view.View;

import com.fenlazo.finder.cni.R;

/**
 * Dismisses the dialog when its parent layout is tapped. Other ids are ignored.
 */
public class AddLabelWithNavigation implements View.OnClickListener {

    private Dialog dialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog_parent:
                dismissDialog();
                break;
            default:
                break;
        }

    }

    /**
     * dialog must be set before this call. A dialog that is already hidden is left alone.
     */
    public final void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
