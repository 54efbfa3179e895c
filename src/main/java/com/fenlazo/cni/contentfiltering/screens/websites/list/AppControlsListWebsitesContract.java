/*
 * Defines the contract for the website list screen. A View interface receives a list to show,
 * navigation, errors and the enter-website step. A Presenter interface, parameterised on that
 * View, handles add and remove actions. A listener carries remove taps from list rows.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.list;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.BlockType;
import com.fenlazo.ring.commons.cni.models.CustomRestriction;

import java.util.List;

/**
 * List websites contract.
 */
public interface AppControlsListWebsitesContract {

    interface View extends ConductorContract.View {
        void showWebsites(List<CustomRestriction> list, WebsitesViewEnum viewEnum, boolean showSubTitle);

        void navigateBack();

        void showError(Throwable throwable);

        void showEnterWebsite(String displayName, String userId, BlockType type);
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onAddWebsiteClicked();

        void removeWebsite(CustomRestriction customRestriction);

        String getChildName();

        /**
         * Receives only the website's name, so the caller must keep the full restriction for the
         * later removeWebsite call.
         */
        void onWebsiteSelectedForRemoval(String name);
    }

    interface WebsiteItemListener {
        void onWebsiteRemoveClicked(CustomRestriction customRestriction);
    }
}
