// Stand-in for the Avast UI library's ActionRowMultiLine (not served by any registry): an ActionRow
// whose title and subtitle may wrap over several lines.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;

public class ActionRowMultiLine extends ActionRow {

    public ActionRowMultiLine(Context context) {
        this(context, null);
    }

    public ActionRowMultiLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
