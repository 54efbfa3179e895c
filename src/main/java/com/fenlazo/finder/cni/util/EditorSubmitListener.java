package com.fenlazo.finder.cni.util;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Helper editor listener class to submit a form text editor via keyboard with the enter key
 */
public class EditorSubmitListener implements TextView.OnEditorActionListener {

    private View submitView;

    public EditorSubmitListener(View submitView) {
        this.submitView = submitView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Action-button events may arrive with a null KeyEvent. Counting only key-down keeps
        // Enter's key-up from clicking a second time.
        boolean keyDownOrNull = keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        // The actionId is ignored. A disabled or non-clickable field leaves the event unhandled.
        if (keyDownOrNull && textView.isEnabled() && textView.isClickable()) {
            submitView.performClick();
            handled = true;
        }
        return handled;
    }
}
