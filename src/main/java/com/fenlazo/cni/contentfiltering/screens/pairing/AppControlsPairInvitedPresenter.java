/*
 * On start it tracks the check event, shows the member's name and polls enrollment states until
 * the first poll with a working paired device, which reports completion and shows the success
 * screen. The resend button requests a new pairing and hands its number and text to the view's SMS
 * step. Confirming success completes onboarding, cancels the pending reminder and opens the
 * content-filter dashboard. Leaving early picks the premium or basic not-done dialog, and every
 * subscription goes through addDisposable.
 */
package com.fenlazo.cni.contentfiltering.screens.pairing;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.pair.ReminderNotificationScheduler;
import com.fenlazo.cni.util.SourceUtil;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.entities.EnrollmentState;

import java.util.List;

import retrofit2.HttpException;

/**
 * Waits for the invited member's device to pair, resends the pairing text and, when the parent
 * leaves early, tells what is still to be done.
 */
public class AppControlsPairInvitedPresenter extends BasePresenter<AppControlsPairInvitedContract.View>
        implements AppControlsPairInvitedContract.Presenter {

    /**
     * HTTP status that resend maps to the too-many-requests error rather than the generic one.
     */
    private static final int HTTP_TOO_MANY_REQUESTS = 429;

    public final String source;
    public final String userId;
    public final String displayName;
    public final EnrollmentStateManager enrollmentStateManager;
    public final SingleDeviceService singleDeviceService;
    public final CFOnboardingEvents events;
    public final AttributionUtils attributionUtils;
    public final OnboardingHelper onboardingHelper;
    public final PremiumService premiumService;
    public final ResourceProvider resourceProvider;

    public AppControlsPairInvitedPresenter(String source, String userId, String displayName, EnrollmentStateManager enrollmentStateManager,
                                           SingleDeviceService singleDeviceService, CFOnboardingEvents events, AttributionUtils attributionUtils,
                                           OnboardingHelper onboardingHelper, PremiumService premiumService, ResourceProvider resourceProvider) {
        this.source = source;
        this.userId = userId;
        this.displayName = displayName;
        this.enrollmentStateManager = enrollmentStateManager;
        this.singleDeviceService = singleDeviceService;
        this.events = events;
        this.attributionUtils = attributionUtils;
        this.onboardingHelper = onboardingHelper;
        this.premiumService = premiumService;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Resolved again on each call from the resource for the source, and sent as the type with the
     * analytics events.
     */
    private String getType() {
        return resourceProvider.getString(SourceUtil.getTypeResId(source));
    }

    /**
     * The poll started here ends at the first list with a working paired device, so success is
     * reported and shown only once. A polling error is only logged, which leaves the screen
     * waiting with no further polls.
     */
    @Override
    public void onStart() {
        super.onStart();
        events.trackOnboardingPairTextCheck(userId, source, getType());
        getView().setChildName(displayName);
        // Polls the member's devices until one is paired.
        addDisposable(enrollmentStateManager.pollEnrollmentStates(userId)
                .filter(AppControlsPairInvitedPresenter::anyPaired)
                .firstElement()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(states -> {
                    events.trackParentPairingComplete(userId, source, getType());
                    attributionUtils.reportPairingComplete();
                    getView().showPairingSuccess(displayName);
                }, error -> Log.e(error, "Failed while polling for enrollment")));
    }

    /**
     * Unlike the checklist's isPairedAndWorkingOrTampered filter, only isPairedAndWorking counts
     * here. An empty list returns false, and polling goes on.
     */
    static boolean anyPaired(List<EnrollmentState> states) {
        for (EnrollmentState state : states) {
            if (state.isPairedAndWorking()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResendClicked() {
        // Progress is dismissed first on both the success and the error path, before the outcome
        // is tracked and shown.
        getView().showProgress();
        // A new pairing for the member; the pair holds the number and the text to send.
        addDisposable(singleDeviceService.pairDevice(userId, false)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(invite -> {
                    getView().dismissProgress();
                    events.trackOnboardingPairTextSent(userId, true, source, getType());
                    getView().sendInviteSms(invite.first, invite.second);
                    getView().showTextSent();
                }, error -> {
                    getView().dismissProgress();
                    events.trackOnboardingPairTextSent(userId, false, source, getType());
                    // A 429 reply shows the too-many-requests error; every other failure goes to
                    // the generic error display.
                    if (error instanceof HttpException && ((HttpException) error).code() == HTTP_TOO_MANY_REQUESTS) {
                        getView().showTooManyRequestsError();
                    } else {
                        getView().showError(error);
                    }
                }));
    }

    @Override
    public void onNeedHelpClicked() {
        events.trackOnboardingPairTextCheckHelp(userId, source, getType());
        getView().showResendSuccess(displayName);
    }

    @Override
    public void onPairingSuccessConfirmed() {
        onboardingHelper.completeOnboarding(userId);
        // Cancelling this member's reminder keeps the next-day pairing reminder from posting once
        // the device is paired.
        ReminderNotificationScheduler.cancel(userId);
        getView().navigateToCfDashboard();
    }

    @Override
    public void onBackClicked() {
        // A failed premium lookup counts as not premium, so the basic dialog is shown instead of
        // nothing.
        addDisposable(premiumService.isPremium()
                .onErrorReturnItem(false)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(premium -> {
                    if (premium) {
                        getView().showPremiumNotDonePairingDialog(displayName);
                    } else {
                        getView().showBasicNotDonePairingDialog(displayName);
                    }
                }));
    }

    @Override
    public void onNotDonePairingConfirmed() {
        // Unlike confirming success, this leaves onboarding unfinished and any scheduled reminder
        // in place.
        getView().openDashboard();
    }
}
