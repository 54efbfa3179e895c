/*
 * Abstract ViewGroup base whose subclasses must supply toggling, report a selected child view, and
 * accept a listener for carat clicks and carat position changes; every constructor only forwards
 * to ViewGroup.
 */
package com.fenlazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractMenuLayout extends ViewGroup {

    public abstract void toggle();

    public abstract View getSelectedChildView();

    /**
     * Nothing here stores the listener, so each subclass decides how it is kept and when it is
     * called.
     */
    public abstract void setAnimateCaratListener(OnAnimateCaratListener listener);

    public interface OnAnimateCaratListener {

        void onCaratViewClicked(View view);

        void onCaratPositionChanged(int caratPositionX);
    }

    public AbstractMenuLayout(Context context) {
        super(context);
    }

    public AbstractMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
