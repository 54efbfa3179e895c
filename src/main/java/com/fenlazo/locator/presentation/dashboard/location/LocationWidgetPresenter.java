/*
 * Drives the dashboard's location card for one member at a time, chosen through setNewUserId. Once
 * initializeMap has run, member changes, refreshes and live family updates for the shown member
 * all go through loadLocation. loadLocation fetches the member model and the member's enabled
 * places in the background and hands both to bind on the UI thread. bind either draws the member
 * on the map with a title, age and accuracy or, without a position, offers a call to action;
 * handleCallToAction turns that into a network locate or a location-source screen. The shared
 * userId and user fields let late results for a previous member be dropped.
 */
package com.fenlazo.locator.presentation.dashboard.location;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.location.NetworkLocateService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.locator.presentation.maintabs.home.FamilyLocationLoader;
import com.fenlazo.locator.presentation.maintabs.home.FamilyStatusUpdater;
import com.fenlazo.locator.presentation.maintabs.home.MapFamilyListInteractor;
import com.fenlazo.locator.presentation.map.NetworkLocationRequestor;
import com.fenlazo.locator.presentation.map.conductor.MapUserViewModel;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.event.LocationEvent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Presenter of the dashboard's location card: the shown member's best known location on the small
 * map, the place it lies in (or its coordinates), when it was seen and how accurate it is. A member
 * without a location gets a call to action: a network locate for a phone number, pairing otherwise.
 */
