// Stand-in for the Avast UI library's ActionRow (not served by any registry): an icon, a title, a
// subtitle and a label at the end, with status colours for subtitle and label.
package com.avast.android.ui.view.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avast.android.ui.enums.ColorStatus;

public class ActionRow extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final TextView label;
    private final ImageView smallIcon;
    private final TextView caret;
    private boolean secondaryActionVisible;
    private boolean separatorVisible = true;

    public ActionRow(Context context) {
        this(context, null);
    }

    public ActionRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        icon = new ImageView(context);
        smallIcon = new ImageView(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        subtitle = new TextView(context);
        texts.addView(title);
        texts.addView(subtitle);
        label = new TextView(context);
        addView(icon);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(label);
        addView(smallIcon);
        caret = new TextView(context);
        caret.setText(">");
        addView(caret);
        // The row's title may be given in a layout (as android:text).
        int titleRes = layoutTitle(attrs);
        if (titleRes != 0) {
            title.setText(titleRes);
        }
    }

    /** The title that a layout gives a row (its android:text resource); 0 for none. */
    static int layoutTitle(AttributeSet attrs) {
        return attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitle(int textRes) {
        title.setText(textRes);
    }

    public CharSequence getSubtitle() {
        return subtitle.getText();
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
        subtitle.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setSubtitle(int textRes) {
        setSubtitle(getContext().getText(textRes));
    }

    public void setSubtitleTextAppearance(int appearance) {
        subtitle.setTextAppearance(appearance);
    }

    public int getSubtitleMaxLines() {
        return subtitle.getMaxLines();
    }

    public void setSubtitleMaxLines(int lines) {
        subtitle.setMaxLines(lines);
    }

    public void setSubtitleStatus(ColorStatus status) {
        subtitle.setTextColor(colorOf(status));
    }

    public void setLabel(CharSequence text) {
        label.setText(text);
    }

    public void setLabel(int textRes) {
        label.setText(textRes);
    }

    public void setLabelStatus(ColorStatus status) {
        label.setTextColor(colorOf(status));
    }

    public void setIconResource(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    public void setSmallIconResource(int drawableRes) {
        smallIcon.setImageResource(drawableRes);
    }

    public Drawable getIconDrawable() {
        return icon.getDrawable();
    }

    public void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /** Whether the row draws its separator line. */
    public void setSeparatorVisible(boolean visible) {
        separatorVisible = visible;
        invalidate();
    }

    /** Shows or hides the arrow at the row's end that marks it as opening another screen. */
    public void setRightCaretVisible(boolean visible) {
        caret.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The icon of the secondary action at the row's end. */
    public void setSecondaryActionDrawable(Drawable drawable) {
        smallIcon.setImageDrawable(drawable);
    }

    public boolean isSecondaryActionVisible() {
        return secondaryActionVisible;
    }

    public void setSecondaryActionVisible(boolean visible) {
        secondaryActionVisible = visible;
        smallIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getTitleVisibility() {
        return title.getVisibility();
    }

    public void setTitleVisibility(int visibility) {
        title.setVisibility(visibility);
    }

    /** A text action at the row's end (the label), with its content description and listener. */
    public void setSecondaryAction(CharSequence text, CharSequence contentDescription, View.OnClickListener listener) {
        label.setText(text);
        label.setContentDescription(contentDescription);
        label.setOnClickListener(listener);
    }

    /** An icon action at the row's end, with its content description and listener. */
    public void setSecondaryAction(Drawable drawable, CharSequence contentDescription, View.OnClickListener listener) {
        smallIcon.setImageDrawable(drawable);
        smallIcon.setContentDescription(contentDescription);
        smallIcon.setOnClickListener(listener);
    }

    public int getSecondaryActionTextColor() {
        return label.getCurrentTextColor();
    }

    public void setSecondaryActionTextColor(int color) {
        label.setTextColor(color);
    }

    /** Whether the row's icon takes taps of its own. */
    public void setInfoIconClickListener(boolean clickable) {
        icon.setClickable(clickable);
    }

    private static int colorOf(ColorStatus status) {
        switch (status) {
            case ACCENT: return Color.rgb(0x15, 0x65, 0xC0);
            case OK: return Color.rgb(0x2E, 0x7D, 0x32);
            case CRITICAL: return Color.rgb(0xC6, 0x28, 0x28);
            default: return Color.DKGRAY;
        }
    }
}
