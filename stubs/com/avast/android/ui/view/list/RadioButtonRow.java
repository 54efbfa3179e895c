// Stand-in for the Avast UI library's RadioButtonRow (not served by any registry): a radio button
// with a title (which a layout may give) and subtitle, which can be checked without telling its listener.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class RadioButtonRow extends LinearLayout {
    private final RadioButton radio;
    private final TextView subtitle;
    private CompoundButton.OnCheckedChangeListener listener;

    public RadioButtonRow(Context context) {
        this(context, null);
    }

    public RadioButtonRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        radio = new RadioButton(context);
        subtitle = new TextView(context);
        addView(radio);
        addView(subtitle);
        radio.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onCheckedChanged(button, checked);
            }
        });
        // The row's title may be given in a layout (as android:text).
        int titleRes = ActionRow.layoutTitle(attrs);
        if (titleRes != 0) {
            radio.setText(titleRes);
        }
    }

    public CharSequence getTitle() {
        return radio.getText();
    }

    public void setTitle(CharSequence title) {
        radio.setText(title);
    }

    public void setTitle(int titleRes) {
        radio.setText(titleRes);
    }

    public CharSequence getSubtitle() {
        return subtitle.getText();
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
    }

    public void setSubtitle(int textRes) {
        subtitle.setText(textRes);
    }

    public boolean isChecked() {
        return radio.isChecked();
    }

    public void setChecked(boolean checked) {
        radio.setChecked(checked);
    }

    public void setCheckedWithoutListener(boolean checked) {
        CompoundButton.OnCheckedChangeListener saved = listener;
        listener = null;
        radio.setChecked(checked);
        listener = saved;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
