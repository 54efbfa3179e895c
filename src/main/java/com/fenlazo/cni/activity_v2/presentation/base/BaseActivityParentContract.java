/*
 * Contract for a paged activity parent: the view shows a user name and date text, toggles next and
 * previous controls, selects pages and keeps an offset, and the presenter hears page selections.
 */
package com.fenlazo.cni.activity_v2.presentation.base;

import com.fenlazo.ring.commons.base.ConductorContract;

public interface BaseActivityParentContract {

    interface View extends ConductorContract.View {
        void setUserName(String title);

        void setDateText(String label);

        void setControlsEnabled(boolean nextEnabled, boolean previousEnabled);

        void selectPage(int position);

        int getCurrentOffset();

        void setCurrentOffset(int offset);
    }

    interface Presenter < V extends View> extends ConductorContract.Presenter<V> {
        void onPageSelected(int position);
    }
}
