package com.fenlazo.cni.contentfiltering.screens.websites.add;

import com.fenlazo.cni.contentfiltering.screens.websites.list.WebsitesViewEnum;
import com.fenlazo.ring.commons.base.ConductorContract;

import java.util.List;

/**
 * AddWebsite screen contract
 */
public interface AppControlsAddWebsiteContract {

    /**
     * setData fills one row per item type. A later item of the same type overwrites the row set by
     * an earlier one.
     */
    interface View extends ConductorContract.View {
        /**
         * Sets data to the list.
         * @param list list of items.
         */
        void setData(List<AddWebsiteData> list);

        /**
         * Navigate to website list screen.
         * @param userId userId
         * @param userName userName
         * @param type type of website list to show
         */
        void navigateToWebsiteList(String userId, String userName, WebsitesViewEnum type);

        /**
         * Navigate back.
         */
        void navigateBack();

        /**
         * Show error
         * @param e exception thrown that caused error
         */
        void showError(Throwable e);
    }

    /**
     * onWebsiteTypeClicked gets the type of the tapped row, as bound in setData.
     */
    interface Presenter extends ConductorContract.Presenter<View> {
        /**
         * Handle website type clicked.
         * @param type AddWebsiteData.Type.BLOCKED or AddWebsiteData.Type.TRUSTED
         */
        void onWebsiteTypeClicked(AddWebsiteData.Type type);
    }

}
