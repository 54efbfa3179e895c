package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/** The time picker of the app's time dialogs. */
public class ICSTimePicker extends TimePicker {
    public ICSTimePicker(Context context) {
        super(context);
    }

    public ICSTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
