package com.fenlazo.cni.webapp_platform.presentation.base;

import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract for a paged parent screen of a member's activity: the view shows the member's name and
 * the page of the selected day (offset in days before today), and reports page changes to the
 * presenter.
 */
public interface BaseActivityParentContract {

    interface View extends ConductorContract.View {
        void setUserName(String nameOrNumber);

        int getCurrentOffset();

        void setCurrentOffset(int offset);

        void updateForPage(int newPageOffset);
    }

    interface Presenter<V extends View> extends ConductorContract.Presenter<V> {
        void onPageSelected(int position);
    }
}
