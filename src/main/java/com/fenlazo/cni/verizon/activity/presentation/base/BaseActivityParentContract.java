package com.fenlazo.cni.verizon.activity.presentation.base;

import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * BaseActivityParentContract - Contains the Parent Container View and Presenter for the activity pages.
 * The container holds a pager whose pages can be switched between one another.
 */
public interface BaseActivityParentContract {
    /**
     * View class for BaseParentActivity Contract.
     */
    interface View extends ConductorContract.View {
        /**
         * Get the offset of the page currently shown.
         * @return  the current pager position.
         */
        int getCurrentOffset();

        /**
         * Set up the pager and show the page at the given offset.
         */
        void setCurrentOffset(int offset);

        /**
         * Set the date label shown in the header.
         * @param text formatted date text
         */
        void setDateText(String text);

        /**
         * Set the users name shown in the toolbar.
         * @param userName user set name
         */
        void setUserName(String userName);

        /**
         * Enabled next and previous buttons appropriately.
         * @param enablePrevious should user be able to click the previous button
         * @param enableNext     Should user be able to click the next button
         */
        void setNavigationEnabled(boolean enablePrevious, boolean enableNext);

        /**
         * Show a non specific generic error.
         */
        void showGenericError();

        /**
         * Refresh the page at the given offset.
         * @param currentOffset offset of the page to refresh
         */
        void refreshPage(int currentOffset);
    }

    /**
     * Presenter class for BaseParentActivity contract.
     * @param <V>   View
     */
    interface Presenter<V extends View> extends ConductorContract.Presenter<V> {
        /**
         * When the page is selected, refresh it and update the date text.
         * @param currentPage  offset of the selected page
         */
        void onPageSelected(int currentPage);
    }
}
