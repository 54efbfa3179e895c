package com.fenlazo.cni.contentfiltering.screens.websites.enter;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.BlockType;

/**
 * This represents the user interface for entering a website
 */
public interface AppControlsEnterWebsiteContract {

    /**
     * Presenter interface for the associated view
     */
    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * This is called when the user taps the save button
         *
         * @param website The website the parent has entered
         */
        void saveWebsite(String website);

        /**
         * This is called when the user confirms the tamper alert dialog
         *
         * @param tamperValue The value that was given with the tamper alert
         */
        void overrideExistingWebsite(String tamperValue);

        /**
         * This is called when the user confirms the dialog shown when the website exists on the other list
         *
         * @param website The website the parent has entered
         */
        void blockWebsite(String website);
    }

    /**
     * View interface associated with the presenter
     */
    interface View extends ConductorContract.View {

        /**
         * This call displays a dialog telling that the entered website already exists on the list
         */
        void showWebsiteExistsError();

        /**
         * This call displays the following two dialogs when a website with the same domain exists on the other list
         * 1. A dialog when a save is clicked and the website exists on the trusted list
         * 2. A dialog when a save is clicked and the website exists on the blocked list
         *
         * @param blockType Indicates the list for which we have to show the dialog
         * @param website   The website the parent has entered that already exists on the list
         */
        void showWebsiteExistsOnList(BlockType blockType, String website);

        /**
         * This call displays a generic error dialog
         *
         * @param throwable The exception that was thrown
         */
        void showGenericError(Throwable throwable);

        /**
         * This call displays a banner at the top of the screen.
         *
         * @param message The message to be shown in the banner
         */
        void showBanner(String message);

        /**
         * @param titleResource a string resource identifier for the screen title
         */
        void setTitleType(int titleResource);

        /**
         * This call notifies the view that the presenter wants to go back.
         */
        void goBack();

        /**
         * This call hides the keyboard.
         */
        void hideKeyboard();

        /**
         * Displays a dialog indicating that a website list limit has been exceeded.
         *
         * @param type a {@link BlockType} indicating which type of block list was exceeded
         */
        void showLimitExceededDialog(BlockType type);

        /**
         * Displays a dialog indicating that there is a potential tamper action
         * @param website the website being saved
         * @param tamperValue the value handed back to the presenter when the alert is confirmed
         */
        void showTamperAlert(String website, String tamperValue);
    }
}
