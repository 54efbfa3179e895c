// Stand-in for the Avast UI library's CheckBoxRow (not served by any registry): a check box with a
// title and a subtitle; its listener hears each change of the check.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CheckBoxRow extends LinearLayout {
    private final CheckBox checkBox;
    private final TextView subtitle;
    private OnCheckedChangeListener listener;

    /** Hears the row's check changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxRow row, boolean isChecked);
    }

    public CheckBoxRow(Context context) {
        this(context, null);
    }

    public CheckBoxRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        checkBox = new CheckBox(context);
        subtitle = new TextView(context);
        addView(checkBox);
        addView(subtitle);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        });
    }

    public CharSequence getTitle() {
        return checkBox.getText();
    }

    public void setTitle(CharSequence title) {
        checkBox.setText(title);
    }

    public CharSequence getSubtitle() {
        return subtitle.getText();
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
