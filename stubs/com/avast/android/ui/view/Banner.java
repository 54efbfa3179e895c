// Stand-in for the Avast UI library's Banner view (not served by any registry): an icon, a message
// and an action and a dismiss button, each shown only while it has a text; URGENT banners are tinted.
package com.avast.android.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Banner extends LinearLayout {
    public enum BannerType { DEFAULT, URGENT }

    private final ImageView icon;
    private final TextView text;
    private final Button action;
    private final Button dismiss;

    public Banner(Context context) {
        super(context);
        setOrientation(VERTICAL);
        icon = new ImageView(context);
        text = new TextView(context);
        action = new Button(context);
        dismiss = new Button(context);
        addView(icon);
        addView(text);
        addView(action);
        addView(dismiss);
        setIconDrawable(null);
        setActionButton(null, null);
        setDismissButton(null, null);
    }

    public void setText(CharSequence message) {
        text.setText(message);
    }

    public CharSequence getText() {
        return text.getText();
    }

    /** The action button with that text and click listener; no text hides it. */
    public void setActionButton(CharSequence label, View.OnClickListener listener) {
        setButton(action, label, listener);
    }

    /** The dismiss button with that text and click listener; no text hides it. */
    public void setDismissButton(CharSequence label, View.OnClickListener listener) {
        setButton(dismiss, label, listener);
    }

    public void setBannerType(BannerType type) {
        setBackgroundColor(type == BannerType.URGENT ? Color.rgb(255, 235, 230) : Color.TRANSPARENT);
    }

    public void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    private static void setButton(Button button, CharSequence label, View.OnClickListener listener) {
        button.setText(label);
        button.setOnClickListener(listener);
        button.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }
}
