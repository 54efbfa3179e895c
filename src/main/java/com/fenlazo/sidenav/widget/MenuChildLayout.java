/*
 * Lays out a collapsible menu group in which child 0 is a header row and each later child is an
 * item row tagged with its MenuItemType.ITEM_TYPE. When the header state is open, every row stacks
 * vertically. In any other state only the header and first item take space, and later rows are
 * parked at the first item's top. updateItems keeps the rows in step with a list of item types,
 * and setHeaderState applies the visibility of a state's end state. scrollRunnable steps an open
 * or close animation through a Scroller, then settles the state and reports offsets to the
 * connector. Positions travel from onMeasure to onLayout in LayoutParams, and item clicks either
 * close the hosting MenuActivity or go to the connector.
 */
package com.fenlazo.sidenav.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.LayoutUtil;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.debug.Log;

import java.util.ArrayList;
import java.util.List;

public class MenuChildLayout extends ViewGroup {
    /**
     * Resolved once when the class loads, from the application context, so that context must exist
     * before this class is first used.
     */
    private static final Context appContext = FenlaZoApplication.getAppContext();
    private static final String showAllLabel = appContext.getString(R.string.show_all);
    private static final Drawable caratUpDrawable = ContextCompat.getDrawable(appContext, R.drawable.sidenav_carat_up);
    private static final Drawable caratDownDrawable = ContextCompat.getDrawable(appContext, R.drawable.sidenav_carat_down);
    /**
     * Set in initialize from this instance's context and used by updateItems.
     */
    private LayoutInflater layoutInflater;

