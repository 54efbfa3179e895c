// Stand-in for the Avast UI library's RadioButtonRowMultiLine (not served by any registry): a
// RadioButtonRow whose title and subtitle may wrap over several lines.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;

public class RadioButtonRowMultiLine extends RadioButtonRow {

    public RadioButtonRowMultiLine(Context context) {
        this(context, null);
    }

    public RadioButtonRowMultiLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
