/*
 * Declares the two sides of a dashboard widget: a presenter that takes a user id and call or text
 * clicks, and a view that dials or composes an SMS.
 */
package com.fenlazo.locator.presentation.dashboard.callandtext;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;

public interface CallAndTextWidgetContract {

    interface View extends ConductorContract.View {
        void dial(String mdn);

        void composeSms(String mdn);
    }

    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {
        void onCallClicked();

        void onTextClicked();
    }

}
