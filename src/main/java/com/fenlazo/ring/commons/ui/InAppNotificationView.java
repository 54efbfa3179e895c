/*
 * Builds a horizontal banner in code: a message that takes the spare width, an action button
 * hidden until it has text, and a close button. setStyle picks the background from the style and
 * from a strong-colour switch fixed at construction, and that switch also sets the text colour.
 * Listeners for the two buttons are set from outside.
 */
package com.fenlazo.ring.commons.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A banner inside a screen: a message in the colours of its style, an optional action button and
 * an optional close button. The flavour picks the stronger colour set.
 */
public class InAppNotificationView extends LinearLayout {

    /** What the banner tells: information, a warning, an error or a confirmation. */
    public enum Style {
        INFORMATION, WARNING, ERROR, CONFIRMATION
    }

    private final boolean strongColors;
    private final TextView message;
    private final Button action;
    private final ImageButton close;

    public InAppNotificationView(Context context) {
        this(context, null, 0, false);
    }

    public InAppNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, false);
    }

    /**
     * Only this constructor can turn strong colours on; the two shorter ones pass false. Because
     * the switch is final, a banner keeps its colour set for its whole life. Every banner starts
     * in the INFORMATION style.
     */
    public InAppNotificationView(Context context, AttributeSet attrs, int defStyleAttr, boolean strongColors) {
        super(context, attrs, defStyleAttr);
        this.strongColors = strongColors;
        setOrientation(HORIZONTAL);
        message = new TextView(context);
        action = new Button(context);
        action.setVisibility(GONE);
        close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setContentDescription(context.getString(R.string.in_app_notification_close));
        addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(action);
        addView(close);
        setStyle(Style.INFORMATION);
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public CharSequence getAction() {
        return action.getText();
    }

    /** The action button's text; no button while it is empty. */
    public void setAction(CharSequence text) {
        action.setText(text);
        // Null and empty text both hide the button, so setAction(null) or setAction("") removes it
        // again.
        action.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public boolean isCloseButtonVisible() {
        return close.getVisibility() == VISIBLE;
    }

    public void setCloseButtonVisible(boolean visible) {
        close.setVisibility(visible ? VISIBLE : GONE);
    }

    /** What the close button says to accessibility; its default when null. */
    public void setCloseButtonText(CharSequence text) {
        // Passing null restores the default description set in the constructor.
        close.setContentDescription(text != null ? text : getContext().getString(R.string.in_app_notification_close));
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    /**
     * Does exactly what setStyle does.
     */
    public void applyStyle(Style style) {
        setStyle(style);
    }

    /**
     * Each style has a light background and a strong one. INFORMATION falls to the default branch,
     * and a null style throws a NullPointerException from the switch.
     */
    public void setStyle(Style style) {
        int background;
        switch (style) {
            case WARNING:
                background = strongColors ? Color.rgb(0xF5, 0x7F, 0x17) : Color.rgb(0xFF, 0xF3, 0xE0);
                break;
            case ERROR:
                background = strongColors ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0xFF, 0xEB, 0xEE);
                break;
            case CONFIRMATION:
                background = strongColors ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xE8, 0xF5, 0xE9);
                break;
            default:
                background = strongColors ? Color.rgb(0x15, 0x65, 0xC0) : Color.rgb(0xE3, 0xF2, 0xFD);
        }
        setBackgroundColor(background);
        // The text colour depends only on strongColors, never on the style: white on strong
        // backgrounds and one fixed colour on the light ones.
        message.setTextColor(strongColors ? Color.WHITE : Color.rgb(0x21, 0x21, 0x21));
    }
}
