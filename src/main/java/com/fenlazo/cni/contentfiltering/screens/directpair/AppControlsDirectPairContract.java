/*
 * Declares the contract for the direct-pair screen: the presenter takes user intents (send an
 * invite, retry pairing), and the view offers what a presenter needs to answer them, such as
 * navigation, dialogs, progress, errors, SMS composition and the header.
 */
package com.fenlazo.cni.contentfiltering.screens.directpair;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.navigator.Action;

public interface AppControlsDirectPairContract {

    interface View extends ConductorContract.View {
        void navigateTo(Action action);

        void navigateToInvited();

        void showPairingDialog(String headerText, String positiveText, String negativeText);

        void showSentConfirmation();

        void setProgressVisible(boolean enable);

        void showError(Throwable throwable);

        void showTooManyRequestsError();

        void sendSms(String message, String number);

        void showHeader(String title, String body);

        void closeScreen();

        void hideProgressDialog();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void sendInvite();

        /**
         * The view calls this when a dialog with request code 1 returns a result.
         */
        void retryPairing();
    }
}
