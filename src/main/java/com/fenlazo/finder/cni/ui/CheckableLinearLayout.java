/*
 * A LinearLayout implementing Checkable that mirrors its checked flag onto every Checkable
 * descendant, found by a recursive walk after inflation. The flag also adds state_checked to the
 * layout's own drawable state; toggle flips each descendant's own state rather than copying the
 * parent's, so descendants that differ stay different.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.fenlazo.finder.cni.R;

import java.util.ArrayList;
import java.util.List;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private List<Checkable> checkables;
    private boolean checked = false;
    private int childCount = -1;

    public CheckableLinearLayout(Context context) {
        this(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableLinearLayout);
        try {
            // Assigned directly because the checkables list does not exist yet and the children
            // are not inflated, so nothing can be propagated here.
            checked = a.getBoolean(0, false);
        }
        finally {
            a.recycle();
        }

        this.checkables = new ArrayList<Checkable>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int count = this.getChildCount();
        // childCount starts at -1 so the first call always collects; a repeat with the same child
        // count adds no duplicates.
        if(count != childCount) {
            for(int i = 0; i < count; i++) {
                collectCheckables(getChildAt(i));
            }

            this.childCount = count;
        }
    }

    private void collectCheckables(View view) {

        // A Checkable that is also a ViewGroup is added and still searched, so nested Checkables
        // are reached too.
        if(view instanceof Checkable) {
            this.checkables.add((Checkable)view);
        }

        if(view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;

            for(int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                collectCheckables(viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The extra slot holds state_checked when it is merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        for(Checkable checkable : this.checkables) {
            checkable.setChecked(checked);
        }
    }

    public void toggle() {
        this.checked = !this.checked;
        for(Checkable checkable : this.checkables) {
            checkable.toggle();
        }
    }
}
