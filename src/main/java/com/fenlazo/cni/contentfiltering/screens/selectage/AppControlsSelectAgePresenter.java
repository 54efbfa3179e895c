/*
 * Drives the select-age step of the content-filter onboarding. On start it records the age view
 * event, puts the child's display name in the header and starts the onboarding. When the view
 * passes the picked age, it records the choice and saves the age in the background. Once saving
 * completes, it tells the view to move to the age loading screen with the same source, user id and
 * display name, which are fixed for each instance.
 */
package com.fenlazo.cni.contentfiltering.screens.selectage;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.util.HomeNetworkNavigationHelper;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import javax.inject.Inject;

import kotlin.ranges.IntRange;

/**
 * Presenter for picking the child's age, in the form of the enter-age screen: the picked age is
 * saved for the onboarding and the age loading screen builds the filters for it.
 */
public class AppControlsSelectAgePresenter extends BasePresenter<AppControlsSelectAgeContract.View> implements AppControlsSelectAgeContract.Presenter {

    public final String userId;
    public final String displayName;
    public final String source;
    public final OnboardingHelper onboardingHelper;
    public final OnboardingService onboardingService;
    public final CFOnboardingEvents onboardingEvents;
    public final FeedbackService feedbackService;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final ControlsService controlsService;
    public final HomeNetworkNavigationHelper homeNetworkNavigationHelper;
    public final OverviewService overviewService;
    /**
     * Ages 0 to 11 get the highest protection, as on the enter-age screen.
     */
    public final IntRange ageRange = new IntRange(0, 11);

    @Inject
    public AppControlsSelectAgePresenter(String userId,
                                         String displayName,
                                         String source,
                                         OnboardingHelper onboardingHelper,
                                         OnboardingService onboardingService,
                                         CFOnboardingEvents onboardingEvents,
                                         FeedbackService feedbackService,
                                         CurrentGroupAndUserService currentGroupAndUserService,
                                         ControlsService controlsService,
                                         HomeNetworkNavigationHelper homeNetworkNavigationHelper,
                                         OverviewService overviewService) {
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;
        this.onboardingHelper = onboardingHelper;
        this.onboardingService = onboardingService;
        this.onboardingEvents = onboardingEvents;
        this.feedbackService = feedbackService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.controlsService = controlsService;
        this.homeNetworkNavigationHelper = homeNetworkNavigationHelper;
        this.overviewService = overviewService;
    }

    @Override
    public void onStart() {
        super.onStart();
        onboardingEvents.trackOnboardingAgeView(userId, source);
        getView().setChildName(displayName);
        onboardingService.startOnboarding();
    }

    @Override
    public void selectAge(int age) {
        // Both ends of the range are inclusive. With 0 to 11, ages 0 and 11 trigger the
        // highest-protection feedback and 12 does not, while the view's picker goes up to 17.
        if (ageRange.getFirst() <= age && age <= ageRange.getLast()) {
            feedbackService.onContentFilteringHighestProtectionSet(getContext());
        }
        // The CTA event is tracked for every picked age, in range or not, before the save starts.
        onboardingEvents.trackOnboardingAgeCTA(userId, source, age);
        // Saving runs on the background scheduler and completion is observed on the main thread,
        // so showAgeLoading touches the view on the UI thread. The subscription is kept with
        // addDisposable, and navigation happens only when the save completes.
        addDisposable(onboardingHelper.saveAge(userId, displayName, age)
                .subscribeOn(Rx2Schedulers.background())
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(() -> getView().showAgeLoading(source, userId, displayName), throwable -> { }));
    }
}