public class LocationWidgetPresenter extends BasePresenter<LocationWidgetContract.View>
        implements LocationWidgetContract.Presenter, FamilyStatusUpdater.OnUsersUpdatedListener,
        NetworkLocationRequestor.Listener {

    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final FamilyStatusUpdater familyStatusUpdater;
    private final ProfileImageGetter profileImageGetter;
    private final PlaceService placeService;
    private final ResourceProvider resourceProvider;
    private final MapFamilyListInteractor mapFamilyListInteractor;
    private final LocationPublisherService locationPublisherService;
    private final NetworkLocateService networkLocateService;
    private final NetworkLocationRequestor networkLocationRequestor;
    private final DashboardAnalytics dashboardAnalytics;
    private final AdminService adminService;
    private final EnrollmentStateManager enrollmentStateManager;
    private final AnalyticsPropertiesService analyticsPropertiesService;
    private final LocationRequestService locationRequestService;
    private final FamilyLocationLoader familyLocationLoader;
    private final UserInteractionPersistenceService userInteractionPersistenceService;
    private final MeService meService;
    private final ActivationFlagsService activationFlagsService;

    /**
     * userId is the member to show and may be set before the map is ready; user is the member last
     * bound and stays null until bind runs for the current id; mapInitialized is true between
     * initializeMap and onFinishClicked.
     */
    private String userId;
    private User user;
    private boolean mapInitialized;

    public LocationWidgetPresenter(CurrentGroupAndUserService currentGroupAndUserService,
                                   FamilyStatusUpdater familyStatusUpdater, ProfileImageGetter profileImageGetter,
                                   PlaceService placeService, ResourceProvider resourceProvider,
                                   MapFamilyListInteractor mapFamilyListInteractor,
                                   LocationPublisherService locationPublisherService,
                                   NetworkLocateService networkLocateService,
                                   NetworkLocationRequestor networkLocationRequestor,
                                   DashboardAnalytics dashboardAnalytics, AdminService adminService,
                                   EnrollmentStateManager enrollmentStateManager,
                                   AnalyticsPropertiesService analyticsPropertiesService,
                                   LocationRequestService locationRequestService,
                                   FamilyLocationLoader familyLocationLoader,
                                   UserInteractionPersistenceService userInteractionPersistenceService,
                                   MeService meService, ActivationFlagsService activationFlagsService) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.familyStatusUpdater = familyStatusUpdater;
        this.profileImageGetter = profileImageGetter;
        this.placeService = placeService;
        this.resourceProvider = resourceProvider;
        this.mapFamilyListInteractor = mapFamilyListInteractor;
        this.locationPublisherService = locationPublisherService;
        this.networkLocateService = networkLocateService;
        this.networkLocationRequestor = networkLocationRequestor;
        this.dashboardAnalytics = dashboardAnalytics;
        this.adminService = adminService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.analyticsPropertiesService = analyticsPropertiesService;
        this.locationRequestService = locationRequestService;
        this.familyLocationLoader = familyLocationLoader;
        this.userInteractionPersistenceService = userInteractionPersistenceService;
        this.meService = meService;
        this.activationFlagsService = activationFlagsService;
    }

    /** The map is ready: from now on the card follows the shown member. */
    @Override
    public void initializeMap() {
        // The flag is set first so later setNewUserId calls reload directly; the load here covers
        // an id that was stored before the map was ready.
        mapInitialized = true;
        familyStatusUpdater.addListener(this);
        familyStatusUpdater.start();
        loadLocation();
    }

    @Override
    public void setNewUserId(String userId) {
        this.userId = userId;
        // Clearing user makes call-to-action taps do nothing and makes late picture results for
        // the old member miss until the new member is bound.
        this.user = null;
        if (mapInitialized && getView() != null) {
            getView().clearUserMarkers();
            loadLocation();
        }
    }

    /** Loads the shown member with its best location, and the place of the member's that holds it. */
    public void loadLocation() {
        // Nothing is loaded before an id is set or while no view is attached.
        if (userId == null || getView() == null) {
            return;
        }
        // The id is captured so the asynchronous result can be compared with userId when it
        // arrives.
        final String shownId = userId;
        // A failed places lookup becomes an empty list, so the location still shows with
        // coordinates; only a failure of the member load reaches the error handler. The model and
        // place travel as an Object[] and are cast back in the subscriber.
        addDisposable(familyLocationLoader.loadMember(shownId)
                .flatMapSingle(model -> placeService.getEnabledPlacesForUser(shownId)
                        .onErrorReturnItem(Collections.emptyList())
                        .map(places -> new Object[]{model, placeHolding(model.getPosition(), places)}))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(result -> {
                    // If setNewUserId moved userId while loading, this result belongs to the
                    // previous member and is dropped so it cannot overwrite the new member's card.
                    if (shownId.equals(userId)) {
                        bind((FamilyMemberViewModel) result[0], (Place) result[1]);
                    }
                }, error -> {
                    // This path has no stale-member check: any member-load failure hides the
                    // progress and shows the update-failed banner, whichever member is shown now.
                    Log.e(error, "Cannot load the location of %s", shownId);
                    if (getView() != null) {
                        getView().hideProgress();
                        getView().showUnableToUpdateLocationBanner();
                    }
                }));
    }

    /** The first place whose circle holds the position, or null. */
    static Place placeHolding(LocationEvent position, List<Place> places) {
        // A null position or an empty list gives null.
        if (position != null) {
            for (Place place : places) {
                // The check is inclusive and the first match in list order wins. Example: A has
                // radius 100 at distance 150 and B has radius 200 at distance 150, so B is
                // returned; if both held the position, A would be returned.
                if (position.distanceTo(place.getLatLon()) <= place.getRadiusMeters()) {
                    return place;
                }
            }
        }
        return null;
    }

    private void bind(FamilyMemberViewModel model, Place place) {
        LocationWidgetContract.View view = getView();
        if (view == null) {
            return;
        }
        // The stored user is what call-to-action taps, the state callback and the picture check
        // use.
        user = model.getUser();
        familyStatusUpdater.watch(model);
        view.hideProgress();
        LocationEvent position = model.getPosition();
        // With no position the map is cleared and the title emptied, and the member's mdn decides
        // which call to action is offered.
        if (position == null) {
            view.clearUserMarkers();
            view.clearMapState();
            view.showTitle(null);
            view.showCallToAction(callToActionFor(user));
            return;
        }
        // With a position, any earlier call to action is reset to NONE and hidden.
        view.showCallToAction(LocationWidgetContract.CallToAction.NONE);
        view.hideCallToAction();
        if (place != null) {
            view.showPlaceName(place.getName(), place.getAddress(), false);
        } else {
            // Locale.US keeps a decimal point whatever the device locale; for example, lat
            // 48.858370 and lon 2.294481 become "48.85837, 2.29448".
            view.showTitle(String.format(Locale.US, "%.5f, %.5f", position.getLat(), position.getLon()));
        }
        Double accuracy = position.getAccuracyMeters();
        // A missing accuracy gives an empty text; otherwise the meters are rounded to a whole
        // number, so 12.6 becomes "13 m" inside the family_member_accuracy string.
        String accuracyText = accuracy == null ? ""
                : resourceProvider.getString(R.string.family_member_accuracy, Math.round(accuracy) + " m");
        // showDistance is not called at all when the observation time is unknown. Relative time
        // has minute resolution, so a fix 90 seconds old reads as one minute ago.
        if (position.getLocationObservedTime() != null) {
            view.showDistance(DateUtils.getRelativeTimeSpanString(position.getLocationObservedTime().getTime(),
                            System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString(),
                    accuracyText);
        }
        // The indicator gets true when the position is not LKL.
        view.setLocationTypeIndicator(!position.isLKL());
        // Without an accuracy, the uncertainty given to the marker model is 0.
        float uncertainty = accuracy == null ? 0f : accuracy.floatValue();
        // The marker is drawn at once without a picture; the picture is fetched afterwards and the
        // marker is redrawn with it.
        view.showUserLocation(new MapUserViewModel(user, position.toLatLon(), uncertainty, null), true);
        final User shown = user;
        addDisposable(profileImageGetter.forUser(shown).getProfileImage()
                .firstElement()
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(image -> {
                    // This is an identity check against user: any later bind or setNewUserId
                    // replaces or clears that object, so a late picture never lands on another
                    // member's marker.
                    if (getView() != null && shown == user) {
                        getView().showUserLocation(new MapUserViewModel(shown, position.toLatLon(), uncertainty, image), false);
                    }
                }, error -> Log.w("No picture for %s", shown.getId())));
    }

    /** A member with a phone number can be located through the network; any other device has to be paired. */
    static LocationWidgetContract.CallToAction callToActionFor(User user) {
        // TextUtils.isEmpty treats null and an empty string alike, so either gives PAIR_TABLET;
        // any non-empty mdn gives NETWORK_LOCATION.
        return TextUtils.isEmpty(user.getMdn()) ? LocationWidgetContract.CallToAction.PAIR_TABLET
                : LocationWidgetContract.CallToAction.NETWORK_LOCATION;
    }

    /** Asks the member's device for a fresh location and shows what comes back. */
    @Override
    public void refreshLocation() {
        if (userId == null || getView() == null) {
            return;
        }
        // The spinner and loading state are shown before the request is sent.
        getView().showRefreshing();
        getView().setLoading(true);
        // On completion the member is loaded again through loadLocation, which applies its own
        // stale-member check; a failure hides the progress and shows the same banner as a failed
        // load.
        addDisposable(locationRequestService.requestLocation(userId, LocationRequestService.TriggerType.REFRESH)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::loadLocation, error -> {
                    Log.e(error, "Location request for %s failed", userId);
                    if (getView() != null) {
                        getView().hideProgress();
                        getView().showUnableToUpdateLocationBanner();
                    }
                }));
    }

    @Override
    public void onNetworkLocateRequested() {
        if (userId == null) {
            return;
        }
        // This presenter is passed as the requestor's listener, and the returned disposable is
        // kept with the presenter's other subscriptions.
        addDisposable(networkLocationRequestor.requestLocation(userId, this, LocationAnalytics.Trigger.REFRESH_TRIGGER));
    }

    @Override
    public void showSpinner(String memberId) {
        // As a listener callback, only a notice for the member currently shown starts a refresh;
        // notices for other members are ignored.
        if (memberId.equals(userId)) {
            refreshLocation();
        }
    }

    @Override
    public void handleCallToAction(LocationWidgetContract.CallToAction callToAction) {
        // A bound member is required, so taps before bind has run, or after setNewUserId cleared
        // user, do nothing.
        if (user == null || getView() == null) {
            return;
        }
        switch (callToAction) {
            case NETWORK_LOCATION:
                onNetworkLocateRequested();
                break;
            case CARRIER_AGNOSTIC:
            case PAIR_TABLET:
                // CARRIER_AGNOSTIC falls through to the pairing source; only
                // FINISH_ADAPTIVE_PAIRING opens the plain dashboard source.
                getView().showLocationSource(user, Source.DASHBOARD_PAIRING);
                break;
            case FINISH_ADAPTIVE_PAIRING:
                getView().showLocationSource(user, Source.DASHBOARD);
                break;
            case NONE:
                break;
        }
    }

    /** The accuracy line was tapped: the location is loaded again. */
    @Override
    public void onViewResumed() {
        loadLocation();
    }

    @Override
    public void onLocationStateChanged() {
        if (user != null && getView() != null) {
            getView().showUserLocationState(user, false);
        }
    }

    /** The card's view goes: it stops following the member. */
    @Override
    public void onFinishClicked() {
        // Once the flag is cleared, setNewUserId only stores the id until initializeMap runs
        // again.
        mapInitialized = false;
        familyStatusUpdater.stop();
        familyStatusUpdater.removeListener(this);
    }

    @Override
    public void onUsersUpdated(List<FamilyMemberViewModel> viewModels, boolean isPubnubUpdate) {
        for (FamilyMemberViewModel model : viewModels) {
            // Only updates with isPubnubUpdate set that include the shown member reload the card,
            // and the return keeps it to at most one reload per call.
            if (model.getUser().getId().equals(userId) && isPubnubUpdate) {
                loadLocation();
                return;
            }
        }
    }
}
