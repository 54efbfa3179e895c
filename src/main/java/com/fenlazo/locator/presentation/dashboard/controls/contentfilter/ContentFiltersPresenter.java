/*
 * Drives the dashboard content-filter card: setNewUserId loads the chosen user, decides whether
 * filtering is on for them, and sets the card's subtitle and count through the view's
 * setSubtitleAndStatus. Whether filtering is on comes from the home-network enrollment. When that
 * is neither ENROLLED nor NOT_ENROLLED, it falls back to watching the device enrollment states.
 * When filtering is on, the category restrictions are fetched and counted in one of two ways
 * chosen by a client flag, and a zero count shows the default title instead. The cached
 * currentUser Maybe is shared by the click handler and showDefaultTitle, so neither does anything
 * until setNewUserId has run.
 */
package com.fenlazo.locator.presentation.dashboard.controls.contentfilter;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollment;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.RequestContentFiltersViewEvent;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.cni.models.CategoryRestrictions;
import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * {@link BasePresenter} for {@link ContentFiltersView}.
 *
 */
public class ContentFiltersPresenter extends BasePresenter<BaseControlsContract.View> implements BaseControlsContract.Presenter {

    public final UserFinderService userFinder;

    public final DashboardAnalytics analytics;
    public final PoliciesInteractor policiesInteractor;
    public final EnrollmentStateManager enrollmentStateManager;
    public final ResourceProvider resourceProvider;
    public final HomeNetworkEnrollmentService homeNetworkEnrollmentService;
    public final SingleDeviceService singleDeviceService;

    /**
     * Starts empty, so a click or showDefaultTitle before setNewUserId completes without touching
     * the view. setNewUserId replaces it with a cached lookup, so repeated subscriptions share one
     * fetch.
     */
    public Maybe<User> currentUser = Maybe.empty();

    /**
     * Holds only the subscriptions made for the current user. Each is also registered with the
     * base presenter through addDisposable, so clearing this set cancels them on a user change
     * without disposing other subscriptions.
     */
    private final CompositeDisposable userDisposables = new CompositeDisposable();


    @Inject
    public ContentFiltersPresenter(UserFinderService userFinder, DashboardAnalytics analytics, PoliciesInteractor policiesInteractor,
                                   EnrollmentStateManager enrollmentStateManager, ResourceProvider resourceProvider,
                                   HomeNetworkEnrollmentService homeNetworkEnrollmentService, SingleDeviceService singleDeviceService) {
        this.userFinder = userFinder;
        this.analytics = analytics;
        this.policiesInteractor = policiesInteractor;
        this.enrollmentStateManager = enrollmentStateManager;
        this.resourceProvider = resourceProvider;
        this.homeNetworkEnrollmentService = homeNetworkEnrollmentService;
        this.singleDeviceService = singleDeviceService;
    }

    @Override
    public void onCardClicked() {
        // Posts the request to open the content-filters screen for the current user, then looks up
        // that user's device by user id and reports its status to analytics. The event is posted
        // before the device lookup starts.
        addDisposable(currentUser.subscribe(user -> {
                EventBus.getDefault().post(new RequestContentFiltersViewEvent(user, Source.DASHBOARD_CONTENT_FILTERS));

                String userId = user.getId();
            // The device lookup is registered with addDisposable, not addUserDisposable, so a
            // later user change does not cancel it.
            addDisposable(singleDeviceService.getDeviceById(userId).subscribe(device ->
                analytics.trackContentFiltersClicked(device.getStatus())
            ));
        }));
    }

    public final void showDefaultTitle() {
        // Switches to the main thread before touching the view. The default string is formatted
        // with the user's display name and passed with status 0, the same status used whenever
        // nothing is counted.
        addDisposable(currentUser
            .observeOn(Rx2Schedulers.mainThread())
            .subscribe(user -> {
                String title = (resourceProvider.getString(R.string.dashboard_active_filters_default, user.getDisplayName()));
                getView().setSubtitleAndStatus(title, 0);
            })
        );
    }

