// Stand-in for the Avast UI library's RadioButtonRowGroup (not served by any registry): a column of
// RadioButtonRows of which one at most is checked; its listener hears the id of the row checked.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RadioButtonRowGroup extends LinearLayout {
    private OnCheckedChangeListener listener;
    private int checkedId = View.NO_ID;

    /** Hears which row became checked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioButtonRowGroup group, int checkedId);
    }

    public RadioButtonRowGroup(Context context) {
        this(context, null);
    }

    public RadioButtonRowGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioButtonRow) {
            RadioButtonRow row = (RadioButtonRow) child;
            row.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    check(row.getId());
                }
            });
        }
    }

    /** Checks the row with this id and unchecks the others. */
    public void check(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButtonRow) {
                ((RadioButtonRow) child).setCheckedWithoutListener(child.getId() == id);
            }
        }
        if (id != checkedId) {
            checkedId = id;
            if (listener != null) {
                listener.onCheckedChanged(this, id);
            }
        }
    }

    public int getCheckedRadioButtonRowId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
