// Stand-in for the Avast UI library's SwitchRow (not served by any registry): a switch with its
// title; the state can be set without telling the change listener.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchRow extends Switch {
    private OnCheckedChangeListener listener;

    public SwitchRow(Context context) {
        this(context, null);
    }

    public SwitchRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state; the change listener does not hear it. */
    public void setCheckedWithoutListener(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
