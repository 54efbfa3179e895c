package com.fenlazo.text;

import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * A link span that draws its text in the given colour without underlining it.
 */
public class NoUnderlineLinkSpan extends StyleSpan {

    /**
     * The only constructor overwrites this default.
     */
    private int color = 0xFF0000FF;

    public NoUnderlineLinkSpan(int color) {
        super(android.graphics.Typeface.NORMAL);
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The style runs first so the colour and underline set below take effect over it.
        super.updateDrawState(textPaint);
        textPaint.setColor(color);
        textPaint.setUnderlineText(false);
    }
}
