package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Custom expandable layout that stacks its children vertically.
 */
public class CustomExpandableLayout extends ViewGroup {

  /**
   * The two animating states each resolve to a resting state through getEndState.
   */
  public enum LAYOUT_STATE {
    LAYOUT_CLOSED, LAYOUT_OPEN, LAYOUT_ANIMATING_OPEN, LAYOUT_ANIMATING_CLOSED;

    /**
     * Returns true if the current state is animating. Otherwise it returns false. An animating is either {@link LAYOUT_STATE#LAYOUT_ANIMATING_OPEN}
     * or {@link LAYOUT_STATE#LAYOUT_ANIMATING_CLOSED}.
     *
     * @param layoutState The layout state
     * @return True if the state is animating. False otherwise.
     */
    public static boolean isAnimating(LAYOUT_STATE layoutState) {
      return layoutState == LAYOUT_ANIMATING_OPEN || layoutState == LAYOUT_ANIMATING_CLOSED;
    }

    /**
     * If the layout is animating, this method will return the end state of the animation,
     * otherwise it will return the current layout state.
     * @param layoutState The layout state.
     * @return The end state of the animation or the current layout state
     */
    public static LAYOUT_STATE getEndState(LAYOUT_STATE layoutState) {
      if (isAnimating(layoutState)) {
        // ANIMATING_OPEN maps to OPEN and ANIMATING_CLOSED maps to CLOSED. Non-animating states
        // are returned unchanged.
        return layoutState == LAYOUT_ANIMATING_OPEN ? LAYOUT_OPEN : LAYOUT_CLOSED;
      } else {
        return layoutState;
      }
    }
  }

  /**
   * Per-child layout information associated with ViewGroup.
   */
  public static class LayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Computed in onMeasure and read in onLayout, so layout relies on a prior measure pass.
     */
    private int positionX;
    private int positionY;

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

  }

  protected CustomExpandableLayout() {
    super(null);
  }

  android.widget.Scroller scroller;
  Handler handler;

  /**
   * Keeps redrawing while the scroller is animating, then requests a new layout.
   */
  private Runnable run = new Runnable() {
    @Override
    public void run() {
      // Reposts itself every 16 ms, roughly 60 frames per second, while the scroller is still
      // moving. Once it finishes, a new layout is requested.
      if (scroller.computeScrollOffset()) {
        handler.postDelayed(this, 16);
        scroller.getCurrY();
        invalidate();
      } else {
        requestLayout();
      }
    }
  };

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    // By default, children fill the width and wrap their height.
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    // Only width and height are carried over, so margins from the given params are not copied.
    return new LayoutParams(p.width, p.height);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // At the same time, measure our children and determine the required
    // height for everything to fit.
    int totalHeight = getPaddingTop();
    int numChildren = getChildCount();

    // Children use the full width of our parent; their heights are
    // determined individually.
    int childWidthSize = totalWidth;
    // Every child is measured at exactly the full width from the spec.
    int childWidthMode = MeasureSpec.EXACTLY;
    int childHeightMode = MeasureSpec.EXACTLY;

    for (int i = 0; i < numChildren; i++) {
      // Measure each child with the specified constraints.
      View child = getChildAt(i);
      LayoutParams childLayout = (LayoutParams)child.getLayoutParams();

      // Determine how we want to measure the view height
      int childHeightMeasure = heightMeasureSpec;
      // MATCH_PARENT (-1) children receive the parent's height spec unchanged. WRAP_CONTENT (-2)
      // children take their own height, at most the parent's.
      if (childLayout.height >= 0) {
        // For a child that has an exact height, give the child exactly that.
        childHeightMeasure = MeasureSpec.makeMeasureSpec(childLayout.height, childHeightMode);
      } else if (childLayout.height == LayoutParams.WRAP_CONTENT) {
        childHeightMeasure = getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT);
      }

      // Determine the MeasureSpec required for the child width measurement
      int childWidthMeasure = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);

      // Have the child measure itself to determine how much space it will
      // take up
      child.measure(childWidthMeasure, childHeightMeasure);

      // Determine the X/Y position for the child
      childLayout.positionX = getPaddingLeft() + childLayout.leftMargin;
      // Children stack top to bottom with no gaps. For example, top padding 8 with children 40 and
      // 60 gives Y positions 8 and 48. With bottom padding 8, the total is 116.
      childLayout.positionY = totalHeight;

      // The children are stacked below each other, so keep increasing the total height.
      totalHeight += child.getMeasuredHeight();
    }

    // Now that everything is done, we add the padding on the bottom
    totalHeight += getPaddingBottom();
    int resolveHeight = totalHeight;

    // resolveSize limits the result to the spec. With AT_MOST 100, a total of 116 is measured as
    // 100.
    setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
                         resolveSize(resolveHeight, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int numChildren = getChildCount();
    for (int i = 0; i < numChildren; i++) {
      View child = getChildAt(i);
      LayoutParams childLayout = (LayoutParams)child.getLayoutParams();
      child.layout(
        childLayout.positionX,
        childLayout.positionY,
        childLayout.positionX + child.getMeasuredWidth(),
        childLayout.positionY + child.getMeasuredHeight());
    }
  }

  @Override
  protected int getChildDrawingOrder(int childCount, int i) {
    // Reverses the index, so with 3 children the draw order is 2, 1, 0.
    return childCount - i - 1;
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    // Only this class's LayoutParams pass. Other params are converted through
    // generateLayoutParams(p), which drops margins.
    return p instanceof LayoutParams;
  }
}
