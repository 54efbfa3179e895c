/*
 * Wraps a view's existing touch listener so that, while Optimizely is enabled, each touch is also
 * checked for a circle drawn on the screen. A circle recognized in normal running mode switches
 * the app into edit mode. attach installs the wrapper, and onTouch forwards each event to the
 * wrapped listener and then to handleTouchEvent. handleTouchEvent collects points between press
 * and release, and isCircleGesture judges those points when the finger lifts.
 */
package com.optimizely.View;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.optimizely.Optimizely;
import com.optimizely.OptimizelyEditorModule;
import com.optimizely.ViewModule;

import java.util.ArrayList;
import java.util.List;

public class EditGestureListener implements View.OnTouchListener {
    @NonNull
    private final Optimizely optimizely;
    @NonNull
    private final ViewModule viewModule;
    @NonNull
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    /**
     * The listener that was on the view before wrapping; it may be null, in which case events are
     * only inspected.
     */
    private final View.OnTouchListener wrappedListener;
    private OptimizelyEditorModule editorModule;
    /**
     * Set to 1 by ACTION_DOWN while a gesture is being collected, and to 2 once ACTION_UP has
     * ended it; it starts at 0.
     */
    private int gestureState = 0;
    private int lastEventHash;

    private EditGestureListener(@Nullable View.OnTouchListener wrappedListener, 
                                @NonNull Optimizely optimizely, 
                                @NonNull OptimizelyEditorModule editorModule, 
                                @NonNull ViewModule viewModule) {
        this.wrappedListener = wrappedListener;
        this.editorModule = editorModule;
        this.optimizely = optimizely;
        this.viewModule = viewModule;
    }

    public static void attach(@NonNull View view, 
                              @NonNull Optimizely optimizely, 
                              @NonNull OptimizelyEditorModule editorModule, 
                              @NonNull ViewModule viewModule) {
        View.OnTouchListener listener = viewModule.getOnTouchListener(view, optimizely);
        // Skips views already wrapped, or whose listener viewModule.isNormalModeTouchHandler
        // accepts, so repeated attach calls never stack two wrappers on one view.
        if (!(listener instanceof EditGestureListener) && !(viewModule.isNormalModeTouchHandler(listener))) {
            view.setOnTouchListener(new EditGestureListener(listener, optimizely, editorModule, viewModule));
        }
    }

    /*
     * Skips an event that is already being handled, guarding against re-entrant calls for the same event.
     */
    @Override
    public boolean onTouch(View v, @NonNull MotionEvent event) {
        if (event.hashCode() != this.lastEventHash) {
            this.lastEventHash = event.hashCode();
            boolean handled = false;
            try {
                if (this.wrappedListener != null) {
                    // The return value comes only from the wrapped listener; with none, the event
                    // is reported as not consumed.
                    handled = this.wrappedListener.onTouch(v, event);
                }
            } finally {
                // Runs in finally, so the gesture is tracked even when the wrapped listener
                // throws.
                handleTouchEvent(event);
            }
            this.lastEventHash = 0;
            return handled;
        }
        return false;
    }

    private void handleTouchEvent(@NonNull MotionEvent event) {
        // collect point data from each onTouch event looking for circle geometry
        if (this.optimizely.isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new press discards the points of any earlier gesture.
                    this.points.clear();
                    this.gestureState = 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.gestureState == 1) {
                        // A move event batches earlier samples, and adding the historical points
                        // first keeps the path in time order before the current position.
                        int historicalPopulation = event.getHistorySize();
                        for (int i = 0; i < historicalPopulation; i++) {
                            Pair<Float, Float> pair = new Pair<>(event.getHistoricalX(i), event.getHistoricalY(i));
                            this.points.add(pair);
                        }
                        Pair<Float, Float> pair = new Pair<>(event.getX(), event.getY());
                        this.points.add(pair);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.gestureState == 1) {
                        this.gestureState = 2;
                        if(this.isCircleGesture() && 
                                Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
                            editorModule.getPreviewManager().startEditMode();
                        }
                    }
                    break;
            }
        }
    }

    /*
     * Checks whether the collected points lie roughly on a circle with an average radius of at least 100.
     */
    private boolean isCircleGesture() {
        // Fewer than 10 points is too little path to judge, so short taps and flicks are rejected.
        if (this.points.size() < 10) {
            return false;
        }

        float sumX = 0, sumY = 0;
        for(Pair<Float, Float> point : this.points) {
            sumX += point.first;
            sumY += point.second;
        }
        // The centroid of the points serves as the circle's center.
        float centerX = sumX / this.points.size();
        float centerY = sumY / this.points.size();

        float averageRadius = 0.0f;
        for(Pair<Float, Float> point : this.points) {
            averageRadius += Math.sqrt(Math.pow(point.first - centerX, 2) + Math.pow(point.second - centerY, 2));
        }
        averageRadius /= this.points.size();

        if (averageRadius < 100f) {
            return false;
        }

        float errorBound = 0.2f; //Maximum average fraction by which a point's radius may deviate from the average radius
        float variation = 0.0f;
        double thisRadius;
        for (Pair<Float, Float> point : this.points) {
            thisRadius = Math.sqrt(Math.pow(point.first - centerX, 2) + Math.pow(point.second - centerY, 2));
            variation += (Math.abs(averageRadius - thisRadius) / averageRadius);
        }
        variation /= this.points.size();
        // Example: 12 points evenly spaced on a circle of radius 150 give the center as centroid,
        // an average radius of 150 and a variation of 0, so the result is true. Points on a line
        // at ±30, ±90, ±150, ±210 and ±270 also average 150, but they deviate by 0.8, 0.4, 0, 0.4
        // and 0.8 of it. That averages 0.48 and fails the 0.2 bound.
        return variation < errorBound;
    }
}
