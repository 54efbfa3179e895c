/*
 * Loads the most recent check-in of the shown user and drives the dashboard card with it. A load
 * starts when setNewUserId is called with lastCheckinEnabled on, or when a
 * ChildLocationCheckInEvent arrives for that user. loadLastCheckin fetches the current group and
 * the last check-in in the background and drops check-ins already seen or too old. It adds a
 * matching place name, the user's display name and a geocoded address to the rest. On the main
 * thread it hands the model to the view and starts a once-a-minute ticker that redraws the
 * relative time. refreshSubscription holds that ticker, which is stopped before each new ticker,
 * on an empty load, on detach and on destroy.
 */
package com.fenlazo.locator.presentation.dashboard.checkin;

import android.util.Pair;

import com.fenlazo.locator.analytics.LocationCheckInEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.events.ChildLocationCheckInEvent;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.Location;
import com.fenlazo.ring.commons.entities.Place;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LastCheckinPresenter extends BasePresenter<LastCheckinContract.View> implements LastCheckinContract.Presenter {

    public final UserFinderService userFinderService;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final LocationCheckInService locationCheckInService;
    public final GeocodeUtil geocodeUtil;
    /**
     * Only used for analytics calls when a check-in is displayed and when View Check-In is
     * clicked.
     */
    public LocationCheckInEvents locationCheckInEvents;
    public PlaceMatcherService placeMatcherService;
    /**
     * Set only by setNewUserId. Loads, events and clicks all read it, and onEvent calls equals on
     * it, so it must be set before any event arrives.
     */
    public String userId;
    /**
     * Kept outside addDisposable so a single ticker can be replaced on each load without disposing
     * other work.
     */
    public Disposable refreshSubscription;

    @Inject
    public LastCheckinPresenter(UserFinderService userFinderService,
                                CurrentGroupAndUserService currentGroupAndUserService,
                                LocationCheckInService locationCheckInService,
                                GeocodeUtil geocodeUtil,
                                LocationCheckInEvents locationCheckInEvents,
                                PlaceMatcherService placeMatcherService) {
        this.userFinderService = userFinderService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.locationCheckInService = locationCheckInService;
        this.geocodeUtil = geocodeUtil;
        this.locationCheckInEvents = locationCheckInEvents;
        this.placeMatcherService = placeMatcherService;
    }

    @Override
    public boolean isUsingEvents() {
        return true;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The ticker is not among the addDisposable items, so it is stopped here or it would keep
        // calling a detached view.
        cancelRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same reason as in detachView, covering destruction without a prior detach.
        cancelRefresh();
    }

    /**
     * Cancel the checkin refresh time interval.
     */
    public final void cancelRefresh() {
        // Does nothing when no ticker was started or it is already disposed, so it can be called
        // any number of times.
        if (this.refreshSubscription != null && !this.refreshSubscription.isDisposed()) {
            this.refreshSubscription.dispose();
        }
    }


    /**
     * Each call adds another subscription; earlier loads are not cancelled, so two quick loads can
     * both reach the view, the later one taking over the ticker.
     */
    public final void loadLastCheckin() {
        // The first model has empty place and user names and no address. It carries only enough
        // for the seen and too-old filter and never reaches the view.
        addDisposable(currentGroupAndUserService.getCurrentGroup()
                                    .flatMap(group -> locationCheckInService.getLastCheckIn(userId)
                                                                      .map(checkIn -> new CheckInViewModel(group.getId(),
                                                                                                         checkIn,
                                                                                                         "",
                                                                                                         "",
                                                                                                         null)))
                                    .subscribeOn(Rx2Schedulers.background())
                                    .filter(model -> !model.isCheckinSeen() && !model.isCheckinTooOld())
                                    .flatMap(model -> {
                                        // Copied into locals so the inner lambdas below can build
                                        // the full model from them.
                                        final String groupId = model.getGroupId();
                                        final CheckIn checkIn = model.getCheckIn();
                                        // A missing or failing place match becomes an empty name,
                                        // and the view then falls back to the street address. The
                                        // user lookup and the geocoder have no such fallback, so
                                        // their errors end the load in the error branch.
                                        return placeMatcherService.getMatchingPlace(checkIn.getLocation())
                                                                  .map(Place::getName)
                                                                  .defaultIfEmpty("")
                                                                  .onErrorReturnItem("")
                                                                  .zipWith(userFinderService.getUser(userId)
                                                                  .map(User::getDisplayName), Pair::create)
                                                                  .flatMap(pair -> geocodeUtil.getAddress(checkIn.getLocation().toLatLon()).map(geocodeAddress -> {
                                            // pair.first is the place name and pair.second is the
                                            // user's display name, in the order they were zipped.
                                            return new CheckInViewModel(groupId,
                                                                        checkIn,
                                                                        pair.first,
                                                                        pair.second,
                                                                        geocodeAddress);
                                        }));
                                    })
                                    .observeOn(Rx2Schedulers.mainThread())
                                    .subscribe(model -> {
                                        Location location = model.getCheckIn().getLocation();
                                        // The observed timestamp is sent as its toString form each
                                        // time a model is displayed.
                                        locationCheckInEvents.trackCheckInDisplayed(location.getObservedTimestamp().toString());
                                        // The click action must be set with this check-in before
                                        // the card becomes visible in showCheckInTime.
                                        getView().setViewCheckInAction(model.getCheckIn(), userId);
                                        getView().showAddress(model);
                                        // Stops the ticker of any earlier check-in so only one
                                        // updates the card. The interval has initial delay 0, so
                                        // the time is drawn at once and then at minutes 1, 2, 3
                                        // and so on, always for the same model.
                                        cancelRefresh();
                                        // refresh the shown check-in time once a minute
                                        refreshSubscription = Observable.interval(0L, 1L, TimeUnit.MINUTES, Rx2Schedulers.background())
                                                                                      .map(tick -> model)
                                                                                      .observeOn(Rx2Schedulers.mainThread())
                                                                                      .subscribe(m -> getView().showCheckInTime(model.getUserName(), m));
                                    },
                                           throwable -> {
                                               // The error is only logged, so the card keeps what
                                               // it showed before and any earlier ticker keeps
                                               // running.
                                               Log.e("Error occurred during refresh Last Check-In");
                                           },
                                           () -> {
                                               // Finishing without a model hides the card and
                                               // stops the ticker of the check-in shown before.
                                               Log.info("No Last Check-In record exist");
                                               cancelRefresh();
                                               getView().hideCheckIn();
                                           }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChildLocationCheckInEvent event) {
        Log.d("got %s", event);
        // Only check-ins of the user now shown trigger a reload, and this path ignores the
        // lastCheckinEnabled flag.
        if (userId.equals(event.getUserId())) {
            loadLastCheckin();
        }
    }

    @Override
    public void setNewUserId(String userId) {
        this.userId = userId;
        // With the flag off the id is still stored, so later events and View Check-In clicks use
        // it, but nothing loads here.
        if (ClientFlags.get().lastCheckinEnabled) {
            loadLastCheckin();
        }
    }

    @Override
    public void onViewCheckInClicked(CheckIn checkIn) {
        locationCheckInEvents.trackViewCheckInClicked();
        // The user is looked up again on each click because openCheckInRecord needs the full User,
        // not the display name kept in the model.
        addDisposable(userFinderService.getUser(userId).subscribeOn(Rx2Schedulers.background())
                           .observeOn(Rx2Schedulers.mainThread())
                           .subscribe(user -> getView().openCheckInRecord(checkIn, user),
                                      throwable -> Log.e("Error occurred during View Check-In user lookup")));
    }
}
