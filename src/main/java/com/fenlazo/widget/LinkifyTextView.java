package com.fenlazo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlazo.text.NoUnderlineLinkSpan;

public class LinkifyTextView extends TextView {

    private static final int linkColor = Color.parseColor("#008dbd");
    private boolean useForegroundColor;
    private int textColor;

    @SuppressWarnings("unused")
    protected LinkifyTextView() {
        super(null);
    }

    public LinkifyTextView(Context context) {
        super(context);
    }

    public LinkifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works with tags "$start" and "$end"
     * Truncates the string at those tags and places the ClickableSpans passed in locations
     * Colors each tagged part with the view's configured text color.
     * Sets the ClickableStrings on the appropriate place
     *
     * @param spans the spans applied in order to the tagged parts of the text
     */
    public void setClickableSpan(ClickableSpan... spans) {
        textColor = getCurrentTextColor();
        String[] parts = getText().toString().split("\\$start|\\$end");
        // Cleared first because every part, plain or tagged, is added back through append.
        setText("");

        int spanIndex = 0;
        for (int x = 0; x < parts.length; x++) {
            // Even parts lie outside tags and odd parts inside them; tags are not paired, so
            // parity alone decides. "Read $startterms$end now" gives ["Read ", "terms", " now"],
            // using one span.
            if (x % 2 == 0) {
                append(parts[x]);
                continue;
            }
            Spannable spanText = new SpannableStringBuilder(parts[x]);

            // Each tagged part takes the next span in order, so fewer spans than tagged parts
            // throws ArrayIndexOutOfBoundsException.
            spanText.setSpan(spans[spanIndex], 0, parts[x].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (useForegroundColor)
                spanText.setSpan(new ForegroundColorSpan(textColor), 0, parts[x].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            else
                spanText.setSpan(new NoUnderlineLinkSpan(textColor), 0, parts[x].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanIndex++;
            append(spanText);
        }
    }
}
