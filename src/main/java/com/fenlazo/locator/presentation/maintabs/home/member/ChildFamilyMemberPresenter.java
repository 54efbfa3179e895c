/*
 * Drives one member's card on the child dashboard. onStart loads the member through the family
 * location loader, with the work on the io scheduler and the binding on the ui scheduler. Binding
 * stores the model in viewModel, which the click handlers and refresh read, so those that need a
 * model do nothing until a first load arrives. A member not sharing location gets only the
 * not-sharing view; otherwise the details are shown at once and again when the profile image
 * arrives. refresh asks for a fresh location and, on success, loads the member again, so the card
 * is rebound with a new model.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.ChildEvents;
import com.fenlazo.locator.analytics.MapEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.location.LocationRequestService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.maintabs.home.FamilyLocationLoader;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.event.LocationEvent;

/**
 * The child dashboard's member card on the new location API: the member's best location from
 * {@link FamilyLocationLoader}, and a fresh one asked for through {@link LocationRequestService}.
 */
public class ChildFamilyMemberPresenter extends BasePresenter<ChildFamilyMemberContract.View> implements ChildFamilyMemberContract.Presenter {

    /** The request status the view shows as the refresh spinner. */
    static final String REQUESTING_USER_LOCATION = "REQUESTING_USER_LOCATION";

    /**
     * The member this card is for; every load, request and log uses it, while showSpinner and
     * refreshWithSpinner compare against the bound model's user id instead.
     */
    private final String userId;
    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final UserFinderService userFinderService;
    private final ProfileImageGetter profileImageGetter;
    private final ChildEvents childEvents;
    private final AnalyticsPropertiesService analyticsPropertiesService;
    private final PlaceService placeService;
    private final LocationRequestService locationRequestService;
    private final FamilyLocationLoader familyLocationLoader;
    private final MapEvents mapEvents;
    private final PickMeUpService pickMeUpService;
    private final SharedPreferences preferences;

    /**
     * Last model bound by bindViewModel; null until the first load succeeds, and the handlers that
     * need it return while it is null.
     */
    private FamilyMemberViewModel viewModel;
    /**
     * Kept across rebinds so showMemberDetails can show the last bitmap at once while a new one
     * loads; null until the first image arrives.
     */
    private Bitmap profileImage;

    public ChildFamilyMemberPresenter(String userId, CurrentGroupAndUserService currentGroupAndUserService,
                                      UserFinderService userFinderService, ProfileImageGetter profileImageGetter,
                                      ChildEvents childEvents, AnalyticsPropertiesService analyticsPropertiesService,
                                      PlaceService placeService, LocationRequestService locationRequestService,
                                      FamilyLocationLoader familyLocationLoader, MapEvents mapEvents,
                                      PickMeUpService pickMeUpService, SharedPreferences preferences) {
        this.userId = userId;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.userFinderService = userFinderService;
        this.profileImageGetter = profileImageGetter;
        this.childEvents = childEvents;
        this.analyticsPropertiesService = analyticsPropertiesService;
        this.placeService = placeService;
        this.locationRequestService = locationRequestService;
        this.familyLocationLoader = familyLocationLoader;
        this.mapEvents = mapEvents;
        this.pickMeUpService = pickMeUpService;
        this.preferences = preferences;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading on each start rebinds the card with current data when the screen returns;
        // onStop's clearDisposables drops a pending load so no result reaches a stopped card.
        loadMember();
    }

    @Override
    public void onStop() {
        // This disposes the load, the image request and any pending location request from refresh,
        // so none of their callbacks run after stop.
        clearDisposables();
    }

