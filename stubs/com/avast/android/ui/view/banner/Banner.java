// Stand-in for the Avast UI library's Banner (not served by any registry): an icon, a text and up to
// two buttons (an action and a close/secondary one), coloured by its BannerType.
package com.avast.android.ui.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Banner extends LinearLayout {
    private final ImageView icon;
    private final TextView text;
    private final Button primary;
    private final Button secondary;

    public Banner(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        icon = new ImageView(context);
        text = new TextView(context);
        primary = new Button(context);
        secondary = new Button(context);
        addView(icon);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(secondary);
        addView(primary);
        setPrimaryButton(null, null);
        setSecondaryButton(null, null);
        setBannerType(BannerType.DEFAULT);
    }

    public void setText(CharSequence message) {
        text.setText(message);
    }

    public CharSequence getText() {
        return text.getText();
    }

    /** The action button; none while the text is empty. */
    public void setPrimaryButton(CharSequence label, View.OnClickListener listener) {
        show(primary, label, listener);
    }

    /** The second (close) button; none while the text is empty. */
    public void setSecondaryButton(CharSequence label, View.OnClickListener listener) {
        show(secondary, label, listener);
    }

    private static void show(Button button, CharSequence label, View.OnClickListener listener) {
        button.setText(label);
        button.setOnClickListener(listener);
        button.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }

    public void setBannerType(BannerType type) {
        setBackgroundColor(type == BannerType.URGENT ? Color.rgb(0xFF, 0xF3, 0xE0) : Color.rgb(0xE3, 0xF2, 0xFD));
    }

    public void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }
}
