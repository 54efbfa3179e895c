/*
 * Callbacks for a dialog fragment's host: show messages or errors, report a feedback trigger, and
 * dismiss the dialog.
 */
package com.fenlazo.finder.cni.util;

import com.fenlazo.finder.cni.model.FeedbackConditions;

public interface DialogFragmentConnector {

    public void showMessageResource(int resId);
    public void onFeedbackTriggered(FeedbackConditions.Trigger trigger);
    public void showError(Exception e);
    public void showMessage(String msg);
    public void dismissDialog();
}
