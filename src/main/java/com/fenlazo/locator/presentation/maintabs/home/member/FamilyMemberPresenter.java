/*
 * Presents one member on the member sheet: the name, photo, map position and a way to ask for a
 * new location. loadData loads the member through the family location loader and binds it;
 * bindViewModel also hands the model to the family status updater, whose onUsersUpdated callbacks
 * rebind this member whenever an update carries it, so new models arrive by both paths. onStart
 * and onStop start and stop the map loader and the status updater. requestLocation sends two
 * requests, one through the network location requestor and one through the location request
 * service, and the latter's outcome reloads the member or shows an error here. viewModel and
 * tracking are shared by every handler.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService;
import com.fenlazo.locator.bizlogic.location.NetworkLocateService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.maintabs.home.FamilyLocationLoader;
import com.fenlazo.locator.presentation.maintabs.home.FamilyStatusUpdater;
import com.fenlazo.locator.presentation.map.MapLoader;
import com.fenlazo.locator.presentation.map.NetworkLocationRequestor;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import java.util.List;

/**
 * Presenter of {@link FamilyMemberView}: one member, its best location on the map, and asking for
 * a fresh one.
 */
public class FamilyMemberPresenter extends BasePresenter<FamilyMemberContract.View>
        implements FamilyMemberContract.Presenter, FamilyStatusUpdater.OnUsersUpdatedListener,
        NetworkLocationRequestor.Listener {

    /**
     * The member shown here; onUsersUpdated picks its model by this id and each request is sent
     * for it.
     */
    private final String userId;
    private final MapLoader mapLoader;
    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final AdminService adminService;
    private final UserFinderService userFinderService;
    private final ProfileImageGetter profileImageGetter;
    private final LocationStateSubscriberService locationStateSubscriberService;
    private final FamilyStatusUpdater familyStatusUpdater;
    private final LocationPublisherService locationPublisherService;
    private final NetworkLocationRequestor networkLocationRequestor;
    private final NetworkLocateService networkLocateService;
    private final MapEvents mapEvents;
    private final EnrollmentStateManager enrollmentStateManager;
    private final AnalyticsPropertiesService analyticsPropertiesService;
    private final FeedbackService feedbackService;
    private final LocationRequestService locationRequestService;
    private final FamilyLocationLoader familyLocationLoader;
    private final PlaceService placeService;
    private final MeService meService;
    private final LocalDeviceLocationService localDeviceLocationService;
    private final LocalDeviceLocationStateService localDeviceLocationStateService;
    private final PickMeUpService pickMeUpService;

    /**
     * Latest bound model; null until the first bind, so the handlers that read it check for null.
     */
    private FamilyMemberViewModel viewModel;
    /**
     * Starts false and is flipped only by onTrackClicked; it is passed to the view on each
     * showUser and showMemberDetails.
     */
    private boolean tracking;

    public FamilyMemberPresenter(String userId, MapLoader mapLoader, CurrentGroupAndUserService currentGroupAndUserService,
                                 AdminService adminService, UserFinderService userFinderService,
                                 ProfileImageGetter profileImageGetter,
                                 LocationStateSubscriberService locationStateSubscriberService,
                                 FamilyStatusUpdater familyStatusUpdater, LocationPublisherService locationPublisherService,
                                 NetworkLocationRequestor networkLocationRequestor, NetworkLocateService networkLocateService,
                                 MapEvents mapEvents, EnrollmentStateManager enrollmentStateManager,
                                 AnalyticsPropertiesService analyticsPropertiesService, FeedbackService feedbackService,
                                 LocationRequestService locationRequestService, FamilyLocationLoader familyLocationLoader,
                                 PlaceService placeService, MeService meService,
                                 LocalDeviceLocationService localDeviceLocationService,
                                 LocalDeviceLocationStateService localDeviceLocationStateService,
                                 PickMeUpService pickMeUpService) {
        this.userId = userId;
        this.mapLoader = mapLoader;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.adminService = adminService;
        this.userFinderService = userFinderService;
        this.profileImageGetter = profileImageGetter;
        this.locationStateSubscriberService = locationStateSubscriberService;
        this.familyStatusUpdater = familyStatusUpdater;
        this.locationPublisherService = locationPublisherService;
        this.networkLocationRequestor = networkLocationRequestor;
        this.networkLocateService = networkLocateService;
        this.mapEvents = mapEvents;
        this.enrollmentStateManager = enrollmentStateManager;
        this.analyticsPropertiesService = analyticsPropertiesService;
        this.feedbackService = feedbackService;
        this.locationRequestService = locationRequestService;
        this.familyLocationLoader = familyLocationLoader;
        this.placeService = placeService;
        this.meService = meService;
        this.localDeviceLocationService = localDeviceLocationService;
        this.localDeviceLocationStateService = localDeviceLocationStateService;
        this.pickMeUpService = pickMeUpService;
    }

    @Override
    public void loadData() {
        // The spinner goes on before the load; it is cleared on error or completion, or set from
        // the model's own loading flag when bindViewModel runs.
        getView().setLoading(true);
        // Work runs on io and the callbacks on ui since each touches the view; the completion
        // callback clears the spinner even when no model came, and an error shows its message,
        // which getMessage can return as null.
        addDisposable(familyLocationLoader.loadMember(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::bindViewModel,
                        error -> {
                            Log.e(error, "Cannot load member %s", userId);
                            getView().setLoading(false);
                            getView().showError(error.getMessage());
                        },
                        () -> getView().setLoading(false)));
    }

    @Override
    public void bindViewModel(FamilyMemberViewModel familyMemberViewModel) {
        viewModel = familyMemberViewModel;
        // Each bind hands the model to the status updater so its later changes come back through
        // onUsersUpdated; rebinding the same member repeats the call.
        familyStatusUpdater.watch(familyMemberViewModel);
        FamilyMemberContract.View view = getView();
        // Spinner and refresh button follow opposite sides of the model's loading flag: while the
        // location loads, the spinner shows and the button is hidden.
        view.setLoading(familyMemberViewModel.isLocationLoading());
        view.showTitle(familyMemberViewModel.getUser().getDisplayName());
        view.showUser(familyMemberViewModel.getUser(), tracking);
        view.setRefreshButtonVisibility(!familyMemberViewModel.isLocationLoading());
        LocationEvent position = familyMemberViewModel.getPosition();
        // With no position the map is left as it was; nothing clears an earlier one.
        if (position != null) {
            view.showMapPosition(position.getLat(), position.getLon(), true);
        }
        // Each bind starts a new image request, and firstElement keeps only the first bitmap; a
        // failure still shows the details, with a null image.
        addDisposable(profileImageGetter.forUser(familyMemberViewModel.getUser()).getProfileImage()
                .firstElement()
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(image -> getView().showMemberDetails(familyMemberViewModel, image, tracking, true),
                        error -> getView().showMemberDetails(familyMemberViewModel, null, tracking, true)));
    }

    @Override
    public void onStart() {
        // The listener is added before start and removed after stop, so it is registered the whole
        // time the updater runs.
        familyStatusUpdater.addListener(this);
        familyStatusUpdater.start();
        mapLoader.start();
    }

    @Override
    public void onStop() {
        // Shut down in the reverse order of onStart.
        mapLoader.stop();
        familyStatusUpdater.stop();
        familyStatusUpdater.removeListener(this);
    }

    @Override
    public void onUsersUpdated(List<FamilyMemberViewModel> viewModels, boolean isPubnubUpdate) {
        for (FamilyMemberViewModel model : viewModels) {
            // The view check skips rebinding once the view is gone; if the list holds this member
            // more than once, each copy is bound in turn and the last one stays.
            if (model.getUser().getId().equals(userId) && getView() != null) {
                bindViewModel(model);
            }
        }
    }

    /** Asks the member's device for a fresh location and shows it once the request is through. */
    @Override
    public void requestLocation() {
        if (viewModel != null) {
            // With no model the request still goes out; only the refreshing state is skipped.
            viewModel.startRefreshing();
        }
        getView().setRefreshButtonVisibility(false);
        // The requestor gets this presenter as its listener and the refresh trigger for analytics.
        addDisposable(networkLocationRequestor.requestLocation(userId, this, LocationAnalytics.Trigger.REFRESH_TRIGGER));
        // The second request, whose outcome drives the view below.
        addDisposable(locationRequestService.requestLocation(userId, LocationRequestService.TriggerType.REFRESH)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(() -> {
                            getView().hideProgress();
                            // loadData turns the spinner back on right after hideProgress, until
                            // the new model arrives.
                            loadData();
                        },
                        error -> {
                            Log.e(error, "Location request for %s failed", userId);
                            // On failure there is no reload, so the model leaves its loading state
                            // here and the refresh button returns for another try.
                            if (viewModel != null) {
                                viewModel.stopLoading();
                            }
                            getView().hideProgress();
                            getView().setRefreshButtonVisibility(true);
                            getView().showError(error.getMessage());
                        }));
    }

    @Override
    public void showSpinner(String memberId) {
        // The member id is not compared; any call turns this sheet's spinner on.
        getView().setLoading(true);
    }

    @Override
    public void onLocateClicked() {
        // The locate button and refresh lead to the same request.
        requestLocation();
    }

    @Override
    public void refresh() {
        requestLocation();
    }

    @Override
    public void onCallClicked() {
        // TextUtils.isEmpty is true for both null and empty, so a member with no number, like a
        // missing model, does nothing.
        if (viewModel == null || TextUtils.isEmpty(viewModel.getUser().getMdn())) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + viewModel.getUser().getMdn())));
    }

    /** Tracking keeps the map on the member as new locations come. */
    @Override
    public void onTrackClicked() {
        // Toggled even with no model; the new state reaches the view on the next showUser or
        // showMemberDetails.
        tracking = !tracking;
        if (viewModel != null) {
            getView().showUser(viewModel.getUser(), tracking);
        }
    }
}
