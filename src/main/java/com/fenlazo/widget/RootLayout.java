package com.fenlazo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout that holds a menu pane and a content pane which slides to the right to reveal the menu.
 */
public class RootLayout extends ViewGroup {
    ///////////////////////////////////////////////////////////////////////////
    // INTERFACES
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Interface to receive notifications when the menu has been opened/closed.
     */
    public interface OnMenuStateChangeListener {
        /**
         * Called when the menu reaches the open state.
         */
        void onMenuOpened();
        
        /**
         * Called when the menu reaches the closed state.
         */
        void onMenuClosed();
    }
    ///////////////////////////////////////////////////////////////////////////
    // INNER CLASSES
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Starts the scroll of the content pane described by a message: <code>arg1</code> is the start X
     * and <code>arg2</code> the distance to scroll. The scroll is then driven by the scroll runnable.
     * @see Scroller#startScroll(int, int, int, int, int)
     */
    private class AnimationHandler extends Handler {
        int startX, deltaX;
        
        @Override
        public void handleMessage(Message msg) {
            startX = msg.arg1;
            deltaX = msg.arg2;
            // a delayed message did not set the animating state yet
            if (animationDelay != 0) {
                setMenuState(MENU_STATE.MENU_ANIMATING);
            }
            // The runnable runs after this message returns, so the scroller below has already
            // started by its first frame. The scroll takes 300 ms.
            animationHandler.postDelayed(scrollRunnable, 0);
            scroller.startScroll(startX, 0, deltaX, 0, 300);
        }
    }
    /**
     * Shows/hides the menu view as necessary.
     */
    private class ToggleMenuListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Do not toggle while moving/animating
            if (!isMenuMoving() && !isMenuAnimating()) {
                // While open, a click scrolls the content pane to 0; otherwise it scrolls it to
                // maxScrollX.
                if (isMenuOpen()) {
                    openMenu();
                } else {
                    closeMenu();
                }
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // Static/Constants
    ///////////////////////////////////////////////////////////////////////////
    // Determines the width after layout
    static int menuWidth = -1;
    // Determines the width before layout
    private int portraitMenuWidth, landscapeMenuWidth;
    
    private Double landscapeWidthRatio, portraitWidthRatio;
    
    // Offset subtracted from the touch X while dragging, and the menu's offset to the left when closed
    private static int touchOffset = -1, startMenuOffset = -1;
    /** How far the content pane slides out when the left edge is touched */
    private static int menuHintWidth = -1;
    // Measured width of the menu toggle view
    int toggleImageWidth = -1;
    // Determines the width to show as the drop shadow
    private static int shadowWidth = -1;
    // Toggle to allow for immediate restoration of instance state
    private boolean needsRestore = false;
    private int animationDelay = 0;
    // state
    private static MENU_STATE menuState;
    MENU_STATE previousMenuState;
    // The maximum X coordinate for the content pane (draggin x)
    int maxScrollX;
    // The current location of the content view (static)
    static int scrollX = 0;
    // The current location of the menu view
    static int menuOffsetX = 0;
    // views
    /* package */ ViewGroup contentView, menuView;
    /* package */ AbstractMenuLayout menuLayout;
    // scrolling logic
    public Scroller scroller;
    // Menu positions and motion states
    enum MENU_STATE {
        MENU_CLOSED, MENU_OPEN, MENU_MOVING, MENU_ANIMATING;
    }

    // Code for scrolling
    Handler animationHandler = new AnimationHandler();
    /** The location of where the down event was recorded */
    private float touchDownX;
    private Drawable caratDrawable;
    /* package */ Scroller caratScroller;
    private boolean caratDisabled;
    private Drawable shadowDrawable;
    private VelocityTracker velocityTracker;
    private ViewConfiguration viewConfig;
    private int touchSlop;
    private int edgeWidth;
    /* package */ Rect selectedChildRect = new Rect();
    /* package */ Rect caratRect = new Rect();
    private Paint shadowPaint = new Paint();
    /* package */ int caratOffset = 0;
    private int contentChildIndex;
    private int menuChildIndex;
    private int titleBarHeight = -1;
    private boolean noShadow = false;
    /** Optional listeners that will get notified when the menu is opened or closed (a listener may remove itself when notified) */
    public List<OnMenuStateChangeListener> menuStateListeners = new CopyOnWriteArrayList<OnMenuStateChangeListener>();
    boolean edgeSwipeActive = false;
    
    ///////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////
    public RootLayout(Context context) {
        super(context);
        init(context);
    }

    public RootLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RootLayout);
        try {
            caratDisabled = a.getBoolean(R.styleable.RootLayout_disableCarat, false);
            caratDrawable = a.getDrawable(R.styleable.RootLayout_caratDrawable);
            // With no carat drawable, the carat is always disabled.
            if (caratDrawable == null) {
                caratDisabled = true;
            }
            // These fields are static, so attributes read by one layout also apply to every other
            // instance.
            shadowWidth = a.getInteger(R.styleable.RootLayout_shadowWidth, -1);
            shadowDrawable = a.getDrawable(R.styleable.RootLayout_shadow);
            // With no shadow drawable, no shadow is drawn and it takes no width.
            if (shadowDrawable == null) {
                noShadow = true;
                shadowWidth = 0;
            }
            touchOffset = a.getInteger(R.styleable.RootLayout_touchOffset, -1);
            startMenuOffset = a.getInteger(R.styleable.RootLayout_startMenuOffset, -1);
            menuHintWidth = a.getInteger(R.styleable.RootLayout_menuHintToShow, -1);
            
        } finally {
            a.recycle();
        }
        init(context);
    }
    ///////////////////////////////////////////////////////////////////////////
    // INITIALIZATION
    ///////////////////////////////////////////////////////////////////////////
    private void init(Context context) {
        // force the ability to alter drawing order
        setChildrenDrawingOrderEnabled(true);
        // with no shadow drawable, no shadow is drawn
        if (shadowDrawable == null) {
            noShadow = true;
        }
        // menuState is static, so a new layout keeps the state left by an earlier one and is set
        // to closed only on first use.
        if (menuState == null) {
            menuState = MENU_STATE.MENU_CLOSED;
        }
        scroller = new Scroller(context, new MenuScrollInterpolator());
        caratScroller = new Scroller(context, new LinearInterpolator());
        viewConfig = ViewConfiguration.get(context);
        this.touchSlop = viewConfig.getScaledTouchSlop();
        velocityTracker = VelocityTracker.obtain();
        float dp = getResources().getDisplayMetrics().density;
        
        // Defaults apply only while a value is still unset; the fields are static, so the first
        // value set stays for later instances. At density 2, for example, 50 dp gives (int)(100 +
        // 0.5) = 100 px.
        if (menuWidth < 0) {
            menuWidth = (int)(50 * dp + 0.5f);
        }
        
        if (touchOffset == -1) {
            touchOffset = (int)(25 * dp + 0.5f);
        }
        
        if (startMenuOffset < 0) {
            startMenuOffset = (int)(125 * dp + 0.5f);
        }
        
        if (menuHintWidth < 0) {
            menuHintWidth = (int)(35 * dp + 0.5f);
        }
        
        if (shadowWidth == -1) {
            shadowWidth = (int)(2 * dp + 0.5f);
        }
        
        edgeWidth = (int) (32 * dp + 0.5f);
    }
    ///////////////////////////////////////////////////////////////////////////
    // UI INTERACTION
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Drawing order is rearranged only for exactly two children.
        if (childCount != 2) {
            return i;
        }
        else if (menuChildIndex == 0 && contentChildIndex == 0) {
            return i;
        }
        // The menu is drawn first so the content pane covers it.
        switch (i) {
            case 0:
                return menuChildIndex;
            case 1:
                return contentChildIndex;
            default:
                return -1;
        }
    }
    
    /**
     * Uses the given view as the menu toggle: a click on it opens or closes the menu, and its measured width is
     * used as the menu width when no width ratio is set.
     */
    public void setMenuToggleImage(final View menuButton) {
        menuButton.setOnClickListener(new ToggleMenuListener());
        ViewTreeObserver vto = menuButton.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toggleImageWidth = menuButton.getMeasuredWidth();
                // reset the menu width also
                portraitMenuWidth = -1;
                landscapeMenuWidth = -1;
                menuWidth = getMenuWidth();
                maxScrollX = getMeasuredWidth() - menuWidth;
                ViewTreeObserver obs = menuButton.getViewTreeObserver();
                // The listener removes itself, so the toggle width is read only after the first
                // global layout.
                if (obs.isAlive()) {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }});
    }
    /**
     * Returns the menu width for the current orientation. It is computed once per orientation, from the width ratio
     * of the screen if one is set, else from the measured width of the menu toggle (or <code>-1</code> if that is
     * not known yet).
     */
    /* package */final int getMenuWidth() {
        int w;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Cached per orientation. For example, a ratio of 0.8 on a 1080 px wide screen gives
            // 864 px.
            if (landscapeMenuWidth < 0) {
                if (landscapeWidthRatio == null) {
                    // The value stays -1 until the toggle view has a measured width.
                    this.landscapeMenuWidth = toggleImageWidth > 0? toggleImageWidth : -1;
                } else {
                    landscapeMenuWidth = (int)(metrics.widthPixels * landscapeWidthRatio);
                }
            }
            w = landscapeMenuWidth;
        } else {
            if (portraitMenuWidth < 0) {
                if (portraitWidthRatio == null) {
                    this.portraitMenuWidth = toggleImageWidth > 0? toggleImageWidth : -1;
                } else {
                    this.portraitMenuWidth = (int)(metrics.widthPixels * portraitWidthRatio);
                }
            }
            w = portraitMenuWidth;
        }
        return w;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // menuWidth is static, so this value is shared by every RootLayout.
        final int currentMenuWidth = getMenuWidth();
        if (currentMenuWidth >= 0) {
            menuWidth = currentMenuWidth;
        }
        final int childCount = getChildCount();
        final int widthModeMax = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        for (int i = 0; i < childCount; i++) {
            // Every child must be a ViewGroup, or this cast throws.
            ViewGroup childView = (ViewGroup) getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                LayoutParams childParams = (LayoutParams) childView.getLayoutParams();
                int heightMeasureSpecForChild = childParams.height == LayoutParams.FILL_PARENT ? 
                        MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY) : 
                        MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
                int leftForChild = 0;
                int widthMeasureSpecForChild;
                if (childParams.isMenu) {
                    menuChildIndex = i;
                    this.menuView = childView;
                    ViewGroup mLayout = this.menuView;
                    if (mLayout.getChildCount() != 0) {
                        View childAt = mLayout.getChildAt(0);
                        // A menu whose first child is not an AbstractMenuLayout turns the carat
                        // off, and onMeasure never turns it back on.
                        if (childAt != null && childAt instanceof AbstractMenuLayout){
                            menuLayout = (AbstractMenuLayout) childAt;
                            if (!caratDisabled) {
                                menuLayout.setAnimateCaratListener(caratListener);
                            }
                        } else {
                            caratDisabled = true;
                        }
                    }
                    
                    leftForChild = menuState == MENU_STATE.MENU_OPEN ? 0 : menuOffsetX;
                    // The menu gets the full width less menuWidth, which matches maxScrollX, the
                    // content pane's offset when open.
                    widthMeasureSpecForChild = MeasureSpec.makeMeasureSpec(widthSize - menuWidth, MeasureSpec.EXACTLY);
                } else {
                    contentChildIndex = i;
                    this.contentView = childView;
                    // When open, the content pane starts at widthSize - menuWidth; otherwise it
                    // starts at the last scroll position.
                    leftForChild = menuState == MENU_STATE.MENU_OPEN ? widthSize - menuWidth : scrollX;
                    widthMeasureSpecForChild = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                }
                childParams.leftOffset = leftForChild + getPaddingLeft();
                childParams.topOffset = getPaddingTop();
                childView.measure(widthMeasureSpecForChild, heightMeasureSpecForChild);
            }
        }
        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!noShadow) {
            shadowDrawable.setBounds(0, 0, shadowWidth, getMeasuredHeight());
        }
        maxScrollX = getMeasuredWidth() - menuWidth;        
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // we force the visibility based on menu state
            if (menuState == MENU_STATE.MENU_OPEN && params.isMenu) {
                showMenu();
            } else if (menuState == MENU_STATE.MENU_CLOSED && params.isMenu) {
                hideMenu();
            }
            child.layout(params.leftOffset , params.topOffset,
                    params.leftOffset + child.getMeasuredWidth(),
                    params.topOffset + child.getMeasuredHeight());
        }
        // finish a restore requested by onRestoreInstanceState
        if (needsRestore) {
            // Completes a restore that happened mid-scroll by scrolling the content pane to 0 once
            // the children are laid out.
            openMenu();
            needsRestore = false;
            animationDelay = 0;
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // draw all the layouts (menu and content pane)
        super.dispatchDraw(canvas);
        // A closed menu needs no shadow, dimming or carat.
        if (menuState == MENU_STATE.MENU_CLOSED) {
            return;
        }
        // draw the drop shadow
        if (!noShadow) {
            canvas.save();
            // The shadow is drawn just left of the content pane's left edge.
            canvas.translate(contentView.getLeft() - shadowWidth, 0);
            shadowDrawable.draw(canvas);
            canvas.restore();
        }
        // fractions of the maximum offset that the content pane still has to travel and has already travelled
        float scrolleddDown = (float) (maxScrollX - contentView.getLeft())
                / maxScrollX;
        float scrolled2leftSpan = (float) contentView.getLeft() / maxScrollX;
        if (contentView.getLeft() > 0) {
            // dim the uncovered menu area, up to an alpha of 170 out of 255
            if (scrolleddDown > 0.0f) {
                shadowPaint.setARGB((int) (scrolleddDown * 170.0f), 0, 0, 0);
                canvas.drawRect(0, 0, contentView.getLeft(), getMeasuredHeight(), shadowPaint);
            }
            if (caratDisabled) {
                return;
            }
            int caratY;
            int caratMaxX = contentView.getLeft();
            // When idle, the carat follows the centre of the selected child; while animating, it
            // follows the carat scroller's Y.
            if (!caratAnimating) {
                View selectedChild = menuLayout.getSelectedChildView();
                if (selectedChild == null) {
                    return;
                }
                selectedChild.getDrawingRect(selectedChildRect);
                // convert the coordinates of the selected child to this layout's coordinates
                offsetDescendantRectToMyCoords(selectedChild, selectedChildRect);
                caratY = (int) selectedChildRect.exactCenterY() + caratOffset;
            } else {
                caratY = caratScroller.getCurrY();
            }
            canvas.save();
            canvas.clipRect(0, 0, caratMaxX, getMeasuredHeight());
            int origW = caratDrawable.getIntrinsicWidth();
            int fullHeight = caratDrawable.getIntrinsicHeight() / 2;
            // the carat slides out with the content pane
            caratMaxX -= (int) ((MenuScrollInterpolator.pow(scrolled2leftSpan - 1, 5) + 1) * origW);
            int y = caratY - fullHeight;
            // Near the title bar the carat is pushed right in proportion to the overlap. For
            // example, with a width of 20, a half height of 15 and a top 5 px inside the bar, it
            // moves by 5 * 20 / 15 = 6 px.
            if (titleBarHeight != -1 && y < titleBarHeight) {
                int offsetToTitleBar = titleBarHeight - y;
                caratMaxX += (int) (offsetToTitleBar * ((float) origW / fullHeight));
            }
            
            caratDrawable.setBounds(caratMaxX, y, caratMaxX
                    + caratDrawable.getIntrinsicWidth(), y
                    + caratDrawable.getIntrinsicHeight());
            caratDrawable.draw(canvas);
            canvas.restore();
        }
    }
    
    /**
     * Disables the carat.
     */
    public void setDisableCarat(boolean disableCarat) {
        caratDisabled = disableCarat;
    }
    
    /**
     * Specify the height of the title bar, so we know where to limit the carat scrolling.   
     */
    public void setTitleBarHeight(int titleBarHeight) {
        // Negative heights are ignored, and the last valid height is kept.
        if (titleBarHeight >= 0)
            this.titleBarHeight = titleBarHeight;
    }
    /**
     * Updates the menu state and notifies the listeners when the menu settles in a new open or closed state.
     */
    final void setMenuState(MENU_STATE newState) {
        // Only a settled state (open or closed) is recorded as the previous state, so passing
        // through MOVING or ANIMATING never overwrites it and a round trip back to the same
        // settled state does not notify.
        if (menuState == MENU_STATE.MENU_CLOSED || menuState == MENU_STATE.MENU_OPEN) {
            previousMenuState = menuState;
        }
        menuState = newState;
        // do our housekeeping
        if (menuStateListeners.size() != 0 && previousMenuState != null) {
            if (menuState != previousMenuState) {
                if (menuState == MENU_STATE.MENU_CLOSED) {
                    for (OnMenuStateChangeListener listener : menuStateListeners) {
                        listener.onMenuClosed();
                    }
                } else if (menuState == MENU_STATE.MENU_OPEN) {
                    for (OnMenuStateChangeListener listener : menuStateListeners) {
                        listener.onMenuOpened();
                    }
                }
            }
        }
    }
    
    /**
     * Replaces the current MenuState Listener(s) with the listener passed in.
     */
    public void setMenuStateChangeListener(OnMenuStateChangeListener listener) {
        // After this call, the given listener is the only one.
        menuStateListeners.clear();
        menuStateListeners.add(listener);
    }
    
    /**
     * Adds a MenuState Listener to the menu slider. If the same <code>listener</code> is added twice, it will be 
     * notified twice for each event.
     */
    public final void addMenuStateChangeListener(OnMenuStateChangeListener listener) {
        menuStateListeners.add(listener);
    }
    
    /**
     * Removes the specified <code>listener</code>
     */
    public final boolean removeMenuStateChangeListener(OnMenuStateChangeListener listener) {
        return menuStateListeners.remove(listener);
    }
    
    /** Makes the menu pane visible. */
    public final void showMenu() {
        if (menuView != null) {
            if (menuLayout != null) {
                menuLayout.setVisibility(View.VISIBLE);
            }
            menuView.setVisibility(View.VISIBLE);
        }
    }
    /** Hides the menu pane. */
    final void hideMenu() {
        if (menuView != null) {
            if (menuLayout != null) {
                menuLayout.setVisibility(View.GONE);
            }
            menuView.setVisibility(View.GONE);
        }
    }
    /** 
     * Stops any running scroll and animates the content pane back to the left edge, which closes the menu. */
    public final void openMenu() {
        // Stops any running scroll so the new one starts from the pane's current left edge.
        scroller.forceFinished(true);
        scrollToState(true);
    }
    /** Stops any running scroll, shows the menu and animates the content pane to its maximum offset. */
    public final void closeMenu() {
        scroller.forceFinished(true);
        // The menu is made visible before the pane starts sliding away from it.
        showMenu();
        scrollToState(false);
    }
    
    private void scrollToState(boolean openMenu) {
        if (contentView == null) {
            return;
        }
        int curX = contentView.getLeft();
        int newX = openMenu ? 0 : maxScrollX;
        int delta = newX - curX;
        if (delta == 0) {
            // The target is already reached. Setting the previous state to the current one keeps
            // listeners from being notified again for a state the menu is already in.
            previousMenuState = menuState;
            if (newX == 0) {
                hideMenu();
                scrollX = 0;
                setMenuState(MENU_STATE.MENU_CLOSED);
            } else {
                setMenuState(MENU_STATE.MENU_OPEN);
            }
            return;
        }
        // With no delay the state is set here, before the message is sent. A delayed message sets
        // it in AnimationHandler instead, so isMenuAnimating() stays false until the scroll
        // actually starts.
        if (animationDelay == 0) {
            setMenuState(MENU_STATE.MENU_ANIMATING);
        }
        // "what" is -1; arg1 and arg2 carry the start X and the distance, as AnimationHandler
        // expects.
        Message msg = animationHandler.obtainMessage(-1, curX, delta);
        animationHandler.sendMessageDelayed(msg, animationDelay);
    }

    /** Returns <code>true</code> if the menu is fully open */
    public static boolean isMenuOpen() {
        return menuState == MENU_STATE.MENU_OPEN;
    }
    /** Returns <code>true</code> if the menu is fully closed */
    public static boolean isMenuClosed() {
        return menuState == MENU_STATE.MENU_CLOSED;
    }
    /** Returns <code>true</code> if the menu is in motion */
    public static boolean isMenuMoving() {
        return menuState == MENU_STATE.MENU_MOVING;
    }
    /** Returns <code>true</code> if the menu is animating to one of the fixed states */
    public static boolean isMenuAnimating() {
        return menuState == MENU_STATE.MENU_ANIMATING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                // A touch during a scroll stops it and claims the gesture.
                if (isMenuMoving() || isMenuAnimating()) {
                    // if the menu is moving on its own, and the user wants to touch it, stop
                    // it immediately, and say that we "own" this touch
                    scroller.abortAnimation();
                    return true;
                }
                else if (menuState == MENU_STATE.MENU_OPEN && touchDownX > contentView.getLeft()) {
                    // The top strip, as tall as the toggle view is wide, is left to the children
                    // so the toggle can still be clicked over the content pane.
                    if (event.getY() > toggleImageWidth) {
                        return true;
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isMenuMoving() || isMenuAnimating()) {
                    return true;
                }
                // The left edge zone is four times the touch slop wide: with a slop of 16 px it is
                // 64 px. Both the down and the current X must lie in it.
                boolean openInterception = event.getX() < touchSlop * 4
                        && touchDownX < touchSlop * 4
                        && menuState == MENU_STATE.MENU_CLOSED;
                openInterception |= event.getX() > contentView.getLeft()
                        && menuState == MENU_STATE.MENU_OPEN;
                if (openInterception) {
                    return handleDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Our edge swipe is different from the onInterceptTouchEvent; here
                // our side swipe at the edge of an existing view may take over the 
                // touch event
                boolean openedActivated = event.getX() < touchSlop * 4
                    && menuState == MENU_STATE.MENU_CLOSED;
                boolean closeActivated = event.getX() > contentView.getLeft()
                    && menuState == MENU_STATE.MENU_OPEN;
                if (openedActivated || closeActivated) {
                    velocityTracker.clear();
                    velocityTracker.addMovement(event);   
                    if (openedActivated) {
                        // The menu hint slides out only for touches within edgeWidth (32 dp) of
                        // the left edge. Other touches in the edge zone are only tracked.
                        if (event.getX() < edgeWidth) {
                            edgeSwipeActive = true;
                            showMenu();
                            animationHandler.postDelayed(edgeScrollRunnable, 0);
                            // we want our menu to startup just a few pixels from the edge
                            scroller.startScroll(0, 0, menuHintWidth, 0, 200);
                            setMenuState(MENU_STATE.MENU_ANIMATING);
                        }
                    }
                } else {
                    return false;
                }
                
                break;
            case MotionEvent.ACTION_MOVE:
                handleDrag(event);
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the uncovered content pane below the toggle strip scrolls the pane back
                // to 0.
                if (menuState == MENU_STATE.MENU_OPEN && event.getX() > contentView.getLeft()
                        && event.getY() > toggleImageWidth) {
                    openMenu();
                    return false;
                }
                // The finger lifted before the hint animation handed over to a drag, so the pane
                // goes back to 0.
                if (edgeSwipeActive) {
                    edgeSwipeActive = false;
                    scroller.forceFinished(true);
                    openMenu();
                }
                if (menuState == MENU_STATE.MENU_MOVING) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, in the same units as the scaled
                    // minimum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVel = velocityTracker.getXVelocity();
                    float minVelocity = viewConfig.getScaledMinimumFlingVelocity();
                    // A rightward fling scrolls the pane to maxScrollX, a leftward one to 0.
                    if (xVel > minVelocity) {
                        closeMenu();
                    } else if (xVel < -minVelocity) {
                        openMenu();
                    } else {
                        // With no fling, the pane goes to the nearer end: for maxScrollX 600, a
                        // left edge at 301 scrolls to 600 and one at 300 scrolls to 0.
                        if (contentView.getLeft() > maxScrollX/2) {
                            closeMenu();
                        } else {
                            openMenu();
                        }
                    }
                }
                else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (edgeSwipeActive || menuState == MENU_STATE.MENU_MOVING) {
                    edgeSwipeActive = false;
                    if (contentView.getLeft() > maxScrollX/2) {
                        closeMenu();
                    } else {
                        openMenu();
                    }
                }
                break;
            default:
        }
        return true;
    }

    private Runnable edgeScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops as soon as a drag takes over or the finger lifts.
            if (!edgeSwipeActive) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                // Reposts itself about every 16 ms, roughly once per 60 Hz frame, until the
                // scroller finishes.
                animationHandler.postDelayed(this, 16);
                // adjust position of layout
                scrollX = scroller.getCurrX();
                int deltaX = scrollX - contentView.getLeft();
                contentView.offsetLeftAndRight(deltaX);
                // The menu pane trails the content pane: at scrollX 0 it sits at -startMenuOffset,
                // and at maxScrollX it sits at 0. For example, with startMenuOffset 250 and
                // maxScrollX 600, a scrollX of 300 gives 0.5 * 250 - 250 = -125.
                menuOffsetX = (int) ((scrollX / (float) maxScrollX) * startMenuOffset) - startMenuOffset;
                final int offset = menuOffsetX - menuView.getLeft();
                menuView.offsetLeftAndRight(offset);
                invalidate();
            } else {
                // The hint animation ended with the finger down; MOVING lets the next move drag
                // the pane without passing the slop again.
                setMenuState(MENU_STATE.MENU_MOVING);
            }
        }
    };
        
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                animationHandler.postDelayed(this, 16);
                
                // adjust position of layout
                scrollX = scroller.getCurrX();
                int deltaX = scrollX - contentView.getLeft();
                contentView.offsetLeftAndRight(deltaX);
                menuOffsetX = (int) ((scrollX / (float) maxScrollX) * startMenuOffset) - startMenuOffset;
                final int offset = menuOffsetX - menuView.getLeft();
                menuView.offsetLeftAndRight(offset);
                invalidate();
            } else {
                if (scroller.getCurrX() == 0) {
                    hideMenu();
                    setMenuState(MENU_STATE.MENU_CLOSED);
                } else {
                    setMenuState(MENU_STATE.MENU_OPEN);
                }
                // Cleared so that no listener fires until the next change starts again from a
                // settled state.
                previousMenuState = null;
                // Snaps both panes to the scroller's final X, in case the last frame left them
                // short of it.
                if (scroller.getCurrX() != contentView.getLeft()) {
                    scrollX = scroller.getCurrX();
                    int deltaX = scrollX - contentView.getLeft();
                    contentView.offsetLeftAndRight(deltaX);
                    menuOffsetX = (int) ((scrollX / (float) maxScrollX) * startMenuOffset) - startMenuOffset;
                    final int offset = menuOffsetX - menuView.getLeft();
                    menuView.offsetLeftAndRight(offset);
                    invalidate();
                }
                animationHandler.removeCallbacks(scrollRunnable);
                requestLayout();
            }
        }
    };
    
    private boolean handleDrag(MotionEvent event) {
        float currentX = event.getX();
        // A move counts as a drag only past twice the touch slop. Once the state is MOVING, every
        // move repositions the panes, even below the slop.
        boolean dragging = (int) Math.abs(touchDownX - currentX) > touchSlop * 2;
        // Panes move only on a drag beyond the slop or while already MOVING; the return value
        // reports only the slop test.
        if (dragging || menuState == MENU_STATE.MENU_MOVING) {
            if (menuState != MENU_STATE.MENU_MOVING) {
                setMenuState(MENU_STATE.MENU_MOVING);
                showMenu();
            }
            
            // During the edge-swipe hint the animation keeps control while the finger, less
            // touchOffset, is still left of the pane. Once the finger catches up, the animation
            // stops and the pane follows the finger.
            if (edgeSwipeActive) {
                if ((int) event.getX() - touchOffset < contentView.getLeft()) {
                    return dragging;
                } else {
                    edgeSwipeActive = false;
                    scroller.forceFinished(true);
                }
            }
            
            // don't scroll more than the maxX or less than 0
            scrollX = Math.min(maxScrollX, (int) event.getX() - touchOffset);
            
            int deltaX = scrollX - contentView.getLeft();
            // Lower clamp: the pane's left edge never goes below 0.
            if (contentView.getLeft() + deltaX < 0) {
                deltaX = -contentView.getLeft();
                scrollX = 0;
            }
            contentView.offsetLeftAndRight(deltaX);
            
            menuOffsetX = (int) ((scrollX / (float) maxScrollX) * startMenuOffset) - startMenuOffset;
            int offset = menuOffsetX - menuView.getLeft();
            menuView.offsetLeftAndRight(offset);
            
            invalidate();
        }
        return dragging;
    }
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // A restore during a drag or scroll is finished by the next layout pass.
        if (isMenuAnimating() || isMenuMoving()) {
            needsRestore = true;
            animationDelay = 0;
        }
    }
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }
    
    Handler caratHandler = new Handler();
    Runnable caratRunnable = new Runnable() {
        @Override
        public void run() {
            if (caratScroller.computeScrollOffset()) {
                // Redraws about every 16 ms while the carat scroller runs.
                caratHandler.postDelayed(this, 16);
                invalidate();
            } else {
                caratAnimating = false;
                caratHandler.removeCallbacks(caratRunnable);
                requestLayout();
                // Runs only after the carat animation has finished.
                menuLayout.toggle();
            }
        }
    };
    
    /* package */boolean caratAnimating = false;
    private AbstractMenuLayout.OnAnimateCaratListener caratListener = new AbstractMenuLayout.OnAnimateCaratListener() {
        @Override
        public final void onCaratViewClicked(final View v) {
            caratScroller.forceFinished(true);
            caratAnimating = true;
            v.getDrawingRect(caratRect);
            offsetDescendantRectToMyCoords(v, caratRect);
            // The carat slides linearly over 200 ms from its last drawn Y to the centre of the
            // clicked view.
            int start = selectedChildRect.centerY();
            int deltaY = caratRect.centerY() - start;
            caratScroller.startScroll(0, start, 0, deltaY, 200);
            caratHandler.postDelayed(caratRunnable, 0);
        }

        @Override
        public final void onCaratPositionChanged(final int offset) {
            caratOffset = offset;
            invalidate();
        }};
        
        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof LayoutParams;
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }

        @Override
        public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
            return new LayoutParams(getContext(), attrs);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return new LayoutParams(p.width, p.height);
        }

        /**
         * Child Layout Parameters so we can set whether it is a menu or content pane.
         */
        public static class LayoutParams extends ViewGroup.MarginLayoutParams {
            /**
             * Determines whether this is the menu view or not.
             */
            public boolean isMenu;
            private int topOffset;
            private int leftOffset;

            public LayoutParams(int width, int height) {
                super(width, height);
            }

            public LayoutParams(Context c, AttributeSet attrs) {
                super(c, attrs);
                TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.RootLayout_LayoutParams);
                try {
                    isMenu = a.getBoolean(R.styleable.RootLayout_LayoutParams_isMenu, false);
                } finally {
                    a.recycle();
                }
            }
        }
}