    private void loadMember() {
        // The callbacks run on the ui scheduler because bindViewModel touches the view; an error
        // is only logged and the card keeps what it showed before.
        addDisposable(familyLocationLoader.loadMember(userId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(this::bindViewModel, error -> Log.e(error, "Cannot load member %s", userId)));
    }

    private void bindViewModel(FamilyMemberViewModel model) {
        viewModel = model;
        // The not-sharing branch returns before the image request, so no image is fetched for such
        // a member and profileImage keeps what an earlier bind stored.
        if (!model.isUserSharingLocationWithAll()) {
            getView().showNotSharingLocation(model);
            return;
        }
        // The first render uses the cached image, which is null on the first bind; the fetched
        // bitmap replaces it below.
        getView().showMemberDetails(model, profileImage);
        // The image is asked for at the card's photo size in pixels, read from the dimension
        // resource.
        int iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.person_details_profile_photo_size);
        addDisposable(profileImageGetter.forUser(model.getUser()).withSize(iconSize).getProfileImage()
                .firstElement()
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(bitmap -> {
                    profileImage = bitmap;
                    getView().showMemberDetails(model, bitmap);
                }, error -> Log.e(error, "No profile image for %s", userId)));
    }

    @Override
    public void onContactButtonClicked() {
        if (viewModel != null) {
            getView().showContactOptions(viewModel.getUser());
        }
    }

    @Override
    public void onRequestLocationClicked() {
        if (viewModel != null) {
            getView().requestLocation(viewModel.getUser());
        }
    }

    @Override
    public void onProfileClicked() {
        childEvents.trackProfileClicked();
        // The tap is tracked even when no model is bound; the contact options then open only if
        // one is.
        onContactButtonClicked();
    }

    /** Opens directions to the member's position, when one is known. */
    @Override
    public void onMapClicked() {
        // No model and no position both mean there is nothing to open, and the click is tracked
        // only when a map actually opens.
        LocationEvent position = viewModel == null ? null : viewModel.getPosition();
        if (position == null) {
            return;
        }
        childEvents.trackMapClicked();
        getView().openMap(position.getLat(), position.getLon());
    }

    /** Asks the member's device for a fresh location; the spinner runs until the request is through. */
    @Override
    public void refresh() {
        if (viewModel == null) {
            return;
        }
        // Captured so the callbacks act on the model this refresh started with, even if loadMember
        // replaces viewModel before the request ends.
        FamilyMemberViewModel model = viewModel;
        // The analytics call is its own subscription; onErrorComplete turns a failure into
        // completion, so a tracking error cannot reach the subscriber or touch the location
        // request.
        addDisposable(analyticsPropertiesService.runWithProperties(userId, properties ->
                childEvents.trackRefresh(userId, model.getGroup().getId(), properties, false))
                .onErrorComplete().subscribe());
        // The model is marked refreshing and the spinner starts under REQUESTING_USER_LOCATION;
        // both outcomes below end it with the same key.
        model.startRefreshing();
        getView().handleRequestStatus(REQUESTING_USER_LOCATION, null);
        addDisposable(locationRequestService.requestLocation(userId, LocationRequestService.TriggerType.REFRESH)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(() -> {
                    getView().handleRequestStatusUpdate(REQUESTING_USER_LOCATION);
                    // No result of the request is used; the new data comes from loading the member
                    // again, which binds a fresh model.
                    loadMember();
                }, error -> {
                    Log.e(error, "Location request for %s failed", userId);
                    // A failure brings no reload, so the captured model is taken out of its
                    // loading state here before the spinner ends.
                    model.stopLoading();
                    getView().handleRequestStatusUpdate(REQUESTING_USER_LOCATION);
                }));
    }

    @Override
    public void showSpinner(String memberId) {
        // Callers pass any member id; only the bound user's id is acted on, so other cards ignore
        // the call.
        if (viewModel != null && viewModel.getUser().getId().equals(memberId)) {
            // The model goes into loading and the card is redrawn with the cached image so the
            // spinner shows.
            viewModel.startLoading();
            getView().showMemberDetails(viewModel, profileImage);
        }
    }

    @Override
    public void refreshWithSpinner(String memberId) {
        if (viewModel != null && viewModel.getUser().getId().equals(memberId)) {
            // refresh checks viewModel again; this gate only filters by member id.
            refresh();
        }
    }
}
