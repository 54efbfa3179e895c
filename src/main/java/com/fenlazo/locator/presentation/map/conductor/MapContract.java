package com.fenlazo.locator.presentation.map.conductor;

import com.fenlazo.ring.commons.ui.MovingViewPortBehavior;

/**
 * Contract of the map of one member (MapViewController), which keeps the member in the part of
 * the screen above the bottom sheet.
 */
public interface MapContract {

    interface View extends BaseMapViewContract.View, MovingViewPortBehavior.ViewPortChangeListener {

        /**
         * Keeps the map's content above the given bottom padding (pixels).
         */
        void setBottomPadding(int bottomPadding, int durationMillis);
    }

    interface Presenter extends BaseMapViewContract.Presenter<View> {
    }
}
