/*
 * Pairs the contact-permission screen's view and presenter. The presenter receives allow and deny
 * taps and permission results, and tells the view to show itself, request permission or open the
 * contact picker.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.contactselection;

import com.fenlazo.ring.commons.base.ConductorContract;

public interface ContactPermissionContract {
    interface View extends ConductorContract.View {
        void showView();

        void navigateToContactPicker();

        void requestPermission();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onAllowClicked();

        void onDenyClicked();

        void onPermissionGranted();

        void onPermissionDenied();

    }
}
