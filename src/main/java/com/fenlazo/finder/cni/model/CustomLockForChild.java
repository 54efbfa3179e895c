package com.fenlazo.finder.cni.model;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;

/**
 * Plain holder. windowId and activityWindow are set independently, and this class never keeps them
 * consistent.
 */
public class CustomLockForChild {
    /**
     * Stored as an opaque string; this class does not parse or validate day or timeFrame.
     */
    private String day;
    private String timeFrame;
    private long windowId;
    private ActivityWindowBase activityWindow;

    /**
     * getDay
     * @return day
     */
    public String getDay() {
        return day;
    }

    /**
     * setDay
     * @param day day
     */
    public void setDay(String day) {
        this.day = day;
    }

    /**
     * getActivityWindow
     * @return activityWindow of the child
     */
    public ActivityWindowBase getActivityWindow() {
        return activityWindow;
    }

    /**
     * setActivityWindow
     * @param activityWindow activityWindow of the child
     */
    public void setActivityWindow(ActivityWindowBase activityWindow) {
        this.activityWindow = activityWindow;
    }

    /**
     * getWindowId
     * @return the window ID
     */
    public long getWindowId() {
        return windowId;
    }

    /**
     * setWindowId
     * @param windowId window ID
     */
    public void setWindowId(long windowId) {
        this.windowId = windowId;
    }

    /**
     * getTimeFrame
     * @return the time frame
     */
    public String getTimeFrame() {
        return timeFrame;
    }

    /**
     * setTimeFrame
     * @param timeFrame timeFrame
     */
    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }
}
