// Stand-in for the Avast UI library's ProgressActionRow (not served by any registry): an ActionRow
// (whose title a layout may give) with a progress bar below it that shows a value out of 100.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class ProgressActionRow extends LinearLayout {
    private final ActionRow row;
    private final ProgressBar progressBar;

    public ProgressActionRow(Context context) {
        this(context, null);
    }

    public ProgressActionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        row = new ActionRow(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(row);
        addView(progressBar);
        // The row's title may be given in a layout (as android:text), as an ActionRow's.
        int titleRes = ActionRow.layoutTitle(attrs);
        if (titleRes != 0) {
            row.setTitle(titleRes);
        }
    }

    public void setLabel(CharSequence text) {
        row.setLabel(text);
    }

    public void setProgressBarVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressBarValue(int value) {
        progressBar.setProgress(value);
    }
}