    /**
     * When non-null, no letter placeholder is shown: setImage sets it, and the layout listener in
     * setName checks it.
     */
    Bitmap image;
    ImageView imageView;
    /**
     * Compared with the hosting activity's asset id when an item is clicked, and handed to the
     * connector with each forwarded click.
     */
    long assetId;
    private TextView nameView;
    TextView firstLetterView;
    private TextView toggleTextView;
    /**
     * Drives the open and close animation run by scrollRunnable; initialize creates it with a
     * linear interpolator so the rows move at constant speed.
     */
    Scroller scroller;
    private View selectedView = null;
    /**
     * May hold an animating state, and measure, layout and drawing branch on this raw value, while
     * getHeaderState reports only its end state.
     */
    private HEADER_STATE headerState;
    /**
     * Rows moved by scrollRunnable; targetOffsets[i] is the bottom edge the i-th of them may not
     * pass while opening, so it needs at least as many entries.
     */
    ArrayList<View> animatingViews;
    int[] targetOffsets;
    /**
     * Told about relayouts, scroll offsets and item clicks; every use in this class checks it for
     * null first.
     */
    MenuLayoutConnector connector;

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width and wrap their height.
        return new MenuChildLayout.LayoutParams(MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MenuChildLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied, so any margins on p are dropped.
        return new MenuChildLayout.LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Worked out in onMeasure and applied unchanged in onLayout.
         */
        private int childLeft, childTop;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    public enum HEADER_STATE {
        HEADER_CLOSED, HEADER_OPEN, HEADER_ANIMATING_OPEN, HEADER_ANIMATING_CLOSED;

        public static boolean isAnimating(HEADER_STATE state) {
            return state == HEADER_ANIMATING_OPEN || state == HEADER_ANIMATING_CLOSED;
        }

        /**
         * Maps an animating state to the state it ends in, so HEADER_ANIMATING_CLOSED gives
         * HEADER_CLOSED, and settled states come back unchanged.
         */
        public static HEADER_STATE getEndState(HEADER_STATE currentState) {
            if (isAnimating(currentState)) {
                if (currentState == HEADER_ANIMATING_OPEN) {
                    return HEADER_OPEN;
                } else {
                    return HEADER_CLOSED;
                }
            }

            return currentState;
        }
    }

    public MenuChildLayout(Context context) {
        super(context);
        initialize(context);
    }

    public MenuChildLayout(Context context, AttributeSet set) {
        super(context, set);
        initialize(context);
    }

    /**
     * defStyle is ignored, and the call goes to the two-argument constructor.
     */
    public MenuChildLayout(Context context, AttributeSet set, int defStyle) {
        this(context, set);
    }

    /**
     * Shared setup for every constructor: rows start open, and the reversed order in
     * getChildDrawingOrder takes effect only because it is enabled here.
     */
    private void initialize(Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerState = HEADER_STATE.HEADER_OPEN;
        setChildrenDrawingOrderEnabled(true);
        scroller = new Scroller(context, new LinearInterpolator());
        setWillNotDraw(false);
        animatingViews = new ArrayList<View>();
    }

    /**
     * Shows the name and, when no bitmap is set and the name starts with a Unicode letter, a
     * one-letter placeholder, so "apple" shows "A" and "9 Lives" shows none. The placeholder waits
     * for the next global layout because create calls this before imageView is assigned, and the
     * listener removes itself after one run.
     */
    public void setName(String name) {
        nameView.setText(name);
        if (image == null && name != null && name.matches("^\\p{L}.*")) {
            final String firstLetter = name.substring(0, 1);

            firstLetterView = (TextView) findViewById(R.id.child_first_letter);

            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (image == null && imageView != null) {
                        firstLetterView.setText(firstLetter.toUpperCase());
                        firstLetterView.setVisibility(View.VISIBLE);
                        // Clears any image in the image view while the letter is shown.
                        imageView.setImageResource(android.R.color.transparent);
                    }
                    LayoutUtil.removeOnGlobalLayoutListener(getViewTreeObserver(), this);
                }
            });
        }
    }

    public String getName() {
        return nameView.getText().toString();
    }

    /**
     * A null bitmap is ignored and leaves the current image or letter in place; a real bitmap
     * hides the letter placeholder.
     */
    public void setImage(Bitmap image) {
        if (image != null) {
            this.image = image;

            imageView.setImageBitmap(this.image);

            if (firstLetterView != null) {
                firstLetterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates a group with no parent, then tags the header HEADER so that selection and clicks
     * recognise it. nameView is assigned before setName because setName writes to it, while
     * imageView is found afterwards, which is why setName defers its placeholder. The toggle text
     * starts hidden and the header disabled.
     */
    public static MenuChildLayout create(Context context, long assetId, String name) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        MenuChildLayout child = (MenuChildLayout) inflater.inflate(R.layout.menu_child_layout, null);
        child.assetId = assetId;
        View header = child.findViewById(R.id.menu_header_layout);
        header.setTag(MenuItemType.ITEM_TYPE.HEADER);
        child.nameView = (TextView) child.findViewById(R.id.child_name);
        child.setName(name);

        child.imageView = (ImageView) child.findViewById(R.id.child_image);

        child.toggleTextView = (TextView) child.findViewById(R.id.toggle_text);
        child.toggleTextView.setVisibility(View.GONE);

        header.setEnabled(false);

        return child;
    }

    /**
     * Measures each child to the full width less its margins, using its fixed height when positive
     * and an unbounded height otherwise. The header and first item always stack, and later items
     * stack only in HEADER_OPEN; otherwise they sit at the first item's top and add no height. For
     * example, closed rows of 48, 40 and 40 with no padding get tops 0, 48 and 48 and a content
     * height of 88.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);

        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

        int verticalOffset = 0;
        int top = getPaddingTop();
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int currentWidthSpec = 0;
            if (lp.leftMargin == 0 && lp.rightMargin == 0) {
                currentWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            } else {
                currentWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth - (lp.leftMargin + lp.rightMargin), MeasureSpec.EXACTLY);
            }

            if (lp.height > 0) {
                child.measure(currentWidthSpec, MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            } else {
                child.measure(currentWidthSpec, childHeightMeasureSpec);
            }

            lp.childLeft = getPaddingLeft() + lp.leftMargin;

            if (i < 2 || headerState == HEADER_STATE.HEADER_OPEN) {
                // the header and first item, or every item when open, stack below the previous one
                lp.childTop = top;
                verticalOffset = top;
                top += child.getMeasuredHeight();
            } else {
                lp.childTop = verticalOffset;
            }
        }

        top += getPaddingBottom();

        // resolveSize lets an exact parent height win over the stacked height and caps the height
        // under AT_MOST.
        int newWidth = resolveSize(measuredWidth, widthMeasureSpec);
        int newHeight = resolveSize(top, heightMeasureSpec);

        setMeasuredDimension(newWidth, newHeight);
    }

    /**
     * Only HEADER_CLOSED sets rows after the first item GONE; any other state, including both
     * animating ones, makes every row visible.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (i >= 2 && headerState == HEADER_STATE.HEADER_CLOSED) {
                child.setVisibility(View.GONE);
            } else {
                child.setVisibility(View.VISIBLE);
            }
            child.layout(lp.childLeft,
                    lp.childTop,
                    lp.childLeft + child.getMeasuredWidth(),
                    lp.childTop + child.getMeasuredHeight());
        }
    }

    /**
     * Draws children last-to-first, so earlier rows, and the header above all, paint over later
     * ones where they overlap; with 4 children, drawing index 0 is child 3.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        return childCount - index - 1;
    }

    /**
     * While animating, draws each child by hand, clipped to its own bounds and with its top cut
     * off where the previous child's bottom covers it. For example, a previous bottom of 88 and a
     * top of 60 give an overlap of 28, so only rows 28 and below are painted, while a gap gives a
     * negative overlap and the whole child is drawn.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!HEADER_STATE.isAnimating(headerState)) {
            super.dispatchDraw(canvas);
        } else {
            int overlapPosition = 0;
            View lastView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);

                if (lastView != null) {
                    overlapPosition = lastView.getBottom() - v.getTop();
                }

                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                final int width = v.getMeasuredWidth();
                final int height = v.getMeasuredHeight();

                canvas.save();
                canvas.translate(lp.leftMargin, v.getTop());
                // REPLACE discards the parent's clip, so the child is bounded only by its own size
                // before the overlap cut.
                canvas.clipRect(0.0F, 0.0F, width, height, Region.Op.REPLACE);
                canvas.clipRect(0, overlapPosition, width, height);
                v.draw(canvas);
                canvas.restore();
                lastView = v;
            }
        }
    }

    public long getAssetId() {
        return assetId;
    }

    /**
     * Brings the item rows, children 1 onward, in line with itemList. Existing rows are relabelled
     * only when their tag differs, missing rows are inflated and given the click listener, and
     * surplus rows are removed from the end. The header state is then reapplied so that new rows
     * get its visibility. An empty list removes every item row but keeps the header.
     */
    public final void updateItems(List<MenuItemType.ITEM_TYPE> itemList) {
        int currentItems = getChildCount() - 1; // first child is the header view
        for (int i = 0; i < currentItems && i < itemList.size(); i++) {
            View item = getChildAt(i + 1);
            MenuItemType.ITEM_TYPE currentType = itemList.get(i);

            if (currentType != item.getTag()) {
                TextView nameView = (TextView) item.findViewById(R.id.item_name);
                Context context = getContext();
                nameView.setText(currentType.getReadableString(context));
                Drawable drawable = currentType.getItemDrawable(context);
                if (drawable != null) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }

                item.setTag(currentType);
            }
        }

        if (currentItems < itemList.size()) {
            for (; currentItems < itemList.size(); currentItems++) {
                MenuItemType.ITEM_TYPE itemType = itemList.get(currentItems);

                View item = layoutInflater.inflate(R.layout.menu_child_layout_item, this, false);

                TextView nameView = (TextView) item.findViewById(R.id.item_name);
                Context context = getContext();
                nameView.setText(itemType.getReadableString(context));
                Drawable drawable = itemType.getItemDrawable(context);
                if (drawable != null) {
                    nameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }

                addView(item);
                item.setOnClickListener(itemClickListener);
                item.setTag(itemType);
            }
        } else if (currentItems > itemList.size()) {
            // Removes from the last row backwards so lower indices stay valid, so 5 rows against a
            // list of 3 removes children 5 and then 4.
            for (int i = currentItems - 1; i >= itemList.size(); i--) {
                removeViewAt(i + 1); // offset by one for the header view
            }
        }

        if (headerState != null) {
            setHeaderState(headerState);
        }

        updateDividers();

        invalidate();
    }

    /**
     * Shows the divider on each counted item row except the last, which is made INVISIBLE and so
     * keeps its space. HEADER_CLOSED counts only the first item, while open or animating counts
     * all rows. For example, open with a header and 3 items, items 1 and 2 show a divider and item
     * 3 does not.
     */
    final void updateDividers() {
        int lineCount = headerState == HEADER_STATE.HEADER_CLOSED ? Math.min(2, getChildCount()) : getChildCount();

        for (int i = 1; i < lineCount; i++) {
            View divider = getChildAt(i).findViewById(R.id.divider_line);
            if (i < lineCount-1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Applies the end state's visibility at once, so HEADER_ANIMATING_OPEN makes every row visible
     * immediately, but stores the state exactly as given. Measure, layout and drawing therefore
     * keep seeing the animating value until scrollRunnable settles it. Both settled branches ask
     * the connector to relayout and hide the toggle text.
     */
    public void setHeaderState(HEADER_STATE state) {
        HEADER_STATE endState = HEADER_STATE.getEndState(state);

        if (endState == HEADER_STATE.HEADER_OPEN) {
            int itemCount = getChildCount();
            // Skips the loop when every row is already visible.
            if (getViewsVisible() != itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    View v = getChildAt(i);
                    v.setVisibility(View.VISIBLE);
                }
            }

            if (connector != null) {
                connector.invalidateLayout();
            }

            if (toggleTextView.getVisibility() != View.GONE) {
                toggleTextView.setVisibility(View.GONE);
            }

        } else if (endState == HEADER_STATE.HEADER_CLOSED) {
            int size = getChildCount();
            for (int i = 0; i < size; i++) {
                View v = getChildAt(i);
                if (i < 2) { // always display the header and first item
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }

            if (connector != null) {
                connector.invalidateLayout();
            }

            if (toggleTextView.getVisibility() != View.GONE) {
                toggleTextView.setVisibility(View.GONE);
            }
        }

        headerState = state;

        updateDividers();

        invalidate();
    }

    /**
     * Reports the settled state, such as HEADER_OPEN while animating open, and this is the value
     * the holder saves in toJson.
     */
    public HEADER_STATE getHeaderState() {
        return HEADER_STATE.getEndState(headerState);
    }

    private int getViewsVisible() {
        int viewsVisible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                viewsVisible++;
            }
        }
        return viewsVisible;
    }

    /**
     * Marks v selected and asks the connector to relayout, while null only clears the stored
     * selection.
     */
    public void setSelectedView(View v) {
        if (v == null) {
            selectedView = null;
        } else {
            selectedView = v;
            selectedView.setSelected(true);
            if (connector != null) {
                connector.invalidateLayout();
            }
        }
    }

    /**
     * Matches tags by identity, so if several rows match, the last one wins. If none matches, the
     * previous selection stays, yet the connector is still asked to relayout.
     */
    public void setSelectedView(MenuItemType.ITEM_TYPE type) {
        if (type == null) {
            selectedView = null;
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v.getTag() == type) {
                    selectedView = v;
                    selectedView.setSelected(true);
                }
            }
            if (connector != null) {
                connector.invalidateLayout();
            }
        }
    }

    /**
     * Returns the header when the selection is the header or untagged. It also returns the header
     * when the selected item sits at position 2 or later while the state is not HEADER_OPEN, since
     * that row may be parked. If no row carries the selected type, the position stays 0 and the
     * stored view is returned.
     */
    public View getSelectedView() {
        View retView = null;
        if (selectedView == null) {
            retView = null;
        } else {
            MenuItemType.ITEM_TYPE type = (MenuItemType.ITEM_TYPE) selectedView.getTag();
            if (type == null || type == MenuItemType.ITEM_TYPE.HEADER) {
                // clicked the header, so ignore it
                retView = getChildAt(0);
            } else {
                int selectedPosition = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View v = getChildAt(i);
                    if (type == v.getTag()) {
                        selectedPosition = i;
                    }
                }

                // make sure the currently selected view is visible
                if (headerState != HEADER_STATE.HEADER_OPEN && selectedPosition >= 2) {
                    // this is a hidden view, return the first item
                    retView = getChildAt(0);
                } else {
                    retView = selectedView;
                }
            }
        }

        return retView;
    }

    public MenuItemType.ITEM_TYPE getSelectedViewType() {
        if (getChildCount() <= 1 || selectedView == null) {
            // no items added, so return the header. Or selectedView is null (which is odd)
            return MenuItemType.ITEM_TYPE.HEADER;
        } else {
            return (MenuItemType.ITEM_TYPE) selectedView.getTag();
        }
    }

    /**
     * Returns the stored selection without the header fallback that getSelectedView applies.
     */
    public View getTrueSelectedView() {
        return selectedView;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Runs one animation frame about every 16 ms on handler and spreads the scroller's Y change
     * since lastScrollY over animatingViews. View i moves ceil(delta × (i+1) / count), so three
     * views and a delta of 10 move 4, 7 and 10. When opening, meaning a final Y above zero, a view
     * that would pass its target bottom is pinned to it. Once the scroller finishes, the state
     * settles by the sign of the final Y, the connector gets the final offsets, and a relayout
     * restores the measured positions.
     */
    final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // With nothing to move, the frame loop stops before the scroller finishes, so the
                // settling branch below does not run on this path.
                if (animatingViews.size() == 0) {
                    handler.removeCallbacks(scrollRunnable);
                    requestLayout();
                } else {
                    handler.postDelayed(this, 16);

                    int scrollY = scroller.getCurrY() - lastScrollY;

                    int itemCount = animatingViews.size();
                    for (int i = 0; i < itemCount; i++) {
                        View view = animatingViews.get(i);

                        int scrollIncrement = (int) Math.ceil(scrollY * (i + 1.0) / itemCount);

                        if (scroller.getFinalY() > 0 && view.getBottom() + scrollIncrement > targetOffsets[i]) {
                            if (view.getBottom() != targetOffsets[i]) {
                                // we've gone too far, so adjust
                                int adjustment = targetOffsets[i] - view.getBottom();
                                view.offsetTopAndBottom(adjustment);
                            }
                        } else {
                            view.offsetTopAndBottom(scrollIncrement);
                        }
                    }

                    if (connector != null) {
                        int scrollX = scroller.getCurrX();
                        connector.onOffsetChanged(scrollY, scrollX);
                    }

                    // Later deltas are measured from this value, which is kept rather than reset
                    // when the animation ends.
                    lastScrollY = scroller.getCurrY();
                    invalidate();
                }
            } else {
                animatingViews.clear();
                handler.removeCallbacks(scrollRunnable);
                // A final Y above zero means the group was opening; zero or below means closing.
                if (scroller.getFinalY() > 0) {
                    setHeaderState(HEADER_STATE.HEADER_OPEN);
                } else {
                    setHeaderState(HEADER_STATE.HEADER_CLOSED);
                }
                if (connector != null) {
                    connector.onOffsetChanged(0, scroller.getFinalX());
                    connector.onDragOffset(scroller.getFinalY());
                }

                updateDividers();
                requestLayout();
            }
        }
    };

    /**
     * Bound to the looper of the thread that builds the view, which is where scrollRunnable runs.
     */
    final Handler handler = new Handler();
    int lastScrollY = 0;

    /**
     * The hosting context must be a MenuActivity. Clicking the item already selected for this
     * asset closes the menu, any other non-header click goes to the connector with this asset id,
     * and header clicks do nothing.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MenuItemType.ITEM_TYPE itemType = (MenuItemType.ITEM_TYPE) view.getTag();
            if (itemType == null) {
                Log.e("no item type in tag?");
                return;
            }

            MenuActivity activity = (MenuActivity) getContext();
            if (activity.getAssetId() == assetId
                    && activity.selectedType == itemType
                    && itemType != MenuItemType.ITEM_TYPE.HEADER) {
                activity.closeMenu();
            } else if (connector != null) {
                switch (itemType) {
                    case HEADER:
                        break;
                    default:
                        connector.onChildClicked(view, assetId);
                        break;
                }
            }
        }
    };
}
