/*
 * Callback for the limits update request. Every response records a wifi-reminders-set analytics
 * event with its result code, and an OK response copies each changed limit into the matching child
 * profile held by ChildStateController. An exception records the converted result, clears the
 * limits task reference, then runs the base error handling.
 */
package com.fenlazo.finder.cni.onboarding.interactor;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class OnboardingInteractorImpl$1 extends OnboardingInteractorImpl.InteractorCallback {

    OnboardingInteractorImpl interactor;

    /**
     * Maps a child-profile key to the limit object that replaces the equal entry in that profile's
     * limits.
     */
    Map changes;

    public final void onError(Exception exception) {
        OnboardingInteractorImpl.clearTask(interactor, interactor.limitsTask);

        Trackers.OnboardingWifiRemindersSetTracker tracker = AmplitudeTrackerFactory.getInstance().getOnboardingWifiRemindersSetTracker();
        tracker.result = ResultConverter.fromException(exception);
        tracker.track();

        super.onError(exception);
    }

    public final void onSuccess(Object o) {

        ApiTaskResponse response = (ApiTaskResponse) o;

        Trackers.OnboardingWifiRemindersSetTracker tracker = AmplitudeTrackerFactory.getInstance().getOnboardingWifiRemindersSetTracker();
        tracker.result = response.resultCode;
        tracker.track();


        if (response.resultCode == ResultCode.RESULT_OK) {
            Iterator iterator = changes.entrySet().iterator();
            do {
                if (!iterator.hasNext())
                    break;
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                List list = ((ChildProfile) ChildStateController.getChildProfiles().get(entry.getKey())).getLimits();
                // indexOf matches by equals, so the new value takes its equal's place in the list.
                // The value must already be in the list, because an index of -1 makes set throw.
                list.set(list.indexOf(entry.getValue()), entry.getValue());
                ((ChildProfile) ChildStateController.getChildProfiles().get(entry.getKey())).setLimits(list);
            } while (true);
        } else {
            ResultConverter.getErrorIdFromResponse((ApiTaskResponse<?>) response);
        }
        interactor.limitsTask.clear();
    }

    /**
     * interactor.super() runs the inner InteractorCallback constructor bound to this interactor.
     */
    OnboardingInteractorImpl$1(OnboardingInteractorImpl interactor, Map changes) {
        interactor.super();
        this.interactor = interactor;
        this.changes = changes;
    }
}
