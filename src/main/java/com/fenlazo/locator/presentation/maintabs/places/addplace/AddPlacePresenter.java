/*
 * Drives the add or edit place screen. It first resolves a starting place: the stored place by id,
 * otherwise a new place at a given point, at the device location, at the member's latest location
 * or at a timezone guess. It then loads notification settings and radius limits for the view, and
 * reverse-geocodes the map center as the map moves. Saving is a chain: onSaveRequested snapshots
 * the input into savedPlaceInfo and can check for overlaps, verifyAndSave checks rights or a
 * tampered location, and persistPlace creates or updates the place, marks smart suggestions
 * accepted and navigates. The shared notificationSetting, the previous notify flags and the
 * reverse-geocode skip flag carry state between these steps. Subscriptions started from view calls
 * are registered with addDisposable.
 */
package com.fenlazo.locator.presentation.maintabs.places.addplace;

import android.text.TextUtils;
import android.util.Pair;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.GeofenceAlertEvents;
import com.fenlazo.locator.analytics.SmartAlertsEvents;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.GroupAndUserAndPlace;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.PlacesUpdatedEvent;
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction;
import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus;
import com.fenlazo.locator.presentation.places.notificationsettings.PlaceNotificationViewModel;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.analytics.OnboardingWizardEvent;
import com.fenlazo.ring.common.analytics.OsPermissionAction;
import com.fenlazo.ring.common.analytics.PermissionEvents;
import com.fenlazo.ring.common.analytics.PermissionType;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Functions;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.ConnectivityHelper;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.PlaceNotificationSetting;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.commons.entities.util.GroupUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.util.java.Conf;

