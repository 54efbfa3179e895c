/*
 * Stacks its children vertically as a side navigation menu: a first view, one MenuChildLayout per
 * adapter holder, then four permanent views, so an empty menu has five children. A data-set
 * listener matches the item views to MenuLayoutAdapter's holders, and MenuLayoutConnectorImpl
 * takes item clicks and drag offsets from the children. A click becomes an Intent that either
 * starts at once or waits in pendingIntent for toggle(). The static lastChildMinHeight is changed
 * by scrolling and dragging, then read by measuring and saved state. The menu state is kept as
 * JSON in the static savedState, which every instance shares.
 */
package com.fenlazo.sidenav.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.FeatureSettingsEnums;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.gson.GsonUtil;
import com.fenlazo.sidenav.MenuItemType.ITEM_TYPE;
import com.fenlazo.util.debug.Log;
import com.fenlazo.widget.AbstractMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class MenuLayout extends AbstractMenuLayout {
    /**
     * Last JSON produced by saveStateToString. Being static, it outlives this view and is shared
     * by every MenuLayout, and onRestoreInstanceState prefers it over the parceled copy.
     */
    private static String savedState;
    public View selectedView;
    MenuLayoutAdapter adapter;
    /**
     * Minimum height of the last child, shared by all instances because it is static; onMeasure
     * never makes the last child shorter than this.
     */
    static int lastChildMinHeight = 0;
    private AbstractMenuLayout.OnAnimateCaratListener animateCaratListener;
    private MenuLayoutCaratListener caratListener;
    /**
     * Views shifted by onOffsetChanged; onDragOffset empties the list.
     */
    private List<View> offsetViews = new ArrayList<>();
    /**
     * The last four children, captured in order on the first onMeasure. The scroll listener and
     * onDragOffset read the last entry, so they need a measure pass to have happened.
     */
    List<View> permanentViews = new ArrayList<>();
    private int selectedIndex = -1;
    /**
     * When true, dispatchDraw draws item views unclipped while the connector reports scrolling.
     */
    private boolean alwaysClipChildren = false;
    /**
     * Intent waiting for toggle(); set by a click when a carat listener is present, or by
     * selectBottomItem.
     */
    public Intent pendingIntent = null;
    private MenuChildLayout selectedChild;
    private FeatureSettingsEnums.MenuBottomType selectedBottomType;
    private ScrollView parentScrollView;
    private MenuLayoutAdapter.DataSetListener dataSetListener;

    MenuLayoutConnectorImpl connector = new MenuLayoutConnectorImpl();

    /**
     * The interface to get notified when a user selects a side nav item that plans to launch an Activity
     * so that the calling Activity can decide when to launch the Activity.
     */
    public interface MenuLayoutCaratListener {
        void onIntentReady(Intent intent);
    }

    /**
     * Shrinks the last permanent view as the content scrolls down by diff pixels. With a measured
     * height of 300 and diff 50, the minimum becomes 250; with diff 400 it becomes 0. Scrolling
     * up, or a last view not yet measured, changes nothing.
     */
    private MenuScrollView.OnScrollChangeListener scrollChangeListener =
            (curY, oldY) -> {
                View child = permanentViews.get(permanentViews.size() - 1);
                int diff = curY - oldY;
                if (child.getMeasuredHeight() > 0 && diff > 0) {
                    if (diff > child.getMeasuredHeight()) {
                        lastChildMinHeight = 0;
                    } else {
                        lastChildMinHeight = child.getMeasuredHeight() - diff;
                    }
                    child.setMinimumHeight(lastChildMinHeight);
                    requestLayout();
                }
            };

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied, so margins of the given params are not carried over.
        return new LayoutParams(p.width, p.height);
    }

    public MenuLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * defStyle is not passed on; this behaves like the two-argument constructor.
     */
    public MenuLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void inflateLayout(Context context) {
        // Children may draw into the padding area.
        setClipToPadding(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches menu_layout's views directly to this view; the header and bottom stubs looked
        // up below live in that layout.
        inflater.inflate(R.layout.menu_layout, this, true);
        // Only header type 0 has a stub here; other values are skipped.
        final int[] headersAvailable = FeatureSettings.menuHeaderType.getHeadersAvailable();
        for (int i : headersAvailable) {
            switch (i) {
                case 0:
                    ViewStub stub = (ViewStub) findViewById(R.id.menu_header_stub0);
                    stub.inflate();
                    break;
                default:
                    break;
            }
        }
        // A CONTROLS entry inflates the bottom stub and labels its extra text view; other bottom
        // types add nothing here.
        for (FeatureSettingsEnums.MenuBottomType val : FeatureSettings.menuBottomTypes) {
            switch (val) {
                case CONTROLS:
                    ViewStub bottomStub = (ViewStub) findViewById(R.id.menu_bottom_stub0);
                    View bottomItem = bottomStub.inflate();
                    TextView controlsItem = (TextView) bottomItem.findViewById(R.id.menu_bottom_extra);
                    controlsItem.setText(R.string.controls_activity_title_text);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Swaps the adapter and installs one data-set listener that is reused for later adapters. The
     * new adapter's views are not added here, only when the adapter calls notifyDataChanged.
     */
    public void setAdapter(MenuLayoutAdapter topAdapter) {
        //before adapter is switched, remove previous adapter views.
        //keep the first view and the four permanent views at the end
        if (adapter != null) {
            // Removes childCount - 5 views starting at index 1, which covers every item view. For
            // example, with 8 children, indices 1 to 3 go, leaving the first view and the four
            // permanent ones.
            removeViews(1, getChildCount() - 4 - 1);
        }
        adapter = topAdapter;
        if (adapter != null) {
            if (dataSetListener == null) {
                dataSetListener = new MenuLayoutAdapter.DataSetListener() {
                    @Override
                    public void onDataSetChanged() {
                        // An empty or missing adapter drops every child not flagged permanent and
                        // stops.
                        if (adapter == null || adapter.getCount() == 0) {
                            removeNonPermanentViews();
                        }
                        if (adapter == null || adapter.getCount() == 0) {
                            return;
                        }
                        int existsIndex;
                        MenuChildLayoutHolder holder;
                        View curView;
                        // count starts as the number of children not flagged permanent and is
                        // adjusted as views are removed and attached. Holder i corresponds to
                        // child i + 1 because of the first view.
                        int count = getNonPermanentCount();
                        int i = 0;
                        while (i < adapter.getCount() && i < count) {
                            // if the indexes don't match, try to find holder, otherwise remove the view and just add it at this index.
                            curView = getChildAt(i + 1);
                            holder = adapter.getHolder(i);
                            existsIndex = -1;
                            final MenuLayoutAdapter menuAdapter = adapter;
                            final MenuChildLayout curMenuItem = (MenuChildLayout) curView;
                            // Finds the holder index, if any, whose asset id equals the current
                            // view's.
                            for (int j = 0; j < menuAdapter.holders.size(); j++) {
                                if (menuAdapter.holders.get(j).assetId == curMenuItem.getAssetId()) {
                                    existsIndex = j;
                                    break;
                                }
                            }
                            // Example: views A,B and holders B,A. At i=0, view A is found at
                            // holder 1, so view B (matching holder 0) is removed further down and
                            // holder B is attached at index 0, giving B,A. At i=1, A already
                            // matches.
                            if (i != existsIndex) {
                                if (existsIndex == -1) {
                                    adapter.removeViewAtIndex(MenuLayout.this, i);
                                    count--;
                                    //this node is not in adapter, so don't advance the index.
                                    continue;
                                }
                                // Searches the remaining views for one that matches holder i and
                                // removes it, so the holder's layout is not added twice before it
                                // is attached at i.
                                for (int counter = i; counter < count; counter++) {
                                    curView = getChildAt(counter + 1);
                                    if (menuAdapter.isHolderMatching(curView, holder)) {
                                        menuAdapter.removeViewAtIndex(MenuLayout.this, counter);
                                        // this node no longer exists because it's already been added.
                                        count--;
                                        break;
                                    }
                                }
                                menuAdapter.attachHolder(MenuLayout.this, i);
                                // one more view is now attached.
                                count++;
                            } else {
                                // Same position but a different name, or an asset id still listed
                                // in assetIds, means the view is replaced by the holder's layout.
                                if (!menuAdapter.isHolderMatching(curView, holder)) {
                                    menuAdapter.removeViewAtIndex(MenuLayout.this, existsIndex);
                                    menuAdapter.attachHolder(MenuLayout.this, i);
                                }
                            }
                            i++;
                        }
                        final MenuLayoutAdapter localAdapter = adapter;
                        // Holders beyond the views already walked are appended in order.
                        if (i < localAdapter.getCount()) {
                            while (i < localAdapter.getCount()) {
                                // only if i overpasses the count from before, we want to add new holders
                                localAdapter.attachHolder(MenuLayout.this, i);
                                i++;
                            }
                        } else {
                            // Trailing views past the adapter's count are removed from the end
                            // backwards, so the indices still to remove do not shift.
                            if (i < count) {
                                // remove the leftover views past the adapter's count
                                for (int counter = count - 1; i <= counter; counter--) {
                                    getChildAt(counter);
                                    localAdapter.removeViewAtIndex(MenuLayout.this, counter);
                                }
                            }
                        }
                        // now make sure any added views have the on click connector
                        for (int counter = 0; counter < localAdapter.getCount(); counter++) {
                            // Every holder's layout gets this connector and the current clip
                            // setting, including layouts that were already attached.
                            MenuChildLayout view = localAdapter.getHolder(counter).layout;
                            view.connector = connector;
                            view.setClipChildren(connector.isAlwaysClipChildren());
                        }
                    }
                };
            }
            // The adapter calls this listener from notifyDataChanged.
            adapter.dataSetListener = dataSetListener;
        }
    }

    public MenuLayoutAdapter getAdapter() {
        return adapter;
    }

    /**
     * The scroll view must be a MenuScrollView, since it is cast to install scrollChangeListener.
     * onDragOffset also reads its height and scroll position.
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
        ((MenuScrollView) this.parentScrollView).setOnScrollChangeListener(scrollChangeListener);
    }

    public void setAlwaysClipChildren(boolean clipChildren) {
        this.alwaysClipChildren = clipChildren;
        setClipChildren(clipChildren);
    }

    /**
     * Lays children out top to bottom at full width minus their side margins, and stores each
     * child's position in its LayoutParams for onLayout. The measured height is the children's
     * total plus padding, so it may exceed the height given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int topBound = getPaddingTop();
        int margin = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (MenuLayout.LayoutParams) child.getLayoutParams();
            int childHeightMeasureSpec;
            if (lp.height == LayoutParams.MATCH_PARENT) {
                Log.e("none of these child views should say fill parent");
                // Measured like wrap content after logging.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                // Only fixed-height children get their bottom margin added below them; the top
                // margin is always applied.
                margin = lp.bottomMargin + lp.topMargin;
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            // Example: given a height of 1000, with topBound at 700 after the other children, the
            // last child is exactly 300 tall, or lastChildMinHeight if that is larger. If topBound
            // already passes the height, it gets lastChildMinHeight alone.
            if (i == getChildCount() - 1) {
                //the last view fills the remaining height, but is never smaller than its minimum height.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(height - topBound, lastChildMinHeight), MeasureSpec.EXACTLY);
            }
            if (lp.leftMargin == 0 && lp.rightMargin == 0) {
                child.measure(widthMeasureSpec, childHeightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width - (lp.leftMargin + lp.rightMargin), MeasureSpec.EXACTLY),
                        childHeightMeasureSpec);
            }
            // Read back by onLayout.
            lp.positionLeft = getPaddingLeft() + lp.leftMargin;
            lp.positionTop = topBound + lp.topMargin;
            topBound += child.getMeasuredHeight();
            if (margin != 0) {
                topBound += lp.bottomMargin;
                margin = 0;
            }
        }
        topBound += getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), topBound);
        // collect the four permanent views at the end once.
        if (permanentViews.size() == 0) {
            // Counting 4 down to 1 adds children childCount-4 through childCount-1 in order, so
            // the last entry is the last child.
            for (int counter = 4; counter > 0; counter--) {
                permanentViews.add(getChildAt(getChildCount() - counter));
            }
        }
    }

    /**
     * Places each child at the position computed in onMeasure with its measured size; the
     * arguments are not used.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.positionLeft, lp.positionTop, lp.positionLeft + child.getMeasuredWidth(), lp.positionTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Normal drawing unless the connector reports scrolling and clipping is forced on.
        if (!connector.scrolling || !alwaysClipChildren) {
            super.dispatchDraw(canvas);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                // Item views between the first view and the four permanent ones are drawn with
                // clipping off; the first and permanent views are drawn clipped.
                if (i > 0 && i < getChildCount() - 4) {
                    setClipChildren(false);
                } else {
                    setClipChildren(true);
                }
                drawChild(canvas, getChildAt(i), getDrawingTime());
            }
            // Clipping is left on afterwards.
            setClipChildren(true);
        }
    }

    /**
     * public static class for LayoutParams for MenuLayout with properties of the layout that this specific MenuLayout
     * uses.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Read from the styleable's first attribute. Children with it set survive
         * removeNonPermanentViews and are not counted by getNonPermanentCount.
         */
        public boolean permanent;
        /**
         * Computed in onMeasure from padding and margins, consumed by onLayout.
         */
        public int positionLeft;
        public int positionTop;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.MenuLayout_LayoutParams);
            try {
                permanent = array.getBoolean(0, false);
            } finally {
                // Recycled even if reading the attribute fails.
                array.recycle();
            }
        }
    }

    /**
     * Walks from the end so that removing a child does not shift the indices still to visit.
     */
    final void removeNonPermanentViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.permanent) {
                removeViewAt(i);
            }
        }
    }

    /**
     * Counts children without the permanent flag; onDataSetChanged uses it as its starting view
     * count.
     */
    int getNonPermanentCount() {
        int count = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.permanent) {
                count++;
            }
        }
        return count;
    }

    /**
     * Item views call into this to report clicks and drags; it reads and writes this MenuLayout's
     * fields.
     */
    class MenuLayoutConnectorImpl implements MenuLayoutConnector {
        /**
         * Read by dispatchDraw; onDragOffset sets it back to false.
         */
        boolean scrolling = false;

        @Override
        public final boolean isAlwaysClipChildren() {
            return alwaysClipChildren;
        }

        @Override
        public final void onChildClicked(View view, long assetId) {
            // The view's tag must hold its ITEM_TYPE; without one the click is logged and ignored.
            ITEM_TYPE type = (ITEM_TYPE) view.getTag();
            if (type == null) {
                Log.e("no item type in tag?");
                return;
            }
            Intent i = IntentFactory.intentForMenuItem(getContext(), assetId, type);

            // With a carat listener the launch is deferred: the listener animates and toggle()
            // later starts pendingIntent. Without one, the activity starts at once.
            if (animateCaratListener != null) {
                animateCaratListener.onCaratViewClicked(view);
                selectedView = view;
                pendingIntent = i;
            } else {
                getContext().startActivity(i);
            }
        }

        @Override
        public final void invalidateLayout() {
            invalidate();
        }

        @Override
        public final void onOffsetChanged(int offset, int offsetPosition) {
            // Moves each offset view by offset pixels, reports the new position to the carat
            // listener and redraws.
            for (View child : offsetViews) {
                child.offsetTopAndBottom(offset);
            }
            if (animateCaratListener != null) {
                animateCaratListener.onCaratPositionChanged(offsetPosition);
            }
            invalidate();
        }

        @Override
        public final void onDragOffset(int delta) {
            // Ends any offset: the offset list is emptied and scrolling cleared before the last
            // view's minimum height is recomputed from delta.
            offsetViews.clear();
            scrolling = false;
            View child = permanentViews.get(permanentViews.size() - 1);
            int height = parentScrollView.getMeasuredHeight();
            // totalHeight is the scroll position of the visible bottom edge.
            int totalHeight = parentScrollView.getScrollY() + height;
            //check if the top of the last view is visible and the page is scrolled.
            boolean scrolledOfTop = (child.getTop() <= totalHeight && parentScrollView.getScrollY() != 0);
            //if should be offsetting and it's scrolled off the top and the scroll position is not yet at limit.
            if (delta < 0 && scrolledOfTop) {
                // A negative delta grows the minimum by -delta, capped so the last view ends at
                // the visible bottom. Example: top 900, totalHeight 1000, minimum 50, delta -80;
                // 900 + 50 + 80 exceeds 1000, so the minimum becomes 100.
                if (child.getTop() + lastChildMinHeight - delta > totalHeight) {
                    lastChildMinHeight = totalHeight - child.getTop();
                } else {
                    lastChildMinHeight = lastChildMinHeight - delta;
                }
            } else if (lastChildMinHeight > delta && scrolledOfTop) {
                // Here delta is not negative and the view is in view, so the minimum shrinks by
                // delta while it is larger than delta; any other case resets it to 0.
                lastChildMinHeight = lastChildMinHeight - delta;
            } else {
                lastChildMinHeight = 0;
            }
            if (lastChildMinHeight < 0) {
                lastChildMinHeight = 0;
            }
            child.setMinimumHeight(lastChildMinHeight);
            if (animateCaratListener != null) {
                //reset to default position
                animateCaratListener.onCaratPositionChanged(0);
            }
        }
    }

    /**
     * Sets select child view.
     *
     * @param selection the selected view.
     */
    public void setSelectedChildView(MenuChildLayout selection) {
        // The previous child's selected view is cleared only when a different asset is chosen.
        if (selectedChild != null && selectedChild.getAssetId() != selection.getAssetId()) {
            selectedChild.setSelectedView((View) null);
        }
        selectedChild = selection;
    }

    public void setSelectedChildView(long assetId) {
        // Selects by asset id, marking the HEADER item type.
        final ITEM_TYPE existenceType = ITEM_TYPE.HEADER;
        selectChildByAssetId(assetId, existenceType);
    }

    public final void selectChildByAssetId(long assetId, ITEM_TYPE existenceType) {
        // Five children means no items: only the first view and the four permanent ones.
        if (getChildCount() == 5) {
            return;
        }
        // Searches item indices 1 through childCount - 5; an asset id that is not found leaves the
        // selection unchanged.
        for (int i = 1; i < getChildCount() - 4; i++) {
            MenuChildLayout item = (MenuChildLayout) getChildAt(i);
            if (item.getAssetId() == assetId) {
                selectedChild = item;
                selectedChild.setSelectedView(existenceType);
                return;
            }
        }
    }

    /**
     * Set the bottom item that was selected external to the menu layout. This should be done when menu is visible and
     * changes to new activity where an item is selected without going through menu.
     *
     * @param menuBottomType selected bottom item
     */
    public void setBottomSelected(FeatureSettingsEnums.MenuBottomType menuBottomType) {
        // Dropping the item selection makes getSelectedChildView and getSelectedChildViewId report
        // the bottom item.
        selectedChild = null;
        selectedBottomType = menuBottomType;
        // The index is added to the child count, so it counts back from the end: -1 addresses the
        // last child.
        int index = menuBottomType.getIndexFromLast();
        View view = getChildAt(getChildCount() + index);
        view.setSelected(true);
    }

    /**
     * Records the bottom view and the intent, and starts the carat animation; toggle() launches
     * the intent later. The local selectedIndex shadows the field.
     */
    public final void selectBottomItem(Intent i, FeatureSettingsEnums.MenuBottomType menuBottomType) {
        //the intent is launching, so select the matching bottom item now
        int selectedIndex = menuBottomType.getIndexFromLast();
        selectedView = getChildAt(getChildCount() + selectedIndex);
        pendingIntent = i;
        if (animateCaratListener != null) {
            animateCaratListener.onCaratViewClicked(selectedView);
        }
    }

    /**
     * @return the selected view, or null if the side nav has no items or nothing has been selected yet
     */
    @Override
    public View getSelectedChildView() {
        // Precedence: a view chosen by click or selectBottomItem, then a bottom item, then the
        // selected item child's own selected view.
        if (selectedView != null) {
            return selectedView;
        }
        // With no selected view, any pending intent is discarded, so a later toggle() launches
        // nothing.
        if (pendingIntent != null) {
            pendingIntent = null;
        }
        if (selectedBottomType != null) {
            int index = selectedBottomType.getIndexFromLast();
            return getChildAt(getChildCount() + index);
        }
        if (getChildCount() == 5) {
            // no items in side menu in default view
            return null;
        } else if (selectedChild == null) {
            // Defaults to the first item view.
            selectedChild = (MenuChildLayout) getChildAt(1);
        }
        //nothing has been selected, so set default item
        if (selectedChild.getSelectedView() == null) {
            // Marks the header as selected, but this call still returns null.
            selectedChild.setSelectedView(ITEM_TYPE.HEADER);
            return null;
        }
        return selectedChild.getSelectedView();
    }

    public MenuChildLayout getSelectedChild() {
        return selectedChild;
    }

    public long getSelectedChildViewId() {
        // Gives -1 for an empty menu, the bottom item's index from last when one is selected (not
        // an asset id), and otherwise the asset id of the selected item, or of the first item if
        // none is selected.
        if (getChildCount() == 5) {
            // no items in side menu in default view
            return -1;
        } else if (selectedBottomType != null) {
            int index = selectedBottomType.getIndexFromLast();
            return index;
        } else if (selectedChild == null) {
            return ((MenuChildLayout) getChildAt(1)).getAssetId();
        }
        return selectedChild.getAssetId();
    }

    /**
     * @return number of children added to side nav.
     */
    public int getChildrenAddedCount() {
        // Leaves out the first view and the four permanent views.
        return getChildCount() - 1 - 4;
    }

    /**
     * Set this to listen to the carat animation.
     *
     * @param animateCaratListener listener for carat listener
     */
    @Override
    public void setAnimateCaratListener(OnAnimateCaratListener animateCaratListener) {
        this.animateCaratListener = animateCaratListener;
    }

    /**
     * Launches the pending intent, through the carat listener if one is set.
     */
    @Override
    public final void toggle() {
        // pendingIntent is cleared once launched, so a later toggle does not launch it again.
        if (pendingIntent != null) {
            Intent intent = pendingIntent;
            pendingIntent = null;
            // The MenuLayoutCaratListener, if set, decides when to launch; otherwise the activity
            // starts at once.
            if (caratListener != null) {
                caratListener.onIntentReady(intent);
            } else {
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Set caratListener for handling clicked selections
     *
     * @param listener handles click selections
     */
    public void setMenuLayoutCaratListener(MenuLayoutCaratListener listener) {
        caratListener = listener;
    }

    /**
     * Gathers the selected id, item type, last-child minimum height and each holder's JSON into a
     * MenuStateHolder and serializes it with Gson. The result is also stored in the static
     * savedState; on failure both are null. holderNames stays null when the adapter has no
     * holders.
     */
    public final String saveStateToString() {
        //saves the current menu state as JSON
        ITEM_TYPE selectedType = null;
        if (selectedChild != null) {
            selectedType = selectedChild.getSelectedViewType();
        }
        List<String> holderNames = null;
        if (adapter != null && adapter.holders != null && adapter.holders.size() != 0) {
            holderNames = new ArrayList<>();
            for (MenuChildLayoutHolder holder : adapter.holders) {
                holderNames.add(holder.toJson());
            }
        }
        // The id may be -1 or a bottom index rather than an asset id.
        MenuStateHolder menuStateHolder = new MenuStateHolder(getSelectedChildViewId(), selectedType, lastChildMinHeight, holderNames);
        try {
            savedState = GsonUtil.create().toJson(menuStateHolder);
        } catch (Exception e) {
            Log.e("exception is " + e);
            savedState = null;
        }
        return savedState;
    }

    /**
     * Reapplies the static state, if any, to this instance.
     */
    public final void restoreSavedState() {
        if (savedState != null) {
            applyState();
        }
    }

    /**
     * Applies the selection and minimum height to the current children first. Then, if holder JSON
     * was saved, it drops the item views and rebuilds the adapter, which re-adds them through
     * onDataSetChanged; that step needs an adapter to be set.
     */
    private void applyState() {
        if (savedState != null) {
            MenuStateHolder menuStateHolder = null;
            try {
                // A parse failure is logged and leaves menuStateHolder null, so nothing is
                // applied.
                menuStateHolder = GsonUtil.create().fromJson(savedState, MenuStateHolder.class);
            } catch (Exception e) {
                Log.e("exception is " + e);
            }
            if (menuStateHolder != null) {
                selectChildByAssetId(menuStateHolder.assetId, menuStateHolder.itemType);
                // The saved minimum height goes straight to the last child; lastChildMinHeight
                // itself is not set from it.
                View view = getChildAt(getChildCount() - 1);
                view.setMinimumHeight(menuStateHolder.minHeight);
                if (menuStateHolder.childNames != null) {
                    removeNonPermanentViews();
                    adapter.setHolderNames(menuStateHolder.childNames);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Parcels the same JSON, so the state is still available when the static savedState is
        // null.
        Parcelable superState = super.onSaveInstanceState();
        String menuState = saveStateToString();
        SavedState ss = new SavedState(superState);
        ss.menuState = menuState;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The static copy wins when present; the parceled copy is used only when it is null, after
        // being copied into savedState.
        if (savedState != null) {
            applyState();
        } else if (ss.menuState != null) {
            savedState = ((SavedState) state).menuState;
            applyState();
        }
    }

    /**
     * Only this view's own state is saved; children do not save theirs.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        //overridden to save sidenav restore state ONLY.
        super.dispatchFreezeSelfOnly(container);
    }

    /**
     * Only this view's state is restored, so child views keep what the menu rebuilt.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        //override because don't want any child views to be restored for state.
        super.dispatchThawSelfOnly(container);
    }

    /**
     * Params of any other type are replaced through generateLayoutParams(p), which the casts in
     * onMeasure and onLayout rely on.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Gson form of the menu state; the no-argument constructor lets Gson create it when parsing.
     */
    public static class MenuStateHolder {

        /**
         * Holds getSelectedChildViewId's result: an asset id, a bottom index or -1.
         */
        long assetId;
        ITEM_TYPE itemType;
        int minHeight;
        /**
         * JSON of each holder, fed back to MenuLayoutAdapter.setHolderNames; null when there were
         * no holders.
         */
        List<String> childNames;

        public MenuStateHolder(long assetId, ITEM_TYPE itemType, int lastChildMinHeight, List<String> holderNames) {
            this.assetId = assetId;
            this.itemType = itemType;
            minHeight = lastChildMinHeight;
            childNames = holderNames;
        }

        public MenuStateHolder() {
        }
    }

    /**
     * Holds the serialized menu state across instance state saves.
     */
    static class SavedState extends BaseSavedState {
        /**
         * Menu JSON from saveStateToString; may be null.
         */
        String menuState;

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        /**
         * Reads in the order writeToParcel wrote: superclass state first, then the menu string.
         */
        private SavedState(Parcel in) {
            super(in);
            menuState = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(menuState);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }

}
