/*
 * Keeps the right-hand icon of an AutoCompleteTextViewWithOption in step with its text on every
 * change: hidden when the field is empty and clearEnabled is false, otherwise selectedIcon if set,
 * else defaultIcon.
 */
package com.fenlazo.finder.cni.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AutoCompleteTextViewWithOptionTextWatcher implements TextWatcher {
    AutoCompleteTextViewWithOption textView;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the view's current text rather than s; textView must be assigned before the
        // watcher is attached.
        if (textView.getText().length() == 0 && !textView.clearEnabled) {
            // hide X image
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            // show the appropriate image
            if (textView.selectedIcon != null) {
                textView.setCompoundDrawables(null, null, textView.selectedIcon, null);
            } else {
                textView.setCompoundDrawables(null, null, textView.defaultIcon, null);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
