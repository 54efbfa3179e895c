package com.fenlazo.locator.presentation.map.conductor;

import com.fenlazo.locator.presentation.viewmodels.MapViewOptionAdapter;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.navigator.Action;

import java.util.Collection;

/**
 * Contract for Base Map.
 */
public interface BaseMapViewContract {

    /**
     * Implemented by BaseMapViewController, which keeps user markers keyed by user id and place
     * markers keyed by Place.
     */
    interface View extends ConductorContract.View {

        /**
         * Shows user location on the map, centered if requested.
         *
         * @param isCentered false to update the user's location without resetting
         *                   map's camera position.
         */
        void showUserLocation(MapUserViewModel mapUserModel, boolean isCentered);

        /**
         * Sets the initial position for the camera in the map.
         *
         * @param latLon- the default or initial location
         */
        void setInitialView2(LatLon latLon);

        /**
         * Moves the camera to the location provided.
         */
        void moveCamera(LatLon latLon, double zoom);

        /**
         * Removes the user marker and halo, if present.
         */
        void removeUserLocation(String userId);

        /**
         * Update list of Place inputs.
         */
        void updatePlaceMarkers(Collection<Place> places);

        /**
         * Clear all place markers.
         */
        void clearPlaceMarkers();

        /**
         * Just the user location marker and halo, if already fetched.
         */
        void clearUserMarkers();

        /**
         * Clear the markers, and move the camera back to default.
         * (Does not reset to user location)
         */
        void clearAllMarkers();

        /**
         * Moves the camera to the default location.
         */
        void moveToDefaultLocation();

        /**
         * Determines if the map is ready.
         */
        boolean isMapReady();

        /**
         * Set map enabled
         */
        void setMapEnabled(boolean enable);

        /**
         * Clears additional map state.
         */
        void clearMapState();

        /**
         * Shows the given action.
         */
        void showAction(Action<?> action);

        /**
         * Sets the location type indicator around the user marker.
         *
         * @param wifi true if location is derived from device.
         */
        void setLocationTypeIndicator(boolean wifi);

        /**
         * Shows the dialog where options to modify the map view is displayed.
         */
        void showMapViewOptions();
    }

    /**
     * BaseMapViewController implements this and hands itself to MapViewOptionAdapter, so a tapped
     * row comes back to the controller.
     */
    interface OnMapOptionClickListener {
        /**
         * Callback method to be executed when map option list item is clicked.
         *
         * @param option {@link MapViewOptionAdapter.MapOption}
         */
        void onMapOptionClick(MapViewOptionAdapter.MapOption option);
    }

    /**
     * The controller calls initializeMap on the presenter last, after the map style, camera
     * position and map type are set.
     */
    interface Presenter<V extends View> extends ConductorContract.Presenter<V> {

        /**
         * Runs only when the controller is not destroyed or being destroyed.
         */
        void initializeMap();
    }
}
