package com.fenlazo.locator.presentation.map.bottomsheet;

import com.fenlazo.locator.events.Source;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.feedback.ActivityRunner;

/**
 * The Contract interface for BottomSheetMap.
 *
 * Houses contracts for the presenter and view layers.
 *
 */
public interface BottomSheetMapContract {

    /**
     * Implemented by BottomSheetMapView. Being an ActivityRunner lets the presenter run work that
     * needs the host Activity; the view hands it getActivity().
     */
    interface View extends ConductorContract.View, ActivityRunner {

        /**
         * Shows the app controls screen for the specified user.
         */
        void showAppControls(User user, Source source);

        /**
         * Shows network location info for specified user.
         *
         * @param user          the user
         */
        void showNetworkLocationInfo(User user, boolean isBlacklisted);

        /**
         * Shows the location indicator, either the GPS or the network one.
         *
         * @param isGpsLocation is this a gps location
         */
        void setGpsIndicator(boolean isGpsLocation);

        /**
         * Hides the location indicator
         */
        void hideLocationIndicator();

        /**
         * Sets the Subtitle for the view
         * @param subtitle is the string to be shown as the subtitle
         */
        void setSubTitle(String subtitle);

        /**
         * refreshes the Member List
         */
        void refreshMemberList();
    }

    /**
     * openGeofenceAlert is called from the view's onAttach on every attach while a geofence id is
     * in the args, so it can run more than once per screen.
     */
    interface Presenter extends ConductorContract.Presenter<BottomSheetMapContract.View> {
        /**
         * Called when the view is attached with a geofence id.
         * @param geofenceId is geofence id
         * @param placeId is place id
         */
        void openGeofenceAlert(String geofenceId, String placeId);

        /**
         * Gets triggered when the pairing banner is clicked
         */
        void onBannerClicked();

        /**
         * Gets triggered when the location Indicator is clicked
         */
        void onLocationIndicatorClicked();

        /**
         * Gets triggered when the pairing Cta is shown
         */
        void onPairingCtaShown();
    }
}