import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import com.fenlazo.ring.navigator.Action;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class AddPlacePresenter extends BasePresenter<AddPlaceContract.View> implements AddPlaceContract.Presenter, AddPlaceContract.PlaceNotificationSettingChanged {

    /**
     * True only when placeName equals the home place string resource. In that case the initial
     * location comes from the device, and granting permission can recenter the map.
     */
    public boolean isHomePlace;
    public final String placeName; //name of place if specified, null otherwise
    public final boolean isOnboarding;
    public final OnboardingActionService onboardingActionService;
    public final LastKnownLocationService lastKnownLocationService;
    public final SuggestedPlaceService suggestedPlaceService;
    /**
     * Compared with the smart-place event value to decide whether a save marks a suggestion
     * accepted. markSuggestionAccepted calls equals on it, so it must be non-null there.
     */
    public final String source;
    public final String suggestionId;
    public final OnboardingHelper onboardingHelper;
    public final LatLon placeLatLon;
    public final LatLon initialLatLon;
    public final PlaceService placeService;
    public final GeofenceAlertEvents geofenceAlertEvents;
    public final PlaceMatcherService placeMatcherService;
    /**
     * The member the place is for. When the constructor gets null, this is filled in
     * asynchronously from the current user, so code that runs earlier still reads null.
     */
    public String userId;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final EnrollmentStateManager enrollmentStateManager;

    /**
     * Notification setting for userId being edited. It is replaced by the stored place's setting
     * when editing and by onNotificationSettingChanged. onSaveRequested copies the reference into
     * savedPlaceInfo.
     */
    public PlaceNotificationSetting notificationSetting = new PlaceNotificationSetting();
    public final PermissionEvents permissionEvents;
    public final String placeId;
    public final LocationStreamController locationStreamController;
    public final LocalDeviceLocationService localDeviceLocationService;

    /**
     * Notify flags as first loaded. maybeShowFeedback compares them after a save to detect an
     * alert that was newly turned on.
     */
    public Boolean previousNotifyOnExit = false;
    public Boolean previousNotifyOnEnter = false;

    /**
     * Snapshot of the last onSaveRequested input. persistPlace dereferences it, so it must be
     * non-null whenever persisting runs; clearSavedPlaceInfo sets it back to null.
     */
    public SavedPlaceInfo savedPlaceInfo;

    public final LocationSubscriberService locationSubscriberService;
    public final FeedbackService feedbackService;
    public final GeocodeUtil geocodeUtil;
    public final AdminService adminService;
    public final SmartAlertsEvents smartAlertsEvents;

    public final OnboardingWizardEvent onboardingWizardEvent;
    public final UserFinderService userFinderService;
    public final LocationStateChangedReceiver locationStateChangedReceiver;
    /**
     * A cold Single: each subscription re-queries the stored place and, when there is none,
     * resolves a new initial location again.
     */
    public final Single<Place> initialPlace;
    public final boolean defaultNotify;

    /**
     * Set when a starting location was resolved for a new place. It gates recentering on
     * permission grant and the reverse geocode of an unmoved map.
     */
    public boolean initialLocationReceived = false;
    /**
     * Armed by onAddressSelected so that the geocode from the next map move does not overwrite the
     * chosen address. onMapMoved consumes it with getAndSet.
     */
    public AtomicBoolean ignoreNextReverseGeocode = new AtomicBoolean();
    /**
     * The pending reverse geocode for the latest map move; it is disposed when the map moves
     * again.
     */
    public Disposable locationSubscription;

    @Inject
    public AddPlacePresenter(
            final String placeId,
            final String userId,
            final LatLon initialLatLon,
            final String placeName,
            final boolean isOnboarding,
            final String source,
            final String suggestionId,
            final boolean notifyDefault,
            final OnboardingActionService onboardingActionService,
            final PlaceService placeService, final PlaceMatcherService placeMatcherService,
            final CurrentGroupAndUserService currentGroupAndUserService,
            final GeocodeUtil geocodeUtil,
            final UserFinderService userFinderService,
            final LocalDeviceLocationService localDeviceLocationService,
            final LocationStreamController locationStreamController,
            final GeofenceAlertEvents geofenceAlertEvents,
            final LocationStateChangedReceiver locationStateChangedReceiver,
            final LocationSubscriberService locationSubscriberService,
            final EnrollmentStateManager enrollmentStateManager,
            final AdminService adminService,
            final LastKnownLocationService lastKnownLocationService,
            final FeedbackService feedbackService,
            final OnboardingWizardEvent onboardingWizardEvent,
            final SuggestedPlaceService suggestedPlaceService,
            final SmartAlertsEvents smartAlertsEvents,
            final PermissionEvents permissionEvents,
            final OnboardingHelper onboardingHelper) {
        this.placeId = placeId;
        this.userId = userId;
        this.initialLatLon = initialLatLon;
        this.placeName = placeName;
        this.isOnboarding = isOnboarding;
        this.defaultNotify = notifyDefault;
        this.onboardingActionService = onboardingActionService;
        this.placeService = placeService;
        this.placeMatcherService = placeMatcherService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.geocodeUtil = geocodeUtil;
        this.userFinderService = userFinderService;
        this.localDeviceLocationService = localDeviceLocationService;
        this.locationStreamController = locationStreamController;
        this.geofenceAlertEvents = geofenceAlertEvents;
        this.locationStateChangedReceiver = locationStateChangedReceiver;
        this.enrollmentStateManager = enrollmentStateManager;
        this.locationSubscriberService = locationSubscriberService;
        this.adminService = adminService;
        this.lastKnownLocationService = lastKnownLocationService;
        this.suggestedPlaceService = suggestedPlaceService;
        this.source = source;
        this.suggestionId = suggestionId;
        this.feedbackService = feedbackService;
        this.onboardingWizardEvent = onboardingWizardEvent;
        this.placeLatLon = initialLatLon;
        this.smartAlertsEvents = smartAlertsEvents;
        this.permissionEvents = permissionEvents;
        this.onboardingHelper = onboardingHelper;
        // The match uses contentEquals against the localized resource text, so only that exact
        // string selects the home-place path.
        isHomePlace = placeName != null && placeName.contentEquals(getString(R.string.cf_onboarding_add_home_place_name));

        // This lookup is asynchronous, so the setUserId call below may still capture null.
        // loadNotificationSettings sets the user id again later for new places.
        if (userId == null) {
            this.currentGroupAndUserService.getCurrentUser().map(User::getId).subscribe(currentUserId -> this.userId = currentUserId);
        }

        // A stored-place lookup error becomes empty, and empty falls back to a new Place at the
        // initial location, named placeName. defaultIfEmpty supplies a blank Place when no
        // location arrives, so toSingle always gets an item.
        this.initialPlace = placeService.getPlace(placeId).onErrorComplete()
                .switchIfEmpty(getInitialLocation()
                        .doOnSuccess(location -> initialLocationReceived = true)
                        .map(location -> new Place().setLatitude(location.getLat()).setLongitude(location.getLon()).setName(this.placeName))
                        .defaultIfEmpty(new Place())
                        .subscribeOn(Rx2Schedulers.io()))
                .toSingle()
                .subscribeOn(Rx2Schedulers.io());
        notificationSetting.setUserId(userId);
        smartAlertsEvents.trackPlaceCreateView(source);
    }

    /**
     * Starts the stream controller on subscribe and stops it on completion, error or disposal.
     * Only the first fix is taken and converted to a LatLon.
     */
    private Maybe<LatLon> getCurrentDeviceLocation() {
        return localDeviceLocationService.getCurrentLocationStream()
                .doOnSubscribe(disposable -> locationStreamController.start())
                .doFinally(locationStreamController::stop)
                .firstElement()
                .map(location -> new LatLon(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onLocationPermissionGranted() {
        permissionEvents.trackPromptAction(PermissionType.LOCATION, OsPermissionAction.APPROVED);
        // Hops to the UI thread before touching the view. Recentering happens only for the home
        // place, only after an initial location was found, and only when no address pick is
        // pending. The skip flag is read here but not reset.
        addDisposable(Observable.just(true)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(enable -> {
                    getView().setCenterButtonVisible(enable);
                    boolean ignoringGeocode = ignoreNextReverseGeocode.get();
                    if (isHomePlace && initialLocationReceived && !ignoringGeocode) {
                        centerOnDeviceLocation();
                    }
                }));
        locationStateChangedReceiver.notifyLocationStateChanged(getContext());
    }

    @Override
    public void centerOnDeviceLocation() {
        // Moves the map to a single device fix. If the stream ends without a fix, nothing is
        // shown.
        addDisposable(getCurrentDeviceLocation().observeOn(Rx2Schedulers.ui()).subscribe(locationSubscription -> getView().showCurrentLocation(locationSubscription)));
    }

    @Override
    public void onLocationPermissionDenied() {
        permissionEvents.trackPromptAction(PermissionType.LOCATION, OsPermissionAction.DENIED);
        getView().setCenterButtonVisible(false);
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();
        // The emitted place is discarded. The lasting effect of this run is
        // initialLocationReceived, which is set when a location was resolved.
        addDisposable(initialPlace.subscribe());
        // Onboarding always shows new-place mode. Outside onboarding, a new place shows that mode
        // only when isUserAdmin emits true.
        if (isOnboarding) {
            getView().showNewPlaceMode();
        } else if (isCreatingPlace()) {
            addDisposable(isUserAdmin().observeOn(Rx2Schedulers.ui()).subscribe(admin -> {
                if (admin) {
                    getView().showNewPlaceMode();
                }
            }));
        }

        // Remove is shown only when editing, that is, when placeId is non-empty.
        getView().setRemoveButtonVisible(!isCreatingPlace());

        // With the primary-parent flag off, settings load only when the user is not the primary
        // parent. isPrimaryParent yields false on error or when there is no group, so settings
        // still load in those cases. With the flag on, settings always load.
        if (!ClientFlags.get().primaryParentPlaceNotifications) {
            addDisposable(isPrimaryParent().observeOn(Rx2Schedulers.io()).filter(primary -> !primary).subscribe(secondaryAllow -> loadNotificationSettings(this.defaultNotify)));
        } else {
            loadNotificationSettings(this.defaultNotify);
        }
        // The child header is set only if userId is already known at this point.
        if (!TextUtils.isEmpty(userId)) {
            addDisposable(userFinderService.getUserById(userId).observeOn(Rx2Schedulers.ui()).subscribe(user -> getView().setChild(user)));
        }

        // Each time the view shows, the radius slider limits are refreshed from the server place
        // config.
        addDisposable(placeService.getPlaceConfig()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(placeConfig -> {
                    final int minRadiusMeters = placeConfig.getMinRadiusMeters();
                    final int maxRadiusMeters = placeConfig.getMaxRadiusMeters();
                    final int radiusIntervalMeters = placeConfig.getRadiusIntervalMeters();
                    getView().setRadiusRange(minRadiusMeters, maxRadiusMeters, radiusIntervalMeters);
                }));
    }

    /**
     * For the smart-place source, this marks the suggestion accepted, then reports the saved and
     * suggested coordinates with the notification setting. initialLatLon must be non-null on that
     * path. Any other source passes the place through unchanged.
     */
    public final Maybe<Place> markSuggestionAccepted(Place place) {
        if (source.equals(AddPlaceSource.SMART_PLACE.getEventValue())) {
            return suggestedPlaceService.updateSuggestionStatus(suggestionId, PlaceSuggestionStatus.ACCEPTED)
                    .andThen(Maybe.fromCallable(() -> {
                        // Compares the saved place's location with the suggested initialLatLon.
                        final LatLon savedLatLon = place.getLatLon();
                        smartAlertsEvents.trackSmartPlaceChecks(userId, savedLatLon.getLat(), initialLatLon.getLat(), savedLatLon.getLon(), initialLatLon.getLon(), notificationSetting);
                        return place;
                    }));
        } else {
            return Maybe.just(place);
        }
    }

    /**
     * Combines each group and user emission with a new run of initialPlace, which gives the save
     * and delete chains a place to work on.
     */
    private Observable<GroupAndUserAndPlace> getGroupAndUserAndPlace() {
        return currentGroupAndUserService.getCurrentGroupAndUser()
                .toObservable()
                .flatMap(user -> initialPlace.toObservable(), GroupAndUserAndPlace::new);
    }

    @Override
    public void deletePlace() {
        // Uses only the first group, user and place. The delete Completable is turned into a
        // Single of that place, so the success handlers can log it and navigate.
        addDisposable(getGroupAndUserAndPlace()
                .firstOrError()
                .flatMap(groupAndUserAndPlace -> {
                    Group group = groupAndUserAndPlace.getGroup();
                    Place currentPlace = groupAndUserAndPlace.getPlace();
                    return placeService.deletePlace(group, currentPlace).toSingleDefault(groupAndUserAndPlace.getPlace());
                })
                .doOnSubscribe(disposable -> clearErrorState())
                .observeOn(Rx2Schedulers.ui())
                .doOnSuccess(this::logPlaceDeleteConfirm)
                .doOnError(this::logDeleteConfirmError)
                .subscribe(place -> {
                    EventBus.getDefault().post(new PlacesUpdatedEvent());
                    // Navigates with request code 31, whereas create and edit pass -1. The view is
                    // then finished.
                    navigateAfterSave(place, 31);
                    getView().finish();
                }, throwable -> {
                    // On failure, the action state is cleared and the error is shown with no place
                    // name.
                    clearActionState();
                    WhereUtil.logException(throwable);
                    getView().showError(throwable, null);
                }));
    }

    public final void logDeleteConfirmError(Throwable e) {
        geofenceAlertEvents.trackErrorEvent("place_deleteConfirm", e);
    }

    public final void logPlaceDeleteConfirm(Place place) {
        geofenceAlertEvents.trackPlaceDeleteConfirm(place.getPlaceType(getContext()), this.placeId, place.getRadiusMeters());
    }

    @Override
    public void initializeMap() {
    }

    /**
     * Both a null and an empty placeId mean a new place is being created.
     */
    private boolean isCreatingPlace() {
        return TextUtils.isEmpty(placeId);
    }

    @Override
    public void onAddressSelected(final GeocodeAddress address) {
        // Only arms the skip flag, so the next reverse geocode in onMapMoved is dropped. The
        // address itself is not stored here.
        ignoreNextReverseGeocode.set(true);
    }

    @Override
    public void navigateToNextAction(boolean fromOnboardingForPlaceAdd) {
        // Asks for the onboarding step after location alerts. An error and an empty result both
        // fall back to the dashboard action.
        addDisposable(onboardingActionService
                .getNextOnboardingAction(OnboardingViewState.OnboardingLocationAlert.INSTANCE)
                .subscribeOn(Rx2Schedulers.io())
                .compose(nextAction())
                .subscribe(action -> {
                    Log.d("Go to next action %s", action);
                    getView().showNavigationAction(action);
                }, e -> {
                    Log.e(e, "Could not get next action, go to dashboard");
                    getView().showNavigationAction(new DashboardAction(false));
                }, () -> {
                    Log.d("No next action, it should not happened, navigate to dashboard");
                    getView().showNavigationAction(new DashboardAction(false));
                }));
    }

    public final void clearActionState() {
        Rx2Functions.runSafely(() -> getView().showAction(null));
    }

    /**
     * Called when save, delete and verify chains subscribe or succeed, so a stale error is cleared
     * before new results arrive.
     */
    public final void clearErrorState() {
        Rx2Functions.runSafely(() -> getView().showError(null, null));
    }

    @Override
    public void clearSavedPlaceInfo() {
        savedPlaceInfo = null;
    }

    /**
     * Copies the formatted address and its coordinates onto the place and returns the same
     * instance. A null address leaves the place unchanged.
     */
    public static Place applyAddress(final GeocodeAddress address, final Place place) throws Exception {
        if (address != null) {
            place.setAddress(address.getAddressWithCityState())
                    .setLatitude(address.getLatitude())
                    .setLongitude(address.getLongitude());
        }
        return place;
    }

    @Override
    public void onAddressSearched(final GeocodeAddress address) {
        // Applies the searched address to a new run of initialPlace and sends the result to the
        // view as its starting state.
        addDisposable(initialPlace.map(place -> applyAddress(address, place))
                .observeOn(Rx2Schedulers.ui())
                .subscribe(place -> getView().setInitialView(place)));
    }

    @Override
    public void onRemoveClicked() {
        // This branch tests only for null. An empty placeId asks for delete confirmation here,
        // although isCreatingPlace treats it as creating. With a null id, the dismiss is tracked
        // and the screen closes.
        if (placeId != null) {
            geofenceAlertEvents.trackPlaceDelete(placeId);
            getView().showDeleteConfirmation();
        } else {
            smartAlertsEvents.trackPlaceCreateDismiss(source);
            getView().finish();
        }
    }

    public final Single<Boolean> isUserAdmin() {
        return currentGroupAndUserService.isUserAdmin(userId);
    }

    /**
     * Errors and a missing group both yield false, so callers never receive an error from this
     * Single.
     */
    public final Single<Boolean> isPrimaryParent() {
        return currentGroupAndUserService.getCurrentGroup()
                .map(group -> GroupUtil.getUserRole(group, userId) == UserRole.PRIMARY_PARENT)
                .onErrorReturnItem(false)
                .toSingle(false);
    }

    @Override
    public void onMapMoved(final LatLon location) {
        if (locationSubscription != null) {
            locationSubscription.dispose();
        }
        // Waits 500 ms on a new run of initialPlace, so a quick second move disposes this request
        // before it geocodes. The map stays "unmoved" when its distanceTo the place is below 1.0.
        // For example, 0.4 gives true, and if initialLocationReceived is false the filter drops it
        // and no address is shown. A distance of 25 gives false and is geocoded. A pending address
        // pick suppresses exactly one geocode result, and the flag is reset.
        locationSubscription = initialPlace.delay(500L, TimeUnit.MILLISECONDS)
                .map(place -> location.distanceTo(place.getLatLon()) < 1.0)
                .filter(aBoolean -> !aBoolean || initialLocationReceived)
                .flatMapSingleElement(aBoolean -> geocodeUtil.getFromLocation(location).map(GeocodeAddress::getAddressWithCityState))
                .filter(address -> !ignoreNextReverseGeocode.getAndSet(false))
                .observeOn(Rx2Schedulers.ui())
                .subscribe(address -> getView().showAddress(address),
                        throwable -> Log.e(throwable, "error during reverse geocode"));
        addDisposable(locationSubscription);
    }

    @Override
    public void onSaveRequested(final LatLon location, final int radius, final String name, final String address) {
        // When offline, the network error is shown and nothing else happens, so savedPlaceInfo
        // keeps its previous value.
        if (!ConnectivityHelper.isConnected(getContext())) {
            getView().showNetworkError();
            return;
        }
        // Snapshot taken before any check, so verifyAndSave, persistPlace and savePlace all read
        // the same input. It holds the current notificationSetting reference.
        this.savedPlaceInfo = new SavedPlaceInfo(location, radius, name, address, this.notificationSetting);
        // A probe place carrying only id, position and radius, used for the overlap search.
        final Place place = new Place()
                .setId(placeId)
                .setLatLon(location.getLat(), location.getLon())
                .setRadiusMeters((double) radius);
        // With the overlap flag on, a match stops the save and shows that place's name. An error
        // is shown with the typed name. An empty result continues to verifyAndSave.
        if (ClientFlags.get().overlappingPlaceCheck) {
            addDisposable(placeMatcherService.findOverlappingPlace(place)
                    .doOnSubscribe(disposable -> clearErrorState())
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe(overlappingPlace -> {
                        clearActionState();
                        Log.d("found overlapping place. showing dialog. place=%s", overlappingPlace);
                        getView().showOverlappingPlace(overlappingPlace.getName());
                    }, throwable -> {
                        clearActionState();
                        Log.e(throwable, "error while trying to find an overlapping place.");
                        getView().showError(throwable, name);
                    }, () -> {
                        Log.d("No overlapping place found, going to create/save place");
                        verifyAndSave();
                    }));
        } else {
            verifyAndSave();
        }
    }

    public final void verifyAndSave() {
        addDisposable(adminService.isAdmin(userId)
                .doOnSuccess(isAdmin -> clearErrorState())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(isAdmin -> {
                    if (isAdmin) {
                        // A member without last-known info, or whose lookup fails, counts as never
                        // activated.
                        Single<Boolean> hasActivation = lastKnownLocationService.getLastKnownInfo(userId)
                                .map(info -> info.getLastActivationTimestamp() != null)
                                .onErrorReturnItem(false)
                                .toSingle(false);

                        // Any one of the three conditions allows the save. For example, a member
                        // who was never activated and is not the primary parent, but for whom
                        // isUserAdmin emits true, still saves.
                        Single<Boolean> allowSave = Single.zip(hasActivation, isPrimaryParent(), isUserAdmin(), (activated, primaryParent, admin)
                                -> activated || primaryParent || admin);

                        addDisposable(allowSave.doOnSuccess(allowed -> clearErrorState())
                                .observeOn(Rx2Schedulers.ui())
                                .subscribe(allowed -> {
                                    if (allowed) {
                                        persistPlace();
                                    } else {
                                        clearActionState();
                                        getView().showSaveFailure();
                                    }
                                }));
                    } else {
                        // For non-admins, a tampered-location state shows the dialog instead of
                        // saving. Errors here are logged, the action state is cleared and shown.
                        addDisposable(enrollmentStateManager.getEnrollmentState(userId)
                                .flattenAsObservable(states -> states)
                                .any(EnrollmentState::isTamperedLocationOff)
                                .doOnSuccess(tamperedLocation -> clearErrorState())
                                .observeOn(Rx2Schedulers.ui())
                                .subscribe(tampered -> {
                                            // An empty enrollment-state list makes any() emit
                                            // false, so the place is saved.
                                            if (tampered) {
                                                getView().showTamperedLocationDialog();
                                            } else {
                                                // savePlace calls persistPlace directly, which
                                                // relies on savedPlaceInfo stored by
                                                // onSaveRequested.
                                                savePlace();
                                            }
                                        },
                                        error -> {
                                            Log.e(error, "error getting location tamper");
                                            clearActionState();
                                            getView().showError(error, null);
                                        }));
                    }
                }));
    }

    public final void persistPlace() {
        if (isOnboarding) {
            onboardingWizardEvent.trackAddPlace();
        }

        addDisposable(getGroupAndUserAndPlace()
                .doOnNext(groupAndUserAndPlace -> {
                    final Group group = groupAndUserAndPlace.getGroup();
                    final Place currentPlace = groupAndUserAndPlace.getPlace();
                    final User user = groupAndUserAndPlace.getUser();
                    final LatLon location = savedPlaceInfo.getLocation();
                    final String address = savedPlaceInfo.getAddress();
                    currentPlace.setLatitude(location.getLat())
                            .setGroupId(group.getId())
                            .setLongitude(location.getLon())
                            .setRadiusMeters((double) savedPlaceInfo.getRadiusMeters())
                            .setName(savedPlaceInfo.getName())
                            .setAddress(address)
                            .updateSettingForUser(savedPlaceInfo.getPlaceSettings(), userId);
                    // When the place's member is the signed-in user and self-place notifications
                    // are off, that user's enter and exit alerts are forced off before saving.
                    if (user.getId().equals(userId) && !ClientFlags.get().selfPlaceNotifications) {
                        currentPlace.getPlaceSettingsForUser(userId)
                                .setNotifyOnEnter(false)
                                .setNotifyOnExit(false);
                    }
                })
                .flatMapSingle(groupAndUserAndPlace -> {
                    final Group group = groupAndUserAndPlace.getGroup();
                    final Place currentPlace = groupAndUserAndPlace.getPlace();
                    // A new place created during onboarding gets push, enter and exit alerts for
                    // each group member whose admin flag equals FALSE. A null flag is skipped. The
                    // list is passed to setNotificationSettings before the place is created.
                    if (isCreatingPlace()) {
                        if (isOnboarding) {
                            return currentGroupAndUserService
                                    .getCurrentGroup()
                                    .flattenAsObservable(Group::getMembers)
                                    .filter(member -> Boolean.FALSE.equals(member.getAdmin()))
                                    .map(GroupMember::getUserId)
                                    .map(this::buildNotificationSetting)
                                    .toList()
                                    .map(currentPlace::setNotificationSettings)
                                    .flatMap(place -> createPlace(group, place));
                        } else {
                            return createPlace(group, currentPlace);
                        }
                    } else {
                        // Editing sends an update. Success logs the edit and may show feedback,
                        // and failure logs an edit error event.
                        return placeService.updatePlace(group, currentPlace)
                                .doOnSuccess(this::onPlaceEdited)
                                .doOnSuccess(this::maybeShowFeedback)
                                .doOnError(this::logEditError);
                    }
                })
                // Mark suggestions as accepted
                .flatMapMaybe(this::markSuggestionAccepted)
                .doOnSubscribe(disposable -> clearErrorState())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(place -> {
                    // Announces the change on the event bus, then navigates with request code -1.
                    EventBus.getDefault().post(new PlacesUpdatedEvent());
                    navigateAfterSave(place, -1);
                }, throwable -> {
                    clearActionState();
                    // Shows the error with the submitted place name, read from savedPlaceInfo.
                    getView().showError(throwable, savedPlaceInfo.getName());
                }));
    }

    @Override
    public void savePlace() {
        persistPlace();
    }

    public final PlaceNotificationSetting buildNotificationSetting(String userId) {
        // Push, enter and exit are all turned on for the given member.
        return new PlaceNotificationSetting().setUserId(userId).setPush(true).setNotifyOnEnter(true).setNotifyOnExit(true);
    }

    public final Single<Place> createPlace(Group group, Place place) {
        // Stamps suggestionId on the place before the create call. Success runs the creation
        // analytics and feedback, and failure logs a create error event.
        place.setSuggestionId(suggestionId);
        Log.d("creating %s", place);
        return placeService.createPlace(group, place)
                .doOnSuccess(this::onPlaceCreated)
                .doOnSuccess(this::maybeShowFeedback)
                .doOnError(this::logCreateError);
    }

    public final void navigateAfterSave(final Place savedPlace, final int requestCode) {
        // done is true when the onboarding service still has a next action. Content-filtering
        // onboarding is checked first, then onboarding with a next action shows completion, and
        // otherwise the saved screen is shown. For example, onboarding with the flag off and no
        // next action gives done false, which leads to showPlaceSaved.
        addDisposable(onboardingActionService
                .getNextOnboardingAction(OnboardingViewState.OnboardingLocationAlert.INSTANCE)
                .isEmpty()
                .map(isEmpty -> !isEmpty)
                .compose(onboardingDone())
                .subscribe(done -> {
                    if (isOnboarding && ClientFlags.get().contentFilteringOnboarding) {
                        onboardingHelper.onPlaceAdded(userId);
                        getView().setNextButtonVisible(false);
                    } else if (isOnboarding && done) {
                        getView().showOnboardingComplete();
                    } else {
                        getView().showPlaceSaved(savedPlace, requestCode);
                    }
                }));
    }

    public final void logCreateError(Throwable e) {
        geofenceAlertEvents.trackErrorEvent("place_create", e);
    }

    public final void onPlaceEdited(final Place place) {
        geofenceAlertEvents.trackPlaceEdit(place, userId);
    }

    public final void logEditError(Throwable e) {
        geofenceAlertEvents.trackErrorEvent("place_edit", e);
    }

    public final void maybeShowFeedback(final Place place) {
        // Feedback shows only when an alert goes from off to on. For example, previous exit false
        // and current exit true gives true, while both enter and exit already on before gives
        // false. The presenter's notificationSetting is read, not the saved place.
        final boolean showFeedback = (!previousNotifyOnExit && notificationSetting.isNotifyOnExit()) ||
                (!previousNotifyOnEnter && notificationSetting.isNotifyOnEnter());
        if (showFeedback) {
            feedbackService.onPlaceAlertSet(getContext());
        }
    }

    public final void onPlaceCreated(final Place place) {
        geofenceAlertEvents.trackPlaceCreate(place, source, notificationSetting);
        feedbackService.onPlaceCreated(getContext());
        // Arrival and departure feedback follow the saved place's setting for userId. That setting
        // can differ from notificationSetting, for example when self notifications were forced
        // off.
        if (place.getPlaceSettingsForUser(userId).isNotifyOnEnter()) {
            feedbackService.onArrivalAlertSaved(getContext());
        }
        if (place.getPlaceSettingsForUser(userId).isNotifyOnExit()) {
            feedbackService.onDepartureAlertSaved(getContext());
        }
    }

    public final Observable<PlaceNotificationViewModel> buildViewModel(final PlaceNotificationSetting notificationSetting) {
        // Looks up the setting's member within the current group and bundles member, group and
        // setting. If either lookup is empty, nothing is emitted.
        return currentGroupAndUserService.getCurrentGroup()
                .flatMap(group -> userFinderService.getGroupMember(group, notificationSetting.getUserId()), Pair::create)
                .map(pair -> new PlaceNotificationViewModel(pair.second, pair.first, notificationSetting))
                .toObservable();
    }

    public final void rememberNotifySettings(PlaceNotificationSetting notificationSetting) {
        AddPlacePresenter.this.previousNotifyOnEnter = notificationSetting.isNotifyOnEnter();
        AddPlacePresenter.this.previousNotifyOnExit = notificationSetting.isNotifyOnExit();
    }

    /**
     * Loads the notification settings of a new place, or those of the place being edited, and shows them.
     */
    public final void loadNotificationSettings(boolean defaultValue) {
        Single<PlaceNotificationSetting> baseNotificationSettingObservable;

        // For a new place, the shared setting gets this user, push on, and enter and exit set to
        // defaultValue.
        if (TextUtils.isEmpty(placeId)) {
            this.notificationSetting.setUserId(userId)
                    .setPush(true)
                    .setNotifyOnEnter(defaultValue)
                    .setNotifyOnExit(defaultValue);

            baseNotificationSettingObservable = Single.just(notificationSetting);
        } else {
            // For an existing place, the shared field is replaced by the stored setting for
            // userId, so later edits and the save use that instance.
            baseNotificationSettingObservable = initialPlace
                    .map(place -> place.getPlaceSettingsForUser(userId))
                    .doOnSuccess(notificationSetting -> AddPlacePresenter.this.notificationSetting = notificationSetting);
        }

        // Records the starting flags on a computation thread, builds the view model, and shows it
        // on the UI thread. defaultValue is also passed as the view's enabled flag.
        addDisposable(baseNotificationSettingObservable
                .observeOn(Rx2Schedulers.computation())
                .doOnSuccess(this::rememberNotifySettings)
                .flatMapObservable(this::buildViewModel)
                .compose(bindToView())
                .subscribe(model -> getView().showNotificationSettings(model, defaultValue)));
    }

    /** Results reach the view on the UI thread. */
    private <T> ObservableTransformer<T, T> bindToView() {
        return upstream -> upstream.observeOn(Rx2Schedulers.ui());
    }

    /**
     * Same hop to the UI thread as bindToView, typed for a Single. nextAction below does the same
     * for a Maybe.
     */
    private SingleTransformer<Boolean, Boolean> onboardingDone() {
        return upstream -> upstream.observeOn(Rx2Schedulers.ui());
    }

    private MaybeTransformer<Action<?>, Action<?>> nextAction() {
        return upstream -> upstream.observeOn(Rx2Schedulers.ui());
    }

    public final LatLon toLatLon(LocationEvent location) {
        return new LatLon(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onNotificationSettingChanged(PlaceNotificationSetting notificationSetting) {
        this.notificationSetting = notificationSetting;
    }

    @Override
    public void onLocationPermissionPromptShown() {
        permissionEvents.trackPromptView(PermissionType.LOCATION);
    }

    /**
     * Gets the initial location for the map.
     *
     * @return the given initial LatLon if any, else the device's current LatLon (if adding home place or onboarding)
     * or the member's LatLon (if adding other places), falling back to a location by timezone
     */
    private Maybe<LatLon> getInitialLocation() {
        // Timeout in milliseconds from Conf, 500 by default. When it expires, the timezone-based
        // location takes over.
        int currentLocationTimeout = Conf.getInt("ADD_PLACE_CURRENT_LOCATION_TIMEOUT_MILLIS", 500);

        if (initialLatLon != null) {
            return Maybe.just(initialLatLon);
        } else if (isHomePlace || isOnboarding) {
            // Home and onboarding use the first device fix.
            return getCurrentDeviceLocation().timeout(currentLocationTimeout, TimeUnit.MILLISECONDS, geocodeUtil.getLocationByTimezone().toMaybe());
        } else {
            // Other places wait for the first location event from userId in the current group.
            // With no current group, the stream ends empty before any timeout, and the caller
            // falls back to a blank Place.
            return currentGroupAndUserService.getCurrentGroup()
                    .flatMapObservable(locationSubscriberService::getLocationEvents)
                    .filter(locationEvent -> locationEvent.getUserId().equals(userId))
                    .map(this::toLatLon)
                    .firstElement()
                    .timeout(currentLocationTimeout, TimeUnit.MILLISECONDS, geocodeUtil.getLocationByTimezone().toMaybe());
        }
    }
}
