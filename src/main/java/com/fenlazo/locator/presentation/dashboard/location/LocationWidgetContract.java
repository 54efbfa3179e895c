/*
 * Declares the two sides of the location widget. The View is driven by the presenter to show
 * loading, messages, a user's place, address, distance, location source and call-to-action
 * prompts. The Presenter reacts to refresh, resume, network-locate, finish and
 * location-state-change events. Both build on BaseMapViewContract, and the Presenter is also a
 * SwappableUserId.
 */
package com.fenlazo.locator.presentation.dashboard.location;

import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.map.conductor.BaseMapViewContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.entities.User;

public interface LocationWidgetContract {

    public interface View extends BaseMapViewContract.View {

        public void setLoading(boolean loading);

        public void showMessage(String message);

        public void showTitle(String title);

        public void showPlaceName(String placeName, String intersection, boolean timeIsValid);

        public void showDistance(String distance, String intersection);

        public void showAddress(String address, String title, boolean timeIsValid);

        public void showUnableToUpdateLocationBanner();

        public void showLocationSource(User user, Source source);

        public void showUserLocationState(User user, boolean timeIsValid);

        public void hideProgress();

        public void setButtonsEnabled(boolean enabled, boolean trackLocationDisabled);

        public void showRefreshing();

        public void showUser(User user);

        public void showUserLocation(User user, Source source, boolean isUserPickedUp);

        public void showCallToAction(CallToAction callToAction);

        public void hideCallToAction();
    }

    /**
     * Binds to the View declared above through the generic parameter of
     * BaseMapViewContract.Presenter.
     */
    public interface Presenter extends BaseMapViewContract.Presenter<View>, SwappableUserId {

        public void refreshLocation();

        public void handleCallToAction(CallToAction callToAction);

        public void onViewResumed();
        public void onNetworkLocateRequested();
        public void onFinishClicked();
        public void onLocationStateChanged();
    }

    /**
     * Values passed to View.showCallToAction and Presenter.handleCallToAction. NONE is a value of
     * its own, separate from calling hideCallToAction.
     */
    public enum CallToAction {
        NETWORK_LOCATION, CARRIER_AGNOSTIC, FINISH_ADAPTIVE_PAIRING,
        PAIR_TABLET, NONE
    }
}
