/*
 * Shows one family member's details and location on a child dashboard. It resolves the current
 * group and the member with `userId` into a `FamilyMemberViewModel`, caches that model by user id,
 * and pushes it to the view and to the map through EventBus map request events. `reloadUser` is
 * the main path: it loads a fresh model, caches it, hands it to `familyStatusUpdater` for periodic
 * updates and watches the user for icon changes. Refresh, spinner, updater callbacks and bus
 * events all end in `updateUserInfo`, which picks the map state and FAB visibility. `userId` can
 * change when a show-on-map event names another member, which starts a reload, and every
 * subscription is kept through `addDisposable`.
 */
package com.fenlazo.locator.presentation.maintabs.home.member;

import android.text.TextUtils;

import com.fenlazo.locator.R;
import com.fenlazo.locator.analytics.AnalyticsInfoRunner;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.ChildEvents;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.ChildDashboardShowUserOnMapEvent;
import com.fenlazo.locator.events.FamilyMembersUpdatedEvent;
import com.fenlazo.locator.events.OnFabClickEvent;
import com.fenlazo.locator.events.OverviewDataChanged;
import com.fenlazo.locator.events.RequestFabVisibilityEvent;
import com.fenlazo.locator.events.SystemLocationStateChangedEvent;
import com.fenlazo.locator.events.map.MapRequestEvents;
import com.fenlazo.locator.presentation.maintabs.home.FamilyStatusUpdater;
import com.fenlazo.locator.presentation.map.MapLoader;
import com.fenlazo.locator.presentation.map.NetworkLocationRequestor;
import com.fenlazo.locator.presentation.viewmodels.FamilyMemberViewModel;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.rx2.Rx2Functions;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import androidx.core.util.Pair;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LegacyChildFamilyMemberPresenter extends BasePresenter<ChildFamilyMemberContract.View> implements ChildFamilyMemberContract.Presenter,
        FamilyStatusUpdater.OnUsersUpdatedListener, NetworkLocationRequestor.Listener {

    public final ChildEvents childEvents;
    public final MapLoader mapLoader;
    public final LocationPublisherService locationPublisherService;
    public ProfileImageGetter profileImageGetter;

    public final FamilyStatusUpdater familyStatusUpdater;

    public CurrentGroupAndUserService currentGroupAndUserService;
    public final UserFinderService userFinderService;

    /**
     * Cache of loaded models keyed by user id. Only `reloadUser` writes to it; `getViewModel`
     * returns a cached entry as it is, without refetching.
     */
    public Map<String, FamilyMemberViewModel> userViewModels = new HashMap<>();

    /**
     * Kept apart from the other disposables so each reload can dispose the previous user observer
     * before it subscribes again.
     */
    private Disposable userObserverDisposable;

    /**
     * Not final because a `ChildDashboardShowUserOnMapEvent` for another member replaces it before
     * reloading.
     */
    public String userId;
    public final NetworkLocationRequestor networkLocationRequestor;

    public final AnalyticsPropertiesService analyticsPropertiesService;

    /**
     * Set by a show-on-map event and cleared in `updateUserInfo` at the first update that is not
     * loading and has a position, so `trackMapShown` is recorded once per request.
     */
    public boolean pendingMapShow = false;

    @Inject
    public LegacyChildFamilyMemberPresenter(String userId,
                               MapLoader mapLoader,
                               CurrentGroupAndUserService currentGroupAndUserService,
                               UserFinderService userFinderService,
                               ProfileImageGetter profileImageGetter,
                               FamilyStatusUpdater familyStatusUpdater,
                               LocationPublisherService locationPublisherService,
                               NetworkLocationRequestor networkLocationRequestor,
                               ChildEvents childEvents,
                               AnalyticsPropertiesService analyticsPropertiesService) {

        this.userId = userId;
        this.mapLoader = mapLoader;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.userFinderService = userFinderService;
        this.profileImageGetter = profileImageGetter;
        this.familyStatusUpdater = familyStatusUpdater;
        this.locationPublisherService = locationPublisherService;
        this.childEvents = childEvents;
        this.networkLocationRequestor = networkLocationRequestor;
        this.analyticsPropertiesService = analyticsPropertiesService;
    }

    @Override
    public boolean isUsingEvents() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The load in `reloadUser` is asynchronous, so the updater starts here first; `reloadUser`
        // registers with it and starts it again when the model arrives.
        reloadUser();

        familyStatusUpdater.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both are restarted later: `onStart` restarts the updater, and `updateUserInfo` calls
        // `mapLoader.start()` whenever the member shares location.
        mapLoader.stop();
        familyStatusUpdater.stop();
    }

    @Override
    public void onContactButtonClicked() {
        Log.e("onContactButtonClicked");
    }

    @Override
    public void onRequestLocationClicked() {
        // If the member can't be resolved, the Maybe completes empty and no location request
        // reaches the view.
        addDisposable(getViewModel().observeOn(Rx2Schedulers.ui()).subscribe(viewModel -> {
            ((ChildFamilyMemberContract.View) getView()).requestLocation(viewModel.getUser());
        }));
    }

    @Override
    public void onProfileClicked() {

        childEvents.trackProfileClicked();

        addDisposable(getViewModel().observeOn(Rx2Schedulers.ui()).subscribe(viewModel -> {

            ((ChildFamilyMemberContract.View) getView()).showContactOptions(viewModel.getUser());
        }));
    }

    @Override
    public void onMapClicked() {
        childEvents.trackMapClicked();
        // A model without a position is filtered out, so `openMap` is simply not called.
        addDisposable(getViewModel().filter(viewModel -> viewModel.getPosition() != null).map(FamilyMemberViewModel::getPosition).subscribe(position -> {
            ((ChildFamilyMemberContract.View) getView()).openMap(position.getLat(), position.getLon());
        }));
    }

    @Override
    public void refresh() {
        // The requests below run as a side effect when the model arrives, before it is observed on
        // the UI thread and rendered. The updater is stopped while the requests are issued and
        // started again afterwards.
        addDisposable(getViewModel().doOnSuccess(viewModel -> {
            trackUser(analyticsPropertiesService -> {
                childEvents.trackRefresh(viewModel.getUser().getId(), viewModel.getGroup().getId(), analyticsPropertiesService, false);
            });

            familyStatusUpdater.stop();

            // Request a location refresh from the server
            addDisposable(currentGroupAndUserService.getCurrentGroup()
                    .observeOn(Rx2Schedulers.io())
                    .flatMapCompletable(group -> locationPublisherService.requestLocationUpdate(group, userId, LocationAnalytics.Trigger.REFRESH_TRIGGER))
                    .onErrorComplete()
                    .subscribe()
            );

            // Request a network location update
            networkLocationRequestor.requestLocation(userId, this, LocationAnalytics.Trigger.REFRESH_TRIGGER);
            // Marking the model as loading sends `updateUserInfo` to the regular-map branch even
            // when no position is known yet.
            viewModel.startLoading();

            familyStatusUpdater.start();
        }).observeOn(Rx2Schedulers.ui()).subscribe(this::updateUserInfo));
    }

    @Override
    public void showSpinner(String memberId) {
        Log.log("run the spinner for %s", memberId);

        addDisposable(getViewModel().doOnSuccess(viewModel -> {
            // `memberId` is only logged. The model is always the one for `userId`, and no location
            // request is sent here.
            viewModel.startLoading();
            loadProfileImage(viewModel);

        }).observeOn(Rx2Schedulers.ui()).subscribe(this::updateUserInfo));
    }

    @Override
    public void refreshWithSpinner(String memberId) {
        Log.log("run the spinner for %s", memberId);

        addDisposable(getViewModel().doOnSuccess(viewModel -> {
            trackUser(analyticsPropertiesService -> {
                childEvents.trackRefresh(viewModel.getUser().getId(), viewModel.getGroup().getId(), analyticsPropertiesService, true);
            });
            // Unlike `refresh`, this path tracks the refresh with the flag set to true, calls
            // `startRefreshing`, and sends no location requests itself.
            viewModel.startRefreshing();
            loadProfileImage(viewModel);
        }).observeOn(Rx2Schedulers.ui()).subscribe(this::updateUserInfo));
    }

    /**
     * Returns the cached model, or fetches a new one when nothing is cached; the fetched model is
     * not stored in the cache.
     */
    private Maybe<FamilyMemberViewModel> getViewModel() {
        return loadViewModel(false);
    }

    /**
     * There are three cases. A cached model with `refresh` false is returned at once. A cached
     * model with `refresh` true is rebuilt from the cached one using a freshly fetched group and
     * user. With no cache entry, a new model is built from the fetch. The Maybe is empty whenever
     * the fetch is.
     */
    public final Maybe<FamilyMemberViewModel> loadViewModel(boolean refresh) {

        String userId = this.userId;
        Maybe<FamilyMemberViewModel> model;
        if (userViewModels.containsKey(userId)) {
            FamilyMemberViewModel vm = userViewModels.get(userId);
            if (refresh) {
                // refresh model asynchronously
                model = fetchGroupAndUser(userId)
                        .map(c -> vm.withGroup(c.first).withUser(c.second));

            } else {
                // return model immediately
                model = Maybe.just(vm);
            }
        } else {
            // fetch family member asynchronously
            model = fetchGroupAndUser(this.userId).map(c -> new FamilyMemberViewModel(c.first, c.second));
        }
        return model;

    }

    public final Maybe<Pair<Group, User>> fetchGroupAndUser(String userId) {

        // The result selector pairs the current group with the member found in it. The Maybe is
        // empty if either lookup is empty.
        return currentGroupAndUserService.getCurrentGroup().flatMap(group -> userFinderService.getGroupMember(group, userId), Pair::new);
    }

    public final void loadProfileImage(FamilyMemberViewModel model) {

        final User user = model.getUser();
        // fetch profile image
        int iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.person_details_profile_photo_size);

        // The view gets `showMemberDetails` only once the image has loaded, so the member details
        // are drawn together with the bitmap.
        addDisposable(profileImageGetter.forUser(user).withSize(iconSize).getProfileImage()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(bitmap -> ((ChildFamilyMemberContract.View) getView()).showMemberDetails(model, bitmap)));
    }

    public final void updateUserInfo(FamilyMemberViewModel item) {

        Log.d("update user info %s", item.describe(getContext(), true, false));

        // Example: after a show-on-map event, an update that is still loading leaves the flag set.
        // A later update that is not loading and has a position records the event and clears the
        // flag.
        if (!item.isLocationLoading() && item.getPosition() != null && pendingMapShow) {
            // record in analytics whenever loading a new map (and we have useful info to show on the map)
            trackUser(analyticsPropertiesService -> {
                childEvents.trackMapShown(item, analyticsPropertiesService);
            });
            pendingMapShow = false;
        }

        final boolean isSharingLocation = item.isUserSharingLocationWithAll();
        // The FAB is shown exactly when the member shares location with everyone.
        EventBus.post(new RequestFabVisibilityEvent(isSharingLocation));

        // A member who is not sharing gets a cleared, reset and grayed map plus the not-sharing
        // view. The profile image is not loaded on this branch.
        if (!isSharingLocation) {
            // clear, reset and gray out the map
            EventBus.post(new MapRequestEvents.ClearMap(mapLoader.getSessionId(), false));
            EventBus.post(new MapRequestEvents.ResetMap(mapLoader.getSessionId()));
            EventBus.post(new MapRequestEvents.GrayMap(mapLoader.getSessionId()));
            Rx2Functions.run(() -> {
                ((ChildFamilyMemberContract.View) getView()).showNotSharingLocation(item);
            });
        } else {
            // the user is sharing location if we get here.
            mapLoader.start();
            // Not loading and no position gives a cleared, reset and gray map. Loading, with or
            // without a position, or a known position gives the regular map centred on the user.
            if (!item.isLocationLoading() && item.getPosition() == null) {
                // no location to show yet
                EventBus.post(new MapRequestEvents.ClearMap(mapLoader.getSessionId(), false));
                EventBus.post(new MapRequestEvents.ResetMap(mapLoader.getSessionId()));
                EventBus.post(new MapRequestEvents.GrayMap(mapLoader.getSessionId()));
            } else {
                EventBus.post(new MapRequestEvents.RegularMap(mapLoader.getSessionId()));
                mapLoader.showUser(item.getUser());
            }

            loadProfileImage(item);
        }
    }

    public final void reloadUser() {
        addDisposable(loadViewModel(true).observeOn(Rx2Schedulers.ui()).subscribe(item -> {

            // save model in cache
            userViewModels.put(item.getUser().getId(), item);

            mapLoader.showUser(item.getUser());

            // Registers this presenter as the updater's listener, so its updates arrive in
            // `onUsersUpdated`. The updater is then given only this member.
            familyStatusUpdater.register(this, 5, 10);
            familyStatusUpdater.setFamilyMembers(Collections.singletonList(item));
            updateUserInfo(item);
            familyStatusUpdater.start();

            final String userId = item.getUser().getId();

            // Reloads happen on every members or overview change, so the old observer is disposed
            // to stop subscriptions from piling up.
            if (userObserverDisposable != null) {
                userObserverDisposable.dispose();
            }
            userObserverDisposable = userFinderService.observeUser(userId)
                    .observeOn(Rx2Schedulers.ui()).subscribe(newUser -> {

                        // Emissions for a member who is no longer displayed, or who isn't cached,
                        // are ignored. Only the icon image id is copied into the cached user;
                        // other changed fields are not applied.
                        if (userViewModels.containsKey(newUser.getId()) && newUser.getId().equals(this.userId)) {
                            // only update the icon image id of the cached model
                            userViewModels.get(newUser.getId()).getUser().setIconImageId(newUser.getIconImageId());
                            updateUserInfo(userViewModels.get(newUser.getId()));
                        }
                    });
            addDisposable(userObserverDisposable);

        }));
    }

    /**
     * A change in the system location state only re-runs the updater; the member is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemLocationStateChangedEvent event) {
        // Update state based on new location data
        familyStatusUpdater.update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyMembersUpdatedEvent event) {
        // Update state based on new location data
        familyStatusUpdater.update();

        // Refresh display data for user
        reloadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OverviewDataChanged event) {
        familyStatusUpdater.update();

        // Refresh display data for user
        reloadUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildDashboardShowUserOnMapEvent event) {
        // when asked to show user, reset the map interaction timeout
        EventBus.post(new MapRequestEvents.ResetTouchTimeout(mapLoader.getSessionId()));

        pendingMapShow = true;

        // For the member already shown, only the touch timeout and `pendingMapShow` change.
        // Another member clears and resets the map, switches `userId` and reloads, which fetches
        // the model if it isn't cached yet.
        if (!event.getUserId().equals(userId)) {
            // refresh the map with a new family member
            EventBus.post(new MapRequestEvents.ClearMap(mapLoader.getSessionId(), false));
            EventBus.post(new MapRequestEvents.ResetMap(mapLoader.getSessionId()));
            userId = event.getUserId();
            Log.log("now showing userId %s", userId);
            reloadUser();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnFabClickEvent onFabClickEvent) {
        addDisposable(getViewModel().observeOn(Rx2Schedulers.ui()).subscribe(item -> {
            final String phone = item.getUser().getMdn();

            // A null or empty number ends the handler before any tracking or view call.
            if (TextUtils.isEmpty(phone)) {
                // no phone, nothing to do.
                return;
            }
            if (onFabClickEvent.getFabType() == OnFabClickEvent.FabType.CALL) {
                childEvents.trackCall();
                ((ChildFamilyMemberContract.View) getView()).callNumber(phone);
            } else if (onFabClickEvent.getFabType() == OnFabClickEvent.FabType.TEXT) {
                childEvents.trackText();
                ((ChildFamilyMemberContract.View) getView()).sendText(phone);
            } else {
                Log.log("Should not happened");
            }
        }));
    }


    @Override
    public void onUsersUpdated(List<FamilyMemberViewModel> viewModels, boolean isPubnubUpdate) {
        // Only entries for the displayed `userId` are rendered. If several entries match, each one
        // is passed to `updateUserInfo` in order.
        addDisposable(Observable.fromIterable(viewModels).filter(viewModel -> viewModel.getUser().getId().equals(userId))
                .cast(FamilyMemberViewModel.class)
                .subscribe(this::updateUserInfo));
    }

    public final void trackUser(AnalyticsInfoRunner track) {
        // The analytics properties are looked up for the current `userId`, which may differ from
        // the model that triggered the tracking if the member has just been switched.
        addDisposable(analyticsPropertiesService.runWithProperties(userId, track).subscribe());
    }
}
