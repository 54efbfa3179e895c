package com.fenlazo.cni.contentfiltering.screens.pairing;

import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.commons.base.ConductorContract;

/**
 * Contract for the screen shown while an invited member has still to finish pairing: it resends
 * the pairing text, helps, and waits for the device to pair.
 */
public interface AppControlsPairInvitedContract {

    interface View extends ConductorContract.View {
        void setChildName(String childName);

        void showProgress();

        void dismissProgress();

        /** Shows the pairing help dialog for the member. */
        void showResendSuccess(String childName);

        void showTextSent();

        void sendInviteSms(String phoneNumber, String messageText);

        void showResendDialog(String source, String userId, String displayName);

        void showPairingSuccess(String childName);

        void clearDialogShowing();

        void showBasicNotDonePairingDialog(String childName);

        void showPremiumNotDonePairingDialog(String childName);

        void showError(Throwable throwable);

        void showTooManyRequestsError();

        void navigateToCfDashboard();

        void openDashboard();

        void finish();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onResendClicked();

        void onNeedHelpClicked();

        void onPairingSuccessConfirmed();

        void onNotDonePairingConfirmed();

        void onBackClicked();
    }

    interface Injector {
        void injectMembers(AppControlsPairInvitedView view);

        AppControlsPairInvitedPresenter createPresenter();

        interface Builder {
            Builder setSdkProvisions(SdkProvisions sdkProvisions);

            Builder setUserId(String userId);

            Builder setDisplayName(String displayName);

            Builder setSource(String source);

            Injector build();
        }
    }
}
