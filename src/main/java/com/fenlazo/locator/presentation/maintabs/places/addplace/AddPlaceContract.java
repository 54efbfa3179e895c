/*
 * Declares the contract for the add or edit place screen. The View is driven by the presenter to
 * show map state, the address, radius limits, save and delete outcomes and navigation. The
 * Presenter receives user input from the view, such as map moves, permission results, address
 * picks and save requests. An activity-scoped injector exposes the presenter, and a small callback
 * interface carries notification setting changes. Both View and Presenter extend the shared map
 * contract, so they also inherit its base members.
 */
package com.fenlazo.locator.presentation.maintabs.places.addplace;

import com.fenlazo.locator.presentation.map.conductor.BaseMapViewContract;
import com.fenlazo.locator.presentation.places.notificationsettings.PlaceNotificationViewModel;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.Action;

public interface AddPlaceContract {

    /**
     * Component interface under the activity scope annotation; the screen gets its presenter
     * through getPresenter.
     */
    @ActivityScope
    interface Injector {
        AddPlacePresenter getPresenter();
    }

    interface PlaceNotificationSettingChanged {
        void onNotificationSettingChanged(PlaceNotificationSetting setting);
    }

    interface View extends BaseMapViewContract.View {
        void setChild(User user);

        @Deprecated
        void setRemoveButtonVisible(boolean visible);

        void setNextButtonVisible(boolean visible);

        void setCenterButtonVisible(boolean visible);

        /**
         * All three values are in meters and come from the place config that the presenter loads
         * each time the view shows.
         */
        void setRadiusRange(int minMeters, int maxMeters, int intervalMeters);

        @Deprecated
        void showNotificationSettings(PlaceNotificationViewModel model, boolean enabled);

        void showCurrentLocation(LatLon latLon);

        void showAddress(String address);

        void showDeleteConfirmation();

        /**
         * The presenter passes the request code through unchanged: -1 after a create or edit, and
         * a fixed value after a delete.
         */
        void showPlaceSaved(Place place, int requestCode);

        void showSaveFailure();

        /**
         * placeName may be null, because delete failures and tamper-check failures pass none.
         */
        void showError(Throwable throwable, String placeName);

        void showOverlappingPlace(String placeName);

        void showNavigationAction(Action action);

        void showOnboardingComplete();

        void showNewPlaceMode();

        void setInitialView(Place place);

        void finish();

        void showTamperedLocationDialog();
    }

    interface Presenter extends BaseMapViewContract.Presenter<View> {
        void clearSavedPlaceInfo();

        void centerOnDeviceLocation();

        void onLocationPermissionGranted();

        void onLocationPermissionDenied();

        void onLocationPermissionPromptShown();

        void onAddressSelected(GeocodeAddress address);

        /**
         * The presenter snapshots these values before any overlap or permission check, so the
         * later persist step reads exactly what was submitted.
         */
        void onSaveRequested(LatLon latLon, int radiusMeters, String name, String address);

        void onMapMoved(LatLon latLon);

        void onRemoveClicked();

        void deletePlace();

        void onNotificationSettingChanged(PlaceNotificationSetting setting);

        void navigateToNextAction(boolean onboardingForPlace);

        /**
         * Persists directly and skips the overlap and admin checks in onSaveRequested, so
         * onSaveRequested must have run first to store the values to save.
         */
        void savePlace();

        void onAddressSearched(GeocodeAddress address);
    }
}
