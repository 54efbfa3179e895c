/*
 * Base screen for accepting the terms. For a signed-in user, subscribe records acceptance locally.
 * For a new user, it runs a sign-up request followed by view property loads as one sequential
 * batch. signUpCallback receives the batch result and passes the property results to
 * propertyLoader. Only a successful sign-up marks the terms approved, fetches children and routes
 * onward; any failure shows an error.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.os.Bundle;
import android.os.SystemClock;

import butterknife.OnClick;
import butterknife.Optional;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.SignUpManager;
import com.fenlazo.finder.cni.api.ViewPropertyLoader;
import com.fenlazo.finder.cni.routing.routers.FirstRunTermsRouter;
import com.fenlazo.finder.cni.settings.AppSettings;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.analytics.AmplitudeAnalytics;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

public class SignUpTermsBase extends Dialogs {
    ViewPropertyLoader propertyLoader = new ViewPropertyLoader();
    /**
     * Index of the sign-up task within the batch, set in subscribe and used to pull its response
     * out of the aggregate; -1 until a sign-up starts.
     */
    long requestId = -1;

    // handles the results of the sign-up request and the property loads
    private Callback<ApiTaskAggregate> signUpCallback = new Callback<ApiTaskAggregate>() {
        @Override
        public void onSuccess(ApiTaskAggregate taskAggregate) {
            // Property results are handled before the sign-up result is checked, so they are
            // processed even when sign-up fails.
            propertyLoader.handleLoadResults(taskAggregate);

            ApiTaskResponse signUpResult = taskAggregate.getResponse(requestId);
            if (signUpResult.resultCode != ResultCode.RESULT_OK) {
                showError(ResultConverter.getErrorIdFromResponse(signUpResult));
            } else {

                recordSignUpDuration();
                AmplitudeAnalytics.setUserId(FinderApi.getConnection().getAdminId());

                // The approval is saved and flushed before routing moves to the next screen.
                dataStore.setTosApproved(true);
                dataStore.flushAllPreferences();
                propertyLoader.acceptTos();
                ChildStateController.fetchAllChildren(SignUpTermsBase.this);

                FirstRunTermsRouter.getInstance().routeWithExtras(SignUpTermsBase.this, getIntent().getExtras());
            }
            // Runs after either result of a completed batch and closes the progress opened in
            // subscribe.
            dismissProgress();
        }

        @Override
        public void onError(Exception e) {
            dismissProgress();
            showExceptionError(e);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reports the sign-up time only when the stored legacy flag is set. The start must come from
     * SystemClock.elapsedRealtime, and a start of -1 means none was recorded, so a null duration
     * is tracked. Example: a start of 10000 and a current time of 25000 give 15000 ms. The start
     * is then reset to -1, so a later call reports null instead of a second duration.
     */
    private void recordSignUpDuration() {
        if (dataStore.getMiscBoolean("_LEGACY_CUSTOMER_KEY", false)) {
            long startTimeMs = dataStore.getMiscLong("_SIGN_UP_START_TIMESTAMP");
            if (startTimeMs != -1L) {
                long durationMs = SystemClock.elapsedRealtime() - startTimeMs;
                analytics.trackSignUpDuration(durationMs);
                dataStore.setSignUpStartTimestamp(-1L);
            } else {
                analytics.trackSignUpDuration(null);
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.terms_of_use_link)
    @Optional
    public void goToToS() {
        analytics.trackTermsOfUseLinkTap();
        // The tracker's source is signup for a signed-out user and signin for a signed-in one.
        String authSource = isNewUser() ? "signup" : "signin";
        AmplitudeTrackerFactory.getInstance().getTermsCarrierTracker().source = authSource;
        AppSettings.openTermsOfService(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.privacy_policy_link)
    @Optional
    public void goToPrivacyPolicy() {
        analytics.trackPrivacyPolicyLinkTap();
        String authSource = isNewUser() ? "signup" : "signin";
        AmplitudeTrackerFactory.getInstance().getPrivacyTracker().source = authSource;
        AppSettings.openPrivacyPolicy(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.subscribe_button)
    public void subscribe() {
        // creates a signup request, then loads the view properties
        ApiTaskAggregator taskAggregator = new ApiTaskAggregator(signUpCallback);

        // start progress bar
        showProgress("Loading...", null);

        analytics.trackEvent("TOS", "Button Press", "signup_termsAccept");

        // A signed-in user needs no server request, so the local acceptance steps from the success
        // path run here before routing.
        if (!isNewUser()) {
            // User is already logged in - accept the terms locally and move on
            dataStore.setTosApproved(true);
            dataStore.flushAllPreferences();
            propertyLoader.acceptTos();
            recordSignUpDuration();
            dismissProgress();
            FirstRunTermsRouter.getInstance().routeWithExtras(this, getIntent().getExtras());
            return;
        }
        // Execute following tasks below upon signing up
        taskAggregator.executeSequential = true;
        // The index of this callback identifies the sign-up response in the aggregate that
        // signUpCallback receives.
        ApiTaskAggregator.AggregatorCallback callback = taskAggregator.notifyTaskCompleted();

        // Sign up
        this.requestId = callback.index;
        taskAggregator.addTask(new SignUpManager().newSignUpTask(callback,
                SignUpManager.buildSignupRequest(dataStore.getPhoneNumber(), null, null)));

        // Load view properties
        propertyLoader.loadProperties(taskAggregator);

        // begin execution of aggregated tasks
        taskAggregator.execute();
    }

    /**
     * Reads the login state of the shared connection; a user who is not logged in counts as new.
     */
    private static boolean isNewUser() {
        return !FinderApi.getConnection().isSuccessfullyLoggedIn();
    }
}
