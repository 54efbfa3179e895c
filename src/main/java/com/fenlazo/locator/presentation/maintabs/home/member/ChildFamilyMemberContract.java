/*
 * Defines the view and presenter sides of a child-dashboard member card, plus a hand-written
 * Module that picks the presenter. The view shows member details or a not-sharing state, opens
 * map, call and text actions, and reports the status of location requests. The presenter reacts to
 * start and stop, taps, and refresh requests. Module.providePresenter chooses between the two
 * presenter implementations by its useNewLocationApi flag.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.graphics.Bitmap;

import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.User;

/**
 * MVP contract for {@link ChildFamilyMemberView}: one member's location card on the child dashboard.
 */
public interface ChildFamilyMemberContract {

    interface View extends ConductorContract.View {

        void showMemberDetails(FamilyMemberViewModel familyMemberViewModel, Bitmap bitmap);

        void showNotSharingLocation(FamilyMemberViewModel familyMemberViewModel);

        void openMap(double latitude, double longitude);

        void callNumber(String phoneNumber);

        void sendText(String phoneNumber);

        void handleRequestStatus(String requestStatus, String requestStatusMsg);

        void handleRequestStatusUpdate(String requestStatus);

        void requestLocation(User user);

        void showContactOptions(User user);

        void updateView(FamilyMemberViewModel familyMemberViewModel, Bitmap bitmap, boolean isLocationOnDemand, boolean isShowFullAddress);
    }

    interface Presenter extends ConductorContract.Presenter<View> {

        void onStart();

        void onStop();

        void onContactButtonClicked();

        void onRequestLocationClicked();

        void onProfileClicked();

        void onMapClicked();

        void refresh();

        void showSpinner(String memberId);

        void refreshWithSpinner(String memberId);
    }

    interface Injector {
        Presenter createPresenter();
    }

    /** Carries the member's id and which location API (new request service or legacy map loader) to use. */
    class Module {
        private final String userId;
        private final boolean useNewLocationApi;

        public Module(String userId, boolean useNewLocationApi) {
            this.userId = userId;
            this.useNewLocationApi = useNewLocationApi;
        }

        public String provideUserId() {
            return userId;
        }

        /**
         * This and provideChildPresenter return their argument unchanged, so whoever supplies the
         * presenters decides how each one is built.
         */
        public Presenter provideLegacyPresenter(LegacyChildFamilyMemberPresenter presenter) {
            return presenter;
        }

        public Presenter provideChildPresenter(ChildFamilyMemberPresenter presenter) {
            return presenter;
        }

        /**
         * Both presenters are passed in, but only one is returned. For example, new Module(id,
         * true) returns childPresenter and ignores legacyPresenter.
         */
        public Presenter providePresenter(Presenter legacyPresenter, Presenter childPresenter) {
            return useNewLocationApi ? childPresenter : legacyPresenter;
        }
    }
}
