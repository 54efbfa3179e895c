/*
 * Drives the dashboard usage-limits card. setNewUserId and view attachment both store or use the
 * user id and refresh the subtitle. Depending on a client flag, the subtitle shows either the
 * number of limits for the user in the current group or a kids-plan or default message. A click
 * gathers the current group, the user, the user's enrollment states and the kids-plan answer
 * together, then posts an event. That event opens the usage-limits screen, or the content-filters
 * screen for an unpaired user when redirection is on. Until a user id is set, clicks are ignored
 * and the default title is shown.
 */
package com.fenlazo.locator.presentation.dashboard.controls.limits;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.RequestContentFiltersViewEvent;
import com.fenlazo.locator.events.RequestUsageLimitsViewEvent;
import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.limits.LimitsService;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class UsageLimitsPresenter extends BasePresenter<BaseControlsContract.View> implements BaseControlsContract.Presenter {

    public UserFinderService userFinder;
    public CurrentGroupAndUserService currentGroupAndUser;
    public final LimitsService limitsService;
    public final ResourceProvider resourceProvider;
    public final EnrollmentStateManager enrollmentStateManager;


    /**
     * Null until setNewUserId runs; both onCardClicked and refreshSubtitle check it before use.
     */
    public String userId;

    @Inject
    public UsageLimitsPresenter(UserFinderService userFinder, CurrentGroupAndUserService currentGroupAndUser,
                                LimitsService limitsService, ResourceProvider resourceProvider,
                                EnrollmentStateManager enrollmentStateManager) {
        this.userFinder = userFinder;
        this.currentGroupAndUser = currentGroupAndUser;
        this.limitsService = limitsService;
        this.resourceProvider = resourceProvider;
        this.enrollmentStateManager = enrollmentStateManager;
    }

    @Override
    public void onCardClicked() {
        // Without a user id there is nothing to look up, so the click is logged and dropped.
        if(userId == null){
            Log.debug("UsageLimits card was clicked - but no userId was set (?)");
            return;
        }

        // Single.zip waits for all four sources and combines them into one NavigationDataHolder.
        // If any source fails, nothing is posted and the error handler only logs it. That includes
        // an empty group or user Maybe, which toSingle turns into an error.
        addDisposable(Single.zip(
                currentGroupAndUser.getCurrentGroup().toSingle(),
            userFinder.getUser(userId).toSingle(),
            enrollmentStateManager.getEnrollmentStates(userId),
            currentGroupAndUser.isKidsPlanChild(userId),
            NavigationDataHolder::new
        ).subscribe(navigationDataHolder -> {
            Group group = navigationDataHolder.group;
            User user = navigationDataHolder.user;
            List<EnrollmentState> enrollmentStates = navigationDataHolder.enrollmentStates;
            boolean isKidsPlan = navigationDataHolder.kidsPlan;
            // Redirects only when the flag is on and no enrollment state is PairedAndWorking or
            // Tampered. For example, an empty state list redirects, while [Tampered] opens usage
            // limits.
            if(ClientFlags.get().redirectUnpairedUsageLimits &&
                    !WhereUtil.containsAnyInstanceOf(enrollmentStates, EnrollmentState.PairedAndWorking.class, EnrollmentState.Tampered.class)) {
                Log.debug("UsageLimits card was clicked, but userId %s is not paired, redirecting", userId);
                EventBus.getDefault().post(new RequestContentFiltersViewEvent(user, Source.DASHBOARD_USAGE_LIMITS));
            } else {
                EventBus.getDefault().post(new RequestUsageLimitsViewEvent(group, user, isKidsPlan));
            }
        }, error -> Log.e(error, "Could not find user %s", userId)));

    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Runs after the base attach, so the subtitle is refreshed each time a view attaches.
        refreshSubtitle();
    }

    public final void showLimitsSubtitle(int restrictions){
        String subtitleText;
        // Zero limits shows the default string; otherwise a plural string is chosen by the count,
        // for example 3 limits, and that count is also the view status.
        if (restrictions == 0){
            subtitleText = resourceProvider.getString(R.string.dashboard_usage_limits_default);
        } else {
            subtitleText = resourceProvider.getQuantityString(R.plurals.limits_subtitle, restrictions);
        }
        getView().setSubtitleAndStatus(subtitleText, restrictions);
    }

    public final void refreshSubtitle() {
        //Only refresh if we have a userId.
        if(userId != null){
            // With the count flag on, the current group's id and the user id fetch the limit list,
            // and its size becomes the count. If there is no current group, flatMapSingleElement
            // emits nothing and the subtitle is left as it was.
            if(ClientFlags.get().usageLimitsCountEnabled) {
                addDisposable(currentGroupAndUser.getCurrentGroup()
                        .flatMapSingleElement(group -> limitsService.getLimits(group.getId(), userId))
                        .map(List::size) // Map the list of limits to its size.
                        .observeOn(Rx2Schedulers.mainThread())
                        .subscribe(this::showLimitsSubtitle)
                );
            } else {
                // Otherwise the subtitle only distinguishes kids-plan children from everyone else,
                // with status 0.
                addDisposable(currentGroupAndUser.isKidsPlanChild(userId)
                        .observeOn(Rx2Schedulers.mainThread())
                        .subscribe(this::showTitle)
                );
            }

        } else{
            showTitle(false);
        }
    }

    @Override
    public void setNewUserId(String userId) {
        // The id is stored before refreshing because refreshSubtitle reads it from this field.
        this.userId = userId;
        refreshSubtitle();
    }

    public final void showTitle(boolean isKids) {
        // True picks the kids-plan string and false the default one; the status is always 0 here.
        String subtitle = isKids ?
            resourceProvider.getString(R.string.dashboard_usage_limits_kids_plan) :
            resourceProvider.getString(R.string.dashboard_usage_limits_default);

        getView().setSubtitleAndStatus(subtitle, 0);
    }
}
