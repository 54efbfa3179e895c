// Stand-in for the Avast UI library's HeaderRow (not served by any registry): a section title.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class HeaderRow extends TextView {
    private final Paint separatorPaint = new Paint();
    private boolean separatorVisible;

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

    /** Draws a thin line above the title (a section that follows another one). */
    public void setSeparatorVisible(boolean visible) {
        separatorVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (separatorVisible) {
            separatorPaint.setColor(Color.LTGRAY);
            canvas.drawRect(0, 0, getWidth(), getResources().getDisplayMetrics().density, separatorPaint);
        }
    }
}
