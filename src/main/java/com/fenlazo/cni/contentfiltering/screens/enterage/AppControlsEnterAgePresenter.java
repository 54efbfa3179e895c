/*
 * Holds the child's age typed on the enter-age screen and saves it for the user. Each text change
 * reaches enterAge, which parses the text into the age field; submitAge later reads that field,
 * tracks the call to action and saves it. skipAge saves a fixed age through the same save path
 * instead. After a save finishes, showLoadingScreen runs on the main thread to hide the keyboard
 * and move to the loading screen. onStart tracks the screen view, puts the child's name on the
 * view and starts onboarding.
 */
package com.fenlazo.cni.contentfiltering.screens.enterage;

import android.text.TextUtils;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import javax.inject.Inject;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * Presenter for entering age.
 */
public class AppControlsEnterAgePresenter extends BasePresenter<AppControlsEnterAgeContract.View> implements AppControlsEnterAgeContract.Presenter   {

    /**
     * userId, displayName and source arrive through the injector, which reads them from the view's
     * argument bundle.
     */
    public final String userId;
    public final String displayName;
    public final OnboardingHelper onboardingHelper;
    public String source;
    /**
     * Stays null until enterAge parses a number, and keeps the last good value after later bad or
     * empty input.
     */
    public Integer age;
    /**
     * IntRange includes both ends, so 11 falls in the range and 12 does not.
     */
    public IntRange ageRange = new IntRange(0, 11);
    public final OnboardingService onboardingService;
    public final CFOnboardingEvents onboardingEvents;
    public final FeedbackService feedbackService;

    @Inject
    public AppControlsEnterAgePresenter(String userId,
                                        String displayName,
                                        String source,
                                        OnboardingHelper onboardingHelper,
                                        OnboardingService onboardingService,
                                        CFOnboardingEvents onboardingEvents,
                                        FeedbackService feedbackService) {
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;
        this.onboardingHelper = onboardingHelper;
        this.onboardingService = onboardingService;
        this.onboardingEvents = onboardingEvents;
        this.feedbackService = feedbackService;
    }

    /**
     * Submits the entered age
     */
    @Override
    public void submitAge() {
        IntProgression range = this.ageRange;
        // Unboxing requires enterAge to have stored a number first; without one, nothing is
        // tracked or saved.
        if (age == null) {
            return;
        }
        int intValue = age;
        // Ages from 0 to 11 (the highest protection) are reported to the feedback service
        if (range.getFirst() <= intValue && intValue <= range.getLast()) {
            feedbackService.onContentFilteringHighestProtectionSet(getContext());
        }
        onboardingEvents.trackOnboardingAgeCTA(userId, source, age);
        // The save runs on the background scheduler, and its result is observed on the main thread
        // because showLoadingScreen calls the view. A failure is only logged, so the screen stays
        // where it is.
        addDisposable(onboardingHelper.saveAge(userId, displayName, age).subscribeOn(Rx2Schedulers.background()).observeOn(Rx2Schedulers.mainThread()).subscribe(this::showLoadingScreen, e -> Log.e(e, "Could not save age for user - %s", userId)));
    }

    @Override
    public void onStart() {
        super.onStart();
        onboardingEvents.trackOnboardingAgeView(userId, source);
        getView().setChildName(displayName);
        onboardingService.startOnboarding();
    }

    @Override
    public void skipAge() {
        // The skip path sets a fixed age without any parsing or range check, and it sends no
        // feedback-service call.
        age = 17;
        onboardingEvents.trackOnboardingAgeSkip(userId);
        addDisposable(onboardingHelper.saveAge(userId, displayName, age).subscribeOn(Rx2Schedulers.background()).observeOn(Rx2Schedulers.mainThread()).subscribe(this::showLoadingScreen, e -> Log.e(e, "Could not save age for user - %s", userId)));
    }

    public final void showLoadingScreen() {
        getView().hideKeyboard();
        getView().showAgeLoading(source, userId, displayName);
    }

    /**
     * Updates the age
     * @param age the entered text
     */
    @Override
    public void enterAge(String age) {
        // Clearing the field returns here, so the previously parsed age stays stored.
        if (TextUtils.isEmpty(age)) {
            return;
        }

        // For example, "12" stores 12 and "-3" stores -3, which is below 0 and so sends no
        // feedback call. "1a" throws, is logged, and leaves age unchanged.
        try {
            this.age = Integer.valueOf(age);
        } catch (NumberFormatException e) {
            Log.e(e, "Could not format entered text - %s", age);
        }
    }
}
