// Stand-in for the Avast UI library's Card (not served by any registry): a title, two subtitles,
// a close icon and primary/secondary action buttons (whose texts a layout may give).
package com.avast.android.ui.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Card extends LinearLayout {
    private final TextView title;
    private final TextView firstSubtitle;
    private final TextView secondSubtitle;
    private final ImageButton close;
    private final Button primary;
    private final Button secondary;
    private final ImageView icon;

    public Card(Context context) {
        this(context, null);
    }

    public Card(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setVisibility(GONE);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        title = new TextView(context);
        firstSubtitle = new TextView(context);
        secondSubtitle = new TextView(context);
        primary = new Button(context);
        secondary = new Button(context);
        primary.setVisibility(GONE);
        secondary.setVisibility(GONE);
        addView(close);
        addView(icon);
        addView(title);
        addView(firstSubtitle);
        addView(secondSubtitle);
        addView(primary);
        addView(secondary);
        // The layout's button texts, as the library reads them: a button shows once it has an action.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.fenlazo.finder.cni.R.styleable.Card);
        primary.setText(a.getText(com.fenlazo.finder.cni.R.styleable.Card_uiCardPrimaryButtonText));
        secondary.setText(a.getText(com.fenlazo.finder.cni.R.styleable.Card_uiCardSecondaryButtonText));
        a.recycle();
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

    public void setFirstSubtitle(CharSequence text) {
        firstSubtitle.setText(text);
    }

    public void setSecondSubtitle(CharSequence text) {
        secondSubtitle.setText(text);
    }

    public void setCloseIconListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
        close.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** A null text takes the primary button away. */
    public void setPrimaryButtonText(CharSequence text) {
        primary.setText(text);
        primary.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setPrimaryButtonAction(View.OnClickListener listener) {
        primary.setOnClickListener(listener);
        if (listener != null) {
            primary.setVisibility(VISIBLE);
        }
    }

    public void setIconResource(int iconRes) {
        icon.setImageResource(iconRes);
        icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
    }

    public void setSecondaryButtonAction(View.OnClickListener listener) {
        secondary.setOnClickListener(listener);
        secondary.setVisibility(VISIBLE);
    }

    /** The primary button with its text and action; a null text hides it. */
    public void setPrimaryButton(CharSequence text, View.OnClickListener listener) {
        setButton(primary, text, listener);
    }

    public void setSecondaryButton(CharSequence text, View.OnClickListener listener) {
        setButton(secondary, text, listener);
    }

    private static void setButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(text == null ? GONE : VISIBLE);
    }
}
