package com.fenlazo.locator.presentation.dashboard.controls;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;

/**
 * Base contract for implementing various controls on the dashboard
 */
public interface BaseControlsContract {
    /**
     * primaryColorAttrRes is only tested against zero. Its actual value never reaches the row.
     */
    interface View extends ConductorContract.View {
        /**
         * Provide the subtitle and its status, which will be located on a card
         *
         * @param subtitle text shown below the card title
         * @param primaryColorAttrRes 0 for the normal look, any other value for the accented one
         */
        void setSubtitleAndStatus(String subtitle, int primaryColorAttrRes);
    }

    /**
     * Presenters also receive user changes through SwappableUserId.
     */
    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {
        void onCardClicked();
    }
}