    @Override
    public void setNewUserId(String userId) {

        // Reassigned on every user change. Subscriptions already started for the previous user
        // are cancelled here.
        userDisposables.clear();
        currentUser = userFinder.getUser(userId).cache();

        // With the enrollment-check flag off, no restriction data is loaded and the card only
        // shows the default title.
        if(ClientFlags.get().contentFiltersEnrollmentCheck) {
            // flatMapPublisher turns the single enrollment answer into a stream of on/off values:
            // a definite enrollment yields one value, while the unknown case follows
            // enrollment-state updates.
            addUserDisposable(homeNetworkEnrollmentService.getHomeNetworkEnrollment(userId)
                .flatMapPublisher(enrollment -> {
                    if (enrollment == HomeNetworkEnrollment.ENROLLED) {
                        return Flowable.just(true);

                    } else if (enrollment == HomeNetworkEnrollment.NOT_ENROLLED) {
                        return Flowable.just(false);
                    } else {
                        // Any other enrollment value falls back to the device enrollment states:
                        // filtering counts as on while the list holds a PairedAndWorking or
                        // Tampered entry. For example, [Tampered] gives true and an empty list
                        // gives false.
                        return enrollmentStateManager.observeEnrollmentStates(userId)
                                .map(enrollmentStates -> WhereUtil.containsAnyInstanceOf(enrollmentStates,
                                    EnrollmentState.PairedAndWorking.class, EnrollmentState.Tampered.class));
                    }
                })
                .observeOn(Rx2Schedulers.mainThread()).distinctUntilChanged()
                .subscribe(enabled -> {
                    // distinctUntilChanged upstream means a repeated value does not re-fetch
                    // restrictions; each change to true starts a new count.
                    if(enabled) {
                        // The countDisplayRestrictions flag picks the counting mode. When it is
                        // off, each CategoryRestrictions entry counts once if
                        // hasActiveRestrictions passes. When it is on, every enabled non-category
                        // display restriction across all entries counts. An entry that passes
                        // hasActiveRestrictions and holds three enabled non-category display
                        // restrictions adds 1 in the first mode and 3 in the second.
                        if (!ClientFlags.get().countDisplayRestrictions) {
                            // flattenAsObservable splits the fetched list into single entries so
                            // they can be filtered and counted. onErrorReturnItem(0L) turns a
                            // failed fetch into the default title instead of an error.
                            addUserDisposable(policiesInteractor.getCategoryRestrictions(userId)
                                .flattenAsObservable(categoryRestrictionsList -> categoryRestrictionsList)
                                .filter(this::hasActiveRestrictions)
                                .count()
                                .onErrorReturnItem(0L)
                                .observeOn(Rx2Schedulers.mainThread())
                                .subscribe((Long count) -> {
                                    // count arrives as a Long; intValue narrows it for the plural
                                    // lookup and the view status.
                                    int restrictions = count.intValue();
                                    // Zero takes the default-title path, which also uses status 0,
                                    // so the card status equals the count in either branch.
                                    if (restrictions == 0) {
                                        showDefaultTitle();
                                    } else {
                                        // The plural string is chosen by the count, for example 1
                                        // versus 5, and the same count is passed to the view as
                                        // its status.
                                        showSubtitle(resourceProvider.getQuantityString(R.plurals.filters_active, restrictions), restrictions);
                                    }
                                })
                            );
                        } else {
                            // Counts one level down: each entry's display restrictions are
                            // flattened and only enabled non-category ones are kept, so an empty
                            // restriction list gives 0.
                            addUserDisposable(policiesInteractor.getCategoryRestrictions(userId)
                                .flattenAsObservable(categoryRestrictionsList -> categoryRestrictionsList)
                                .flatMapIterable(CategoryRestrictions::getDisplayRestrictions)
                                .filter(this::isEnabledNonCategory)
                                .count()
                                .onErrorReturnItem(0L)
                                .observeOn(Rx2Schedulers.mainThread())
                                .subscribe((Long count) -> {
                                    int restrictions = count.intValue();
                                    if (restrictions == 0) {
                                        showDefaultTitle();
                                    } else {
                                        showSubtitle(resourceProvider.getQuantityString(R.plurals.filters_active, restrictions), restrictions);
                                    }
                                })
                            );
                        }
                    } else {
                        // Filtering is off for this user, either from NOT_ENROLLED or because no
                        // state is paired or tampered.
                        showDefaultTitle();
                    }
                },
                e -> {
                    // An error anywhere in the enrollment chain is logged and falls back to the
                    // default title. The stream ends there, so later enrollment changes are not
                    // seen until setNewUserId runs again.
                    Log.error(e, "error getting data");
                    showDefaultTitle();
                })
            );
        } else {
            showDefaultTitle();
        }
    }

    /**
     * Keeps a restriction only when it is enabled and is not a category restriction; this is the
     * filter in the display-restriction counting mode.
     */
    public final boolean isEnabledNonCategory(Restriction restriction) {
        return !restriction.isCategory() && restriction.getEnabled();
    }

    /**
     * Check if we should show the 'x filters active' messaging.
     *
     * @param categoryRestrictions The CategoryRestrictions to examine for relevant data.
     * @return boolean true if 'x filters active' should be shown.
     */
    public final boolean hasActiveRestrictions(CategoryRestrictions categoryRestrictions) {
        // An entry qualifies if its display category restriction exists and is enabled, or if it
        // has at least one enabled display restriction. A null category restriction alone does not
        // disqualify it.
        Restriction displayRestriction = categoryRestrictions.getDisplayCategoryRestriction();
        boolean useCategoryRestriction = displayRestriction != null && displayRestriction.getEnabled();
        boolean useDomainRestriction = categoryRestrictions.getEnabledDisplayRestrictionsCount() > 0;

        return useCategoryRestriction || useDomainRestriction;
    }

    /**
     * Passes the message and count straight to the view; callers reach it on the main thread.
     */
    public final void showSubtitle(String activeFiltersMessage, int numFiltersActive) {
        getView().setSubtitleAndStatus(activeFiltersMessage, numFiltersActive);
    }

    /**
     * Registers the subscription in both sets: the base presenter's and the per-user set that
     * setNewUserId clears.
     */
    private void addUserDisposable(Disposable disposable) {
        userDisposables.add(disposable);
        addDisposable(disposable);
    }
}
