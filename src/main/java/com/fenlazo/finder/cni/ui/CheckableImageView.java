/*
 * An ImageView implementing Checkable whose checked flag adds state_checked to the drawable state,
 * so state-list images switch with it. The initial value comes from the first attribute of the
 * CheckableImageView styleable; setChecked, toggle and the image setters all end in
 * refreshDrawableState, which reruns onCreateDrawableState.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.fenlazo.finder.cni.R;

public class CheckableImageView extends ImageView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private int imageResId;
    private boolean checked;

    public CheckableImageView(Context context) {
        this(context, null);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView);
        try {
            setChecked(a.getBoolean(0, false));
        } finally {
            a.recycle();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state that mergeDrawableStates may add.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Skips reloading when the same non-zero id is set again; id 0 always clears the image to
        // null.
        if (resId == 0 || resId != imageResId) {
            imageResId = resId;
            setImageDrawable(imageResId != 0 ? ContextCompat.getDrawable(getContext(), imageResId) : null);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // Pushes the current state into the new drawable so it shows the matching checked image at
        // once.
        if (getDrawable() != null) {
            getDrawable().setState(getDrawableState());
            invalidate();
        }
        refreshDrawableState();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (getDrawable() != null) {
            getDrawable().setState(getDrawableState());
        }
        this.checked = checked;
        refreshDrawableState();
    }

    /**
     * Goes through setChecked so the drawable state is refreshed as well.
     */
    public void toggle() {
        setChecked(!checked);
    }
}
