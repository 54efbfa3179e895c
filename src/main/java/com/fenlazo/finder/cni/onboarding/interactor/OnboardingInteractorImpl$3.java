/*
 * First step of a two-request chain for activity windows. On an OK response it starts a
 * ToggleWindowApiTask with the same changes and hands it the next callback, so that callback
 * receives the second request's outcome. An exception records a night-restrictions-set event from
 * the exception and clears the window task reference before the base error handling.
 */
package com.fenlazo.finder.cni.onboarding.interactor;

import com.fenlazo.finder.cni.api.ActivityWindowManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;

import java.lang.ref.WeakReference;
import java.util.Map;

class OnboardingInteractorImpl$3 extends OnboardingInteractorImpl.InteractorCallback {

    OnboardingInteractorImpl interactor;

    /**
     * Receives either the second task's result or this request's non-OK response.
     */
    OnboardingInteractorImpl.InteractorCallback callback;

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
        // Only RESULT_OK starts the second request; other codes end the chain, clear windowTask and
        // are passed on to the callback.
        if (response.resultCode == ResultCode.RESULT_OK) {
            ActivityWindowManager.ToggleWindowApiTask task = interactor.windowManager.new ToggleWindowApiTask(callback, changes);
            task.execute2();
            // A weak reference alone does not keep the task alive; the error paths later clear
            // this reference.
            interactor.windowTask = new WeakReference(task);
        } else {
            ResultConverter.getErrorIdFromResponse((ApiTaskResponse<?>) response);
            OnboardingInteractorImpl.clearTask(interactor, interactor.windowTask);
            // The non-OK response is delivered as a success, so the callback sees the code through
            // its normal success path.
            callback.onSuccess(response);
        }
    }

    OnboardingInteractorImpl$3(OnboardingInteractorImpl interactor, OnboardingInteractorImpl.InteractorCallback callback, Map changes) {
        interactor.super();
        this.interactor = interactor;
        this.callback = callback;
        this.changes = changes;
    }
}
