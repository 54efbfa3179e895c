/*
 * Drives the time-limits screen. When the view shows, it loads whether the user's device is paired
 * and the list of time restrictions, then hands both to the view. User actions are routed to the
 * view's navigation, dialogs and analytics. The group id, user id and display name given at
 * construction are reused for every fetch and for every editor it opens.
 */
package com.fenlazo.locator.presentation.limits.time;

import com.fenlazo.locator.presentation.limits.analytics.TimeLimitsAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.limits.LimitsService;

import javax.inject.Inject;

public class TimeLimitsPresenter extends BasePresenter<TimeLimitsContract.View> implements TimeLimitsContract.Presenter {

    public String userId;
    public String groupId;

    public String displayName;
    public LimitsService limitsService;

    public EnrollmentStateManager enrollmentStateManager;
    public final FeedbackService feedbackService;
    public TimeLimitsAnalytics analytics;

    @Inject
    public TimeLimitsPresenter(String groupId,
                               String userId,
                               String displayName,
                               boolean isKidsPlan,
                               LimitsService limitsService,
                               EnrollmentStateManager enrollmentStateManager,
                               FeedbackService feedbackService,
                               TimeLimitsAnalytics analytics) {
        this.userId = userId;
        this.groupId = groupId;
        this.displayName = displayName;
        this.limitsService = limitsService;
        this.enrollmentStateManager = enrollmentStateManager;
        this.feedbackService = feedbackService;
        this.analytics = analytics;
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();

        // Pairing is true when at least one enrollment state of userId is paired and working, and
        // an empty list gives false. That boolean is zipped with the restriction fetch into one
        // TimeLimitViewModel, so nothing is shown until both finish, and a failure in either goes
        // to showError instead. The subscription is registered through addDisposable.
        addDisposable(enrollmentStateManager.getEnrollmentStates(userId)
                .flattenAsObservable(states -> states)
                .any(EnrollmentState::isPairedAndWorking)
                .zipWith(limitsService.fetchTimeRestrictions(groupId, userId), TimeLimitViewModel::new)
                .compose(this.<TimeLimitViewModel>bindUiWithProgressSingle(null))
                .subscribe(this::showRestrictions, this::showError));

    }

    public final void showError(Throwable throwable) {
        getView().showError(throwable);
    }

    @Override
    public void onMoreInfoShown() {
        analytics.trackMoreInfoViewed();
    }

    @Override
    public void onBackPressed() {
        feedbackService.trackEvent(getContext(), FeedbackEvent.TIME_RESTRICTIONS_BACK);
    }

    @Override
    public void onAddRestrictionClicked() {
        analytics.trackAddClicked();
        // When limitsService.canAddTimeRestriction(userId) returns false, no editor opens. The max-restrictions dialog
        // is shown instead, and its message text is also sent to analytics.
        if (limitsService.canAddTimeRestriction(userId)) {
            // A new restriction starts with an empty id and with CUSTOM_HOURS sent as its ordinal,
            // so the editor receives the type by its enum position. Reordering the RestrictionType
            // constants would change what this number means.
            getView().editRestriction("",
                    RestrictionType.CUSTOM_HOURS.ordinal(),
                    groupId,
                    userId, displayName);
        } else {
            getView().showMaxRestrictionsError();
            analytics.trackError(getView().getTimeLimitsError());
        }
    }

    public final void showRestrictions(TimeLimitViewModel viewModel) {
        // setViews must run first, because in the view it builds the adapter that setData then
        // fills.
        getView().setViews(viewModel.isPaired);
        getView().setData(TimeRestrictionEntity.populateRestrictionList(viewModel.restrictions));
        // Logs the size of viewModel.restrictions, the list before populateRestrictionList runs.
        analytics.trackRestrictionsShown(viewModel.restrictions.size());
    }

    @Override
    public void onRestrictionSelected(String id, Integer restrictionType) {
        // restrictionType is already the ordinal chosen by the view. The presenter adds its own
        // group id, user id and display name.
        getView().editRestriction(id,
                restrictionType,
                groupId,
                userId,
                displayName);
    }
}
