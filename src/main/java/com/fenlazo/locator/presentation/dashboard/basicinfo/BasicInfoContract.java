package com.fenlazo.locator.presentation.dashboard.basicinfo;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;

/**
 * The dashboard's basic info card: the selected member's name, role and battery level.
 */
public interface BasicInfoContract {

    interface View extends ConductorContract.View {
        void showName(String name);

        void showRole(boolean parent);

        /** A level of BatteryStateModel.UNKNOWN_LEVEL hides the battery line. */
        void showBatteryLevel(int level);
    }

    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {
    }

    interface Injector {
        Presenter getPresenter();
    }
}
