/*
 * Reports each touch-driven scroll to a listener as one start/end pair of vertical offsets. A
 * touch-down, seen in onInterceptTouchEvent, opens a gesture and cancels any pending report. While
 * the gesture is open, onScrollChanged records the first old offset and the latest new one.
 * Lifting the finger schedules a report 300 ms later on a Handler bound to the constructing
 * thread's looper; that report closes the gesture and calls the listener. With no listener set,
 * none of this tracking happens.
 */
package com.fenlazo.sidenav.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MenuScrollView extends ScrollView{
    public interface OnScrollChangeListener{
        void onScrollChange(int start,int end);
    }

    MenuScrollView.OnScrollChangeListener listener;
    int startScrollY;
    int scrollY;
    boolean scrolling = false;
    private Handler handler = new Handler();
    public MenuScrollView(Context context) {
        super(context);
    }

    public MenuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        if(listener!=null){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(scrollEndTask);
                    // -1 marks that no start offset has been captured yet; if nothing scrolls
                    // before the report, the listener receives -1 as the start.
                    startScrollY = -1;
                    scrolling = true;
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {

        if(listener!=null){
            switch (ev.getAction()){
                case MotionEvent.ACTION_UP:
                    // The 300 ms delay lets a fling that follows the lift keep updating scrollY
                    // before the report is sent, and a new touch-down within that time cancels the
                    // report.
                    handler.postDelayed(scrollEndTask, 300);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener!=null){
            if(!scrolling)
                return;
            // Only the first change of a gesture sets the start, so it holds the offset from
            // before any movement; changes 0→40 then 40→90 give start 0 and end 90.
            if(startScrollY==-1){
                startScrollY = oldt;
            }
            scrollY = t;
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener){
        this.listener = listener;
    }

    private Runnable scrollEndTask = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag first makes onScrollChanged ignore any later movement until the
            // next touch-down.
            scrolling = false;
            listener.onScrollChange(startScrollY,scrollY);
        }
    };
}
