// Stand-in for the Avast UI library's HeaderRow (not served by any registry): a section title.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HeaderRow extends TextView {
    public HeaderRow(Context context) {
        this(context, null);
    }

    public HeaderRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getTitle() {
        return getText();
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    public void setTitle(int titleRes) {
        setText(titleRes);
    }
}
