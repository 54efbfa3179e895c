/*
 * Extends the support ViewPager with control over how long animated page changes take and whether
 * touch swiping is allowed. The constructor reads an optional offscreen page limit from XML. It
 * then uses reflection to replace the pager's private scroller with SpeedScroller, which ignores
 * the duration it is given and reads scrollDuration instead. scrollToPage sets that field just
 * before starting a scroll and restores it afterwards, and both touch overrides check swipeable
 * before passing events on.
 */
package com.fenlazo.finder.cni.pagecontroller;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.fenlazo.finder.cni.R;

import java.lang.reflect.Field;

public class HorizontalPager extends ViewPager {

    /**
     * Milliseconds that SpeedScroller applies to every scroll; scrollToPage scales it for
     * multi-page jumps and then puts it back to this default.
     */
    private int scrollDuration = 300;
    private boolean swipeable = true;

    public HorizontalPager(Context context) {
        super(context);
    }

    public HorizontalPager(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public HorizontalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        this.setPageMargin(0 * dm.widthPixels);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalPager);
        // Index 0 is the first attribute of the HorizontalPager styleable; -1 means the attribute
        // was absent, which leaves ViewPager's own limit in place.
        int offScreenPageLimit = ta.getInt(0, -1);
        if (offScreenPageLimit != -1) {
            this.setOffscreenPageLimit(offScreenPageLimit);
        }
        // replace the pager's scroller so that scroll durations can be controlled
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new SpeedScroller(getContext(), new LinearInterpolator()));
        } catch (NoSuchFieldException e) {

        } catch (IllegalArgumentException e) {

        } catch (IllegalAccessException e) {

        }
        ta.recycle();
    }

    public final int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setCurrentPageIndex(int index) {
        this.setCurrentItem(index);
    }

    public final void scrollToPage(int page) {
        int current = this.getCurrentItem();
        int delta = page - current;
        // The duration grows with the number of pages crossed and is capped at 600: going from
        // page 1 to page 4 gives 300 × 3 = 900, clamped to 600; a one-page step keeps 300, and a
        // zero delta gives 0.
        this.scrollDuration *= Math.abs(delta);
        if (this.scrollDuration > 600) {
            this.scrollDuration = 600;
        }
        this.setCurrentItem(page, true);
        // Restored so that later scrolls, including those started by swipes, use the default
        // again.
        this.scrollDuration = 300;
    }

    public void setSwipeable(boolean enabled) {
        this.swipeable = enabled;

    }

    /**
     * Non-static so it reads the enclosing pager's current scrollDuration each time a scroll
     * starts.
     */
    public class SpeedScroller extends Scroller{

        public SpeedScroller(Context context,  Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean status = false;
        // When swiping is disabled, touches are neither intercepted nor consumed, so the user
        // cannot drag pages, while setCurrentItem and scrollToPage still move the pager.
        if (this.swipeable) {
            status = super.onInterceptTouchEvent(event);
        }
        return status;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean status = false;
        if (this.swipeable) {
            status = super.onTouchEvent(event);
        }
        return status;
    }
}
