/*
 * Callback for the night-restrictions request. Each outcome, whether a response code or an
 * exception, is recorded on the night-restrictions-set tracker. An OK response writes every
 * changed activity window into its child profile through applyActivityWindows. An exception clears
 * the window task reference before the base error handling, and any response clears that reference
 * directly.
 */
package com.fenlazo.finder.cni.onboarding.interactor;

import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;

import java.util.Map;

class OnboardingInteractorImpl$2 extends OnboardingInteractorImpl.InteractorCallback {

    OnboardingInteractorImpl interactor;

    /**
     * Child-profile keys mapped to the values that applyActivityWindows casts to
     * ActivityWindowBase.
     */
    Map changes;

    public final void onError(Exception exception) {
        OnboardingInteractorImpl.clearTask(interactor, interactor.windowTask);

        Trackers.OnboardingNightRestrictionsSetTracker tracker = AmplitudeTrackerFactory.getInstance().getOnboardingNightRestrictionsSetTracker();
        tracker.result = ResultConverter.fromException(exception);
        tracker.track();

        super.onError(exception);
    }

    public final void onSuccess(Object o) {
        ApiTaskResponse response = (ApiTaskResponse) o;
        Trackers.OnboardingNightRestrictionsSetTracker tracker = AmplitudeTrackerFactory.getInstance().getOnboardingNightRestrictionsSetTracker();
        tracker.result = response.resultCode;
        tracker.track();
        if (response.resultCode == ResultCode.RESULT_OK) {
            OnboardingInteractorImpl.applyActivityWindows(changes);
        } else {
            ResultConverter.getErrorIdFromResponse((ApiTaskResponse<?>) response);
        }
        interactor.windowTask.clear();
    }

    OnboardingInteractorImpl$2(OnboardingInteractorImpl interactor, Map changes) {
        // The qualified super call binds the inner InteractorCallback to this interactor.
        interactor.super();
        this.interactor = interactor;
        this.changes = changes;
    }
}
