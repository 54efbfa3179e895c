package com.fenlazo.locator.presentation.history.singlerecord;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.ui.feedback.ActivityRunner;

/**
 * One record of a member's location history, shown on the map.
 */
public interface SingleRecordHistoryContract {

    interface View extends ConductorContract.View, ActivityRunner {

        /** Shows the record and puts it (and the place it fell in) on the map. */
        void bindModel(SingleRecordHistoryViewModel model);
    }

    interface Presenter extends ConductorContract.Presenter<View> {
    }
}
