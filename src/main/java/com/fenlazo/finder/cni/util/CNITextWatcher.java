package com.fenlazo.finder.cni.util;

import android.text.TextWatcher;
import android.widget.EditText;

import com.fenlazo.util.android.PhoneNumTextWatcher;

/**
 * Custom text watcher class for phone number formatting as you type.
 */
public class CNITextWatcher extends PhoneNumTextWatcher implements TextWatcher {
    public CNITextWatcher(EditText field) {
        super(field);
    }

}
