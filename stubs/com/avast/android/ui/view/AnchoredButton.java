// Stand-in for the Avast UI library's AnchoredButton (not served by any registry): a primary button
// with an optional secondary button and secondary text button below it.
package com.avast.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AnchoredButton extends FrameLayout {
    private final Button primary;
    private final Button secondary;
    private final Button secondaryText;

    public AnchoredButton(Context context) {
        this(context, null);
    }

    public AnchoredButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        primary = new Button(context);
        primary.setId(com.fenlazo.finder.cni.R.id.anchb_primary_button);
        secondary = new Button(context);
        secondaryText = new Button(context);
        secondary.setVisibility(GONE);
        secondaryText.setVisibility(GONE);
        column.addView(primary);
        column.addView(secondary);
        column.addView(secondaryText);
        // The layout's texts, as the library reads them: a button with a text shows.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.fenlazo.finder.cni.R.styleable.AnchoredButton);
        CharSequence primaryLabel = a.getText(com.fenlazo.finder.cni.R.styleable.AnchoredButton_uiAnchoredButtonPrimaryText);
        CharSequence secondaryLabel = a.getText(com.fenlazo.finder.cni.R.styleable.AnchoredButton_uiAnchoredButtonSecondaryText);
        a.recycle();
        if (primaryLabel != null) setPrimaryButtonText(primaryLabel);
        if (secondaryLabel != null) setSecondaryButtonText(secondaryLabel);
    }

    public void setPrimaryButtonText(CharSequence text) {
        primary.setText(text);
    }

    public void setPrimaryButtonText(int textRes) {
        primary.setText(textRes);
    }

    public void setPrimaryButtonEnabled(boolean enabled) {
        primary.setEnabled(enabled);
    }

    public void setPrimaryButtonVisible(boolean visible) {
        primary.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPrimaryButtonOnClickListener(View.OnClickListener listener) {
        primary.setOnClickListener(listener);
    }

    public void setSecondaryButtonText(CharSequence text) {
        secondary.setText(text);
        secondary.setVisibility(VISIBLE);
    }

    public void setSecondaryButtonText(int textRes) {
        setSecondaryButtonText(getContext().getText(textRes));
    }

    public void setSecondaryButtonEnabled(boolean enabled) {
        secondary.setEnabled(enabled);
    }

    public void setSecondaryButtonVisible(boolean visible) {
        secondary.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSecondaryButtonOnClickListener(View.OnClickListener listener) {
        secondary.setOnClickListener(listener);
    }

    public void setSecondaryTextButtonOnClickListener(View.OnClickListener listener) {
        secondaryText.setOnClickListener(listener);
        secondaryText.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
