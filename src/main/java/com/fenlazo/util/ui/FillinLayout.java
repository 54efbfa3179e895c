package com.fenlazo.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * FillinLayout is a layout manager that behaves much like a {@link android.widget.LinearLayout},
 * except that, instead of arranging its children in a row, as LinearLayout does, this version
 * allows the children to be wrapped to multiple lines to 'fill up' the container.
 */
public class FillinLayout extends ViewGroup {
    public FillinLayout(Context context) {
        super(context);
    }

    public FillinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int rowHeight;

    /**
     * Measures all of the subviews to fill the available view area. Any view which
     * doesn't fit on a row will be wrapped to the next available row.
     *
     * @param widthMeasureSpec measured width spec
     * @param heightMeasureSpec measured height spec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are the content area after padding, and the measured size set below
        // adds the padding back to these inner values.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int currX = getPaddingLeft();
        int currY = getPaddingTop();
        int maxHeight = 0;
        int rowCount = 1;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            LayoutParams lp = LayoutParams.fromLayoutParams(child.getLayoutParams());
            // Children are capped at the content height only when the parent gives AT_MOST. Under
            // EXACTLY or UNSPECIFIED they are measured with no height limit.
            int availableHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, availableHeight);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight() + lp.verticalMargin;

            // maxHeight is the tallest child seen so far across all rows and is never reset on a
            // wrap. It already includes the current child when the wrap test runs.
            maxHeight = Math.max(childHeight, maxHeight);

            // With zero padding and margins, a width of 100 and children 60 and 50 wide: 0 + 60
            // fits, then 60 + 50 > 100 wraps the second child. A child wider than the row still
            // sits alone on its own row.
            if (currX + childWidth > width + getPaddingLeft()) {
                // wrap to the next 'line'
                currX = getPaddingLeft();
                currY += maxHeight;
                rowCount++;
            }

            currX += childWidth + lp.horizontalMargin;
        }

        // onLayout steps every wrapped row down by this single value, so it must be set before
        // layout runs.
        rowHeight = maxHeight;

        // Only UNSPECIFIED reports the stacked content height. AT_MOST and EXACTLY take the full
        // spec size less padding.
        int my_height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
            ? rowCount * maxHeight
            : height;

        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                my_height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;

        int currX = getPaddingLeft();
        int currY = getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (GONE == child.getVisibility())
                continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // This is the same wrap test as onMeasure, comparing against r - l less the right
            // padding.
            LayoutParams lp = LayoutParams.fromLayoutParams(child.getLayoutParams());

            if ((currX + childWidth) > width - getPaddingRight()) {
                currX = getPaddingLeft();
                currY += rowHeight;
            }

            // verticalMargin is not applied here. The child keeps its measured height, and only
            // rowHeight separates rows.
            child.layout(currX, currY, currX + childWidth, currY + childHeight);

            currX += childWidth + lp.horizontalMargin;
        }
    }

    /**
     * The margins are final, and the only constructor sets both to 0.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalMargin;
        public final int verticalMargin;

        public LayoutParams() {
            super(0, 0);

            horizontalMargin = 0;
            verticalMargin = 0;
        }

        public static LayoutParams fromLayoutParams(android.view.ViewGroup.LayoutParams p) {
            // Any params that are not this type are replaced by zero-margin defaults rather than
            // converted.
            return p instanceof LayoutParams ? (LayoutParams) p : new LayoutParams();
        }
    }
}
