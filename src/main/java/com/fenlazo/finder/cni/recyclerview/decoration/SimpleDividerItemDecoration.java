/*
 * Draws a divider drawable under each child that the RecyclerView has laid out, on top of the
 * children after they are drawn. The constructor loads the drawable once. onDrawOver then reuses
 * it for every child, moving its bounds before each draw. The divider spans the parent's width
 * inside its padding and the insets, and starts right below the child's bottom margin.
 */
package com.fenlazo.finder.cni.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenlazo.finder.cni.R;

/**
 * This class is responsible for drawing divider lines at the bottom of recycler view items.
 */

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int leftInset;
    private int rightInset;

    public SimpleDividerItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + leftInset;
        final int right = parent.getWidth() - parent.getPaddingRight() - rightInset;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child whose bottom is at 200 with a bottomMargin of 8 gets a divider
            // from 208 to 210 when the drawable's intrinsic height is 2.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
