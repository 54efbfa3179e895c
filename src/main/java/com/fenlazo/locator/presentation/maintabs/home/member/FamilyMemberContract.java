/*
 * Declares both sides of the family member screen's MVP pair. The View lists the operations the
 * presenter drives to render location, member details, status and errors. The Presenter lists what
 * the view calls on lifecycle changes and on locate, call and track presses. Both extend the
 * shared ConductorContract types.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.graphics.Bitmap;

import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.LocationStateEvent;

/**
 * MVP contract for {@link FamilyMemberView}.
 */
public interface FamilyMemberContract {

    interface View extends ConductorContract.View {

        void hideProgress();

        void showLocation(double latitude, double longitude);

        /**
         * Differs from showLocation by the extra isUserLocation flag passed along with the
         * coordinates.
         */
        void showMapPosition(double latitude, double longitude, boolean isUserLocation);

        void showSource(Source source);

        void showMemberDetails(FamilyMemberViewModel viewModel, Bitmap profileImage, boolean tracking, boolean current);

        void showLocationState(FamilyMemberViewModel viewModel, LocationStateEvent locationStateEvent, boolean setMapLock);

        void showUser(User user, boolean tracking);

        void showMessage(String message, boolean isError);

        void setLoading(boolean loading);

        void showError(String message);

        void showTitle(String name);

        void setRefreshButtonVisibility(boolean isVisible);

    }

    /**
     * Parameterized with this contract's View, so an implementation can only be attached to views
     * of this type.
     */
    interface Presenter extends ConductorContract.Presenter<View> {

        void bindViewModel(FamilyMemberViewModel familyMemberViewModel);

        void requestLocation();

        void onStart();

        void onStop();

        void onLocateClicked();

        void onCallClicked();

        void onTrackClicked();

        void refresh();
    }
}
