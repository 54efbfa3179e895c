/*
 * Shows the sign-in form, runs the authentication request and routes the user onward once signed
 * in. onCreate fills the form from the data store, and every onResume either runs a version check
 * first or goes straight to attemptAutoSignIn, which signs in with an SSO token returned from a
 * web view or with saved credentials. Manual and automatic sign-ins both go through startSignIn,
 * which shows a cancellable progress dialog and runs a SignInApiTask whose result reaches
 * signInCallback or savedSignInCallback. On success the callbacks either load view properties
 * through an ApiTaskAggregator, finishing in aggregateCallback, or go straight to
 * stopShakeDetector, which saves feedback counters and hands authResult to SignInRouter. Failures
 * become error dialogs, toasts or reset-password prompts, and repeated ones are reported.
 */
package com.fenlazo.finder.cni.preauth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.CNIExceptionReporter;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.Navigator;
import com.fenlazo.finder.cni.NavigatorController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.SignInManager;
import com.fenlazo.finder.cni.api.SignInManager.SignInApiTask;
import com.fenlazo.finder.cni.api.VersionCheckManager;
import com.fenlazo.finder.cni.api.ViewPropertyLoader;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.routing.routers.SignInRouter;
import com.fenlazo.finder.cni.routing.routers.SignInRouterBase;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomAlertDialog.DIALOG_TYPE;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.EditTextWithOption;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.ui.FontedViewHelper;
import com.fenlazo.finder.cni.ui.ToolbarUtil;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.EditorSubmitListener;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.PhoneNumberUtils;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.versionarbiter.model.VersionCheckResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends Dialogs implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Nullable
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @Nullable
    @BindView(R.id.intro_text)
    public TextView introText;
    @BindView(R.id.user_id_field)
    public EditTextWithOption phoneNumberField;
    @BindView(R.id.password_field)
    public EditTextWithOption passwordField;
    @BindView(R.id.error_message)
    public TextView errorMessage;
    @BindView(R.id.stay_signed_in_checkbox)
    public ImageView staySignedInCheckBox;
    @BindView(R.id.sign_in_button)
    public FontedButton signInButton;
    @Nullable
    @BindView(R.id.sign_up_header)
    public View signUpHeader;
    /**
     * Forwarded with the navigator intent in onRequestPermissionsResult when it is not null.
     */
    private String authFlowKey;
    private String userId;
    /**
     * Trimmed password text, refreshed by isFormFilled on every text change and by signInClick;
     * the callbacks compare it to the SSO marker string.
     */
    String password;
    private boolean showSignUpHeader = false;
    private boolean didAutoLogin;
    /**
     * The latest auth result, set by either sign-in callback before its switch and later passed to
     * SignInRouter by stopShakeDetector.
     */
    AuthResultInfo authResult;
    private long intentTimestamp = -1;
    /**
     * Wall-clock start of the current attempt, used for the latency value in failure reports.
     */
    private long signInStartTime;
    /**
     * Set by onActivityResult and consumed once by attemptAutoSignIn, which nulls it so a later
     * resume falls back to saved credentials.
     */
    private String ssoToken = null;
    private int retryCount = 0;
    /**
     * Counts failures since the last RESULT_OK, which resets it to 0; reportLoginFailure
     * increments it.
     */
    int failureCount = 0;
    FinderConnection finderConnection = FinderApi.getConnection();
    Trackers.SignInTracker tracker;
    private SignInManager signInManager;
    /**
     * Weak references let the cancel action reach a running task or aggregator without keeping it
     * alive after it finishes.
     */
    WeakReference<ApiTaskAggregator> aggregatorRef;
    WeakReference<SignInApiTask> signInTaskRef;
    /**
     * A pending SSO token takes priority over saved credentials. SSO uses signInCallback and a new
     * sign-in task, while saved credentials use savedSignInCallback and a renew task (last
     * argument true). If neither applies, nothing is started and the form waits for input.
     */
    protected final void attemptAutoSignIn() {
        if (ssoToken != null) {
            tracker.provider = "sso";
            tracker.email = "sso";
            startSignIn(SignInManager.buildSsoRequest(ssoToken), signInCallback, false);
            // Cleared right after starting, so the token is used once even if the activity resumes
            // again.
            ssoToken = null;
        } else if (SignInManager.canAutoSignIn()) {
            tracker.provider = "saved";
            tracker.email = "userPassword";
            loadTime = SystemClock.elapsedRealtime();
            startSignIn(SignInManager.buildPasswordRequest(dataStore.getPhoneNumber(), dataStore.getPassword()), savedSignInCallback, true);
        }
    }

    protected final void setCheckboxDescription(boolean isChecked) {
        // Read by screen readers; each toggle path calls this so the description matches the
        // selected state.
        String checkStateDescription = "Checkbox " + (isChecked ? " is checked." : " is unchecked.");
        staySignedInCheckBox.setContentDescription(checkStateDescription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the EXTEND_SPLASH_SCREEN setting is on, the UI thread waits 1.5 s before the
        // activity is created; an interrupt only ends the wait early.
        if (Conf.getBoolean("EXTEND_SPLASH_SCREEN", false)) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
        }
        super.onCreate(savedInstanceState);

        // clear child profiles
        ChildStateController.clearChildProfiles();

        // Restores the auto-login flag that onSaveInstanceState writes under the same key.
        if (savedInstanceState != null) {
            didAutoLogin = savedInstanceState.getBoolean("didAutoLogin", false);
        }

        Intent intent = getIntent();
        if (intent != null) {
            intentTimestamp = IntentFactory.getAssetId(intent);
            if (intent.getExtras() != null) {
                loadTime = intent.getExtras().getLong("Load Time");
                android.os.SystemClock.elapsedRealtime();
                loadTime = SystemClock.elapsedRealtime();
                // The sign-up header is shown only when the launching intent asks for it;
                // otherwise it is INVISIBLE and still takes its space.
                if (intent.hasExtra("EXTRA_SHOW_SIGN_UP_HEADER")) {
                    showSignUpHeader = intent.getExtras().getBoolean("EXTRA_SHOW_SIGN_UP_HEADER");
                }
            }
        }

        signInManager = new SignInManager();
        tracker = AmplitudeTrackerFactory.getInstance().getSignInTracker();

        // Everything below uses the layout's views, so it has to run after the layout is set.
        setContentView(R.layout.sign_in);
        // A polite live region makes screen readers announce new error text without interrupting
        // current speech.
        ViewCompat.setAccessibilityLiveRegion(errorMessage, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);

        if (toolbar != null) {
            ToolbarUtil.setupToolbar(this, toolbar);
        }

        if (signUpHeader != null) {
            signUpHeader.setVisibility(showSignUpHeader ? View.VISIBLE : View.INVISIBLE);
        }

        // The checkbox starts from the saved remember-password setting, and its description is set
        // to match.
        staySignedInCheckBox.setSelected(dataStore.getSavePasswordSetting());
        setCheckboxDescription(staySignedInCheckBox.isSelected());

        phoneNumberField.setOnFocusChangeListener(phoneFocusListener);
        phoneNumberField.setMaxLength(60);
        phoneNumberField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);

        // The password is capped at the configured PASSWORD_LENGTH, and suggestions are turned off
        // by OR-ing that flag into the existing input type, so the other type flags are kept.
        InputFilter[] filters = {new InputFilter.LengthFilter(Conf.getInt("PASSWORD_LENGTH"))};
        passwordField.setFilters(filters);
        passwordField.setInputType(passwordField.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        String fontName = getResources().getString(R.string.font_name);
        // A custom typeface is applied to the password field only when the font_name resource is
        // non-empty.
        if (fontName != null && !"".equals(fontName)) {
            passwordField.setTypeface(FontedViewHelper.loadDefaultTypeface(this));
        }

        // Prefills the saved identifier and formats it the same way as when the field loses focus.
        String savedAccessId = dataStore.getPhoneNumber();
        if (savedAccessId != null && !"".equals(savedAccessId)) {
            phoneNumberField.setText(savedAccessId);

            // Automatically formats phone number
            formatPhoneNumber();
        }

        boolean isRememberPassword = dataStore.getSavePasswordSetting();
        String savedPassword = dataStore.getPassword();
        // The saved password is filled only when remember-password is on and the value is
        // non-empty, so together with a saved id the button can start enabled.
        if (isRememberPassword && savedPassword != null && !"".equals(savedPassword)) {
            passwordField.setText(savedPassword);
        }

        // Moves the cursor to the end of any prefilled id.
        phoneNumberField.setSelection(phoneNumberField.getText().length());

        // Sets the starting button state; afterwards the text watcher keeps it current.
        signInButton.setEnabled(this.isFormFilled());

        // The demo notice is appended as HTML to the existing intro text only when
        // SIGNIN_LABEL_AS_DEMO is set and the layout has that view.
        if (introText != null && Conf.getBoolean("SIGNIN_LABEL_AS_DEMO", false)) {
            introText.setText(Html.fromHtml(introText.getText() + ".<br/><b>This app is for demo purposes only.</b>"));
        }

        dataStore.setSignInViewed(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        analytics.trackEvent("Sign In", "App Event", "signin_view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a version-check URL configured, auto sign-in waits for versionCheckCallback so an
        // outdated app can be stopped first; otherwise it runs at once. This runs on every resume,
        // so returning from another screen tries auto sign-in again.
        if (Conf.getString("VERSIONARBITER_URL") != null) {
            (new VersionCheckManager()).new VCApiRequest(versionCheckCallback).execute();
        } else {
            this.attemptAutoSignIn();
        }
    }

    /**
     * Decides after the version check whether auto sign-in may go ahead or an upgrade prompt is
     * needed.
     */
    private Callback<ApiTaskResponse<VersionCheckResponse>> versionCheckCallback = new Callback<ApiTaskResponse<VersionCheckResponse>>() {
        @Override
        public void onSuccess(final ApiTaskResponse<VersionCheckResponse> response) {
            if (ResultCode.RESULT_OK.equals(response.resultCode)) {

                // get version, launch upgrade prompt if necessary
                final VersionCheckResponse vcResponse = response.result;
                // OK and UNKNOWN both continue to auto sign-in; any other status shows an upgrade
                // dialog.
                if (vcResponse.status.equals(VersionCheckResponse.Status.OK)) {
                    attemptAutoSignIn();
                } else if (vcResponse.status.equals(VersionCheckResponse.Status.UNKNOWN)) {
                    Log.d("error getting CNI version status; allowing access");
                    attemptAutoSignIn();
                } else {
                    CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
                        @Override
                        public boolean onClick(CustomDialogInterface dialog, int which) {
                            // -1 is DialogInterface.BUTTON_POSITIVE: the upgrade button opens the
                            // response's url and closes this activity, while the other button
                            // continues to auto sign-in.
                            if (which == -1) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(vcResponse.url));
                                startActivity(i);
                                finish();
                            } else {
                                attemptAutoSignIn();
                            }
                            return true;
                        }
                    };

                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(SignInActivity.this, DIALOG_TYPE.DEFAULT).setMessage(vcResponse.msg).setPositiveButton(R.string.upgrade, listener);
                    CustomAlertDialog dialog = builder.create();
                    if (vcResponse.status.equals(VersionCheckResponse.Status.FORCE_UPGRADE)) {
                        builder.setTitle(R.string.upgrade_required);
                    }
                    if (vcResponse.status.equals(VersionCheckResponse.Status.SUGGEST_UPGRADE)) {
                        builder.setTitle(R.string.upgrade_suggested);
                        builder.setNegativeButton(R.string.no_thanks, listener);
                    }
                    // Cancelling the dialog finishes the activity, so the user cannot reach the
                    // form without choosing an option.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            SignInActivity.this.finish();
                        }
                    });
                    dialog.show();
                }
            } else {
                // A failed check is only logged and reported; auto sign-in is not attempted, so
                // the user has to sign in by hand.
                String errMsg = "error checking app version status: " + response;
                Log.d(errMsg);
                CNIExceptionReporter.reportMessage(errMsg);
            }
        }

        @Override
        public void onError(Exception error) {
            // Errors are shown, and auto sign-in is again not attempted.
            showExceptionError(error);
        }
    };
    /**
     * used for sign in with saved credentials
     */
    private Callback<ApiTaskResponse<AuthResultInfo>> savedSignInCallback = new Callback<ApiTaskResponse<AuthResultInfo>>() {
        @Override
        public void onSuccess(final ApiTaskResponse<AuthResultInfo> response) {
            // Stored before the switch so the sign-up check below and stopShakeDetector can read
            // it.
            authResult = response.result;
            switch (response.resultCode) {
                case RESULT_OK: {
                    failureCount = 0;
                    // A sign-up session with no potential numbers stops here: the auth token is
                    // cleared and a dialog explains it. Only when FeatureSettings.carrier is the
                    // one tested here does the positive button open a web view; otherwise the
                    // listener is null and the button just closes the dialog. The attempt is
                    // tracked as RESULT_FAILED.
                    if (authResult.getAuthSessionType() == AuthSessionType.SIGN_UP && authResult.getPotentialMdns().size() == 0) {
                        finderConnection.clearAuthToken();
                        analytics.trackEvent("Sign In", "App Event", "Single Line Sign Up");
                        final CustomDialogInterface.OnClickListener singleSignUpListener = FeatureSettings.carrier == Carrier.VERIZON ? new CustomDialogInterface.OnClickListener() {
                            @Override
                            public boolean onClick(CustomDialogInterface dialog, int which) {
                                if (which == -1) {
                                    String provisionWebUrl = getString(R.string.sign_in_single_sign_up_positive_button);
                                    Navigator.openControlsWebView(SignInActivity.this, provisionWebUrl);
                                }
                                return true;
                            }
                        } : null;
                        new CustomAlertDialog.Builder(SignInActivity.this, DIALOG_TYPE.DEFAULT).setMessage(R.string.sign_in_single_sign_up_message)
                                .setPositiveButton(R.string.sign_in_single_sign_up_positive_button, singleSignUpListener).setNegativeButton(R.string.literal_cancel, null).show();
                        tracker.result = ResultCode.RESULT_FAILED;
                        tracker.track();
                    } else {
                        // With a logged-in connection, view properties are loaded before routing;
                        // returning early skips the dismissProgress call at the end, so the dialog
                        // stays up while the aggregator runs.
                        if (finderConnection.isSuccessfullyLoggedIn()) {
                            ApiTaskAggregator aggregator = new ApiTaskAggregator(aggregateCallback);
                            aggregatorRef = new WeakReference<>(aggregator);
                            propertyLoader.loadProperties(aggregator);
                            aggregator.execute();
                            // progress is dismissed by the aggregate callback
                            return;
                        } else {
                            // Without a logged-in connection, routing happens right away with the
                            // current authResult.
                            stopShakeDetector();
                        }
                    }
                    break;
                }
                // Cancelled by the user: nothing is shown, and only the progress dialog is
                // dismissed.
                case RESULT_CANCELLED:
                    break;
                case BLOCKED_BY_EXISTING_ACCOUNT: {
                    // For any other carrier there is no break, so control falls into default and
                    // the result is handled as a generic error.
                    if (FeatureSettings.carrier == Carrier.VERIZON) {
                        CustomDialogInterface.OnClickListener blockedAccountListener = new CustomDialogInterface.OnClickListener() {
                            @Override
                            public boolean onClick(CustomDialogInterface dialog, int which) {
                                if (which == -1) {
                                    goToSignUp();
                                }
                                return true;
                            }
                        };
                        new CustomAlertDialog.Builder(SignInActivity.this, DIALOG_TYPE.DEFAULT).setTitle(R.string.sign_in_blocked_account_title).setMessage(R.string.blocked_by_existing_account)
                                .setPositiveButton(R.string.sign_in_blocked_account_positive_button, blockedAccountListener).setNegativeButton(R.string.literal_cancel, null).show();
                        tracker.result = ResultCode.BLOCKED_BY_EXISTING_ACCOUNT;
                        tracker.track();
                        break;
                    }
                }
                default: {
                    tracker.result = response.resultCode;
                    tracker.track();
                    if ("__SSO_TOKEN_".equals(password)) {
                        // clear the SSO token placeholder out of the password field
                        passwordField.setText(null);
                    }
                    // INVALID_TOKEN_AUTH is matched by comparing mapped string ids, so any result
                    // code that maps to the same id is treated as an invalid token. The other
                    // branch goes through showErrorCode, which also reports the failure, so each
                    // path counts it once.
                    int errorCode = ResultConverter.getErrorId(response.resultCode);
                    // a saved login shows a toast for an invalid token instead of an inline error
                    if (errorCode == ResultConverter.getErrorId(ResultCode.INVALID_TOKEN_AUTH)) {
                        reportLoginFailure(errorCode, null);
                        Toaster.showResource(SignInActivity.this, R.string.invalid_token, Toast.LENGTH_LONG);
                    } else {
                        showErrorCode(errorCode, null);
                    }
                    break;
                }
            }
            dismissProgress();
        }

        @Override
        public void onError(Exception error) {
            // The exception is mapped to a result code and then to a string id so the failure
            // report carries the user-facing message.
            int errorCode = ResultConverter.getErrorId(ResultConverter.fromException(error));
            reportLoginFailure(errorCode, null);
            if (error instanceof AuthorizationException.InvalidToken) {
                // An invalid token clears the connection's auth token before the toast is shown.
                finderConnection.clearAuthToken();
                Toaster.showResource(SignInActivity.this, R.string.invalid_token, Toast.LENGTH_LONG);
            } else if (error instanceof AuthenticationException.PasswordExpired) {
                // Password-expired and account-blocked errors both offer a reset, using the
                // exception's message.
                showResetPasswordDialog(error.getMessage());
            } else if (error instanceof AuthenticationException.AccountBlocked) {
                showResetPasswordDialog(error.getMessage());
            } else {
                showExceptionError(error);
            }
            dismissProgress();
        }
    };

    /**
     * used for sign in started by the user or with an SSO token
     */
    private Callback<ApiTaskResponse<AuthResultInfo>> signInCallback = new Callback<ApiTaskResponse<AuthResultInfo>>() {
        @Override
        public void onSuccess(final ApiTaskResponse<AuthResultInfo> response) {
            authResult = response.result;
            switch (response.resultCode) {
                case RESULT_OK: {
                    failureCount = 0;
                    // Same sign-up check and dialog as the saved-credential callback.
                    if (authResult.getAuthSessionType() == AuthSessionType.SIGN_UP && authResult.getPotentialMdns().size() == 0) {
                        finderConnection.clearAuthToken();
                        analytics.trackEvent("Sign In", "App Event", "Single Line Sign Up");
                        final CustomDialogInterface.OnClickListener singleSignUpListener = FeatureSettings.carrier == Carrier.VERIZON ? new CustomDialogInterface.OnClickListener() {
                            @Override
                            public boolean onClick(CustomDialogInterface dialog, int which) {
                                if (which == -1) {
                                    String provisionWebUrl = getString(R.string.sign_in_single_sign_up_positive_button);
                                    Navigator.openControlsWebView(SignInActivity.this, provisionWebUrl);
                                }
                                return true;
                            }
                        } : null;
                        new CustomAlertDialog.Builder(SignInActivity.this, DIALOG_TYPE.DEFAULT).setMessage(R.string.sign_in_single_sign_up_message)
                                .setPositiveButton(R.string.sign_in_single_sign_up_positive_button, singleSignUpListener).setNegativeButton(R.string.literal_cancel, null).show();
                        tracker.result = ResultCode.RESULT_FAILED;
                        tracker.track();
                    } else {
                        // Same split as the saved-credential path: either property loading with
                        // the dialog kept up, or immediate routing.
                        if (finderConnection.isSuccessfullyLoggedIn()) {
                            ApiTaskAggregator aggregator = new ApiTaskAggregator(aggregateCallback);
                            aggregatorRef = new WeakReference<>(aggregator);
                            propertyLoader.loadProperties(aggregator);
                            aggregator.execute();
                            // progress is dismissed by the aggregate callback
                            return;
                        } else {
                            stopShakeDetector();
                        }
                    }
                    break;
                }
                case RESULT_CANCELLED:
                    break;
                case BLOCKED_BY_EXISTING_ACCOUNT: {
                    // As in the saved path, other carriers fall through to default.
                    if (FeatureSettings.carrier == Carrier.VERIZON) {
                        CustomDialogInterface.OnClickListener blockedAccountListener = new CustomDialogInterface.OnClickListener() {
                            @Override
                            public boolean onClick(CustomDialogInterface dialog, int which) {
                                if (which == -1) {
                                    goToSignUp();
                                }
                                return true;
                            }
                        };
                        new CustomAlertDialog.Builder(SignInActivity.this, DIALOG_TYPE.DEFAULT).setTitle(R.string.sign_in_blocked_account_title).setMessage(R.string.blocked_by_existing_account)
                                .setPositiveButton(R.string.sign_in_blocked_account_positive_button, blockedAccountListener).setNegativeButton(R.string.literal_cancel, null).show();
                        tracker.result = ResultCode.BLOCKED_BY_EXISTING_ACCOUNT;
                        tracker.track();
                        break;
                    }
                }
                default: {
                    tracker.result = response.resultCode;
                    tracker.track();
                    if ("__SSO_TOKEN_".equals(password)) {
                        // clear the SSO token placeholder out of the password field
                        passwordField.setText(null);
                    }
                    int errorCode = ResultConverter.getErrorId(response.resultCode);
                    // Unlike the saved-credential path, an invalid token also gets the inline
                    // error here, and the server message goes into the failure report as detail.
                    showErrorCode(errorCode, response.message);
                    break;
                }
            }
            dismissProgress();
        }

        @Override
        public void onError(Exception error) {
            int errorCode = ResultConverter.getErrorId(ResultConverter.fromException(error));
            reportLoginFailure(errorCode, null);
            // handleAuthError dismisses the progress dialog itself, so no dismiss follows here.
            handleAuthError(error);
        }
    };

    /**
     * Password-expired and account-blocked errors offer a reset with the exception's message; any
     * other error goes to showExceptionError. The progress dialog is dismissed first so the dialog
     * or error appears alone.
     */
    protected final void handleAuthError(Exception e) {
        dismissProgress();
        if (e instanceof AuthenticationException.PasswordExpired) {
            showResetPasswordDialog(e.getMessage());
        } else if (e instanceof AuthenticationException.AccountBlocked) {
            showResetPasswordDialog(e.getMessage());
        } else {
            showExceptionError(e);
        }
    }

    /**
     * Completes a sign-in whose property loads ran: the results are applied, then
     * stopShakeDetector saves the feedback data and routes.
     */
    Callback<ApiTaskAggregate> aggregateCallback = new Callback<ApiTaskAggregate>() {
        @Override
        public void onSuccess(final ApiTaskAggregate aggregate) {
            propertyLoader.handleLoadResults(aggregate);
            stopShakeDetector();
            dismissProgress();
        }

        @Override
        public void onError(Exception error) {
            // A failed load counts as a login failure and is shown like an auth error.
            int errorCode = ResultConverter.getErrorId(ResultConverter.fromException(error));
            reportLoginFailure(errorCode, null);
            handleAuthError(error);
            dismissProgress();
        }
    };

    /**
     * Runs on every successful route: it creates feedback conditions on first use, sets the first
     * login time once (-1L marks none yet), counts an app open, saves, tracks success and routes
     * authResult through SignInRouter.
     */
    final void stopShakeDetector() {
        FeedbackConditions feedbackConditions = dataStore.getFeedbackConditions();
        if (feedbackConditions == null) {
            feedbackConditions = new FeedbackConditions();
        }
        if (feedbackConditions.getFirstLoginDate() == -1L) {
            feedbackConditions.setFirstLoginDate(System.currentTimeMillis());
        }
        feedbackConditions.incrementNumAppOpens();
        dataStore.saveFeedbackConditions(feedbackConditions);
        analytics.trackEvent("Sign In", "App Event", "signin_success");
        tracker.track();
        // Routing comes last, so the feedback data is saved before the router can leave this
        // screen.
        SignInRouter.getInstance().routeAuthResult(SignInActivity.this, authResult);
    }

    /**
     * Shared by both success callbacks and by the cancel action, which clears its callback ids
     * when it cancels an aggregator.
     */
    ViewPropertyLoader propertyLoader = new ViewPropertyLoader();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only this flag is saved; onCreate reads it back.
        outState.putBoolean("didAutoLogin", didAutoLogin);
        super.onSaveInstanceState(outState);
    }

    /**
     * Ids mapped from PASSWORD_EXPIRED, PASSWORD_EXPIRED_TEMP or ACCOUNT_BLOCKED open the reset
     * dialog with that string as its message; any other id, such as R.string.invalid_number from
     * signInClick, goes to showErrorWithClickListener. Either way the failure is reported and the
     * progress dialog dismissed.
     */
    private void showErrorCode(int errorId, String debugMessage) {

        boolean resetPasswordNeeded = (errorId == ResultConverter.getErrorId(ResultCode.PASSWORD_EXPIRED)
                || errorId == ResultConverter.getErrorId(ResultCode.PASSWORD_EXPIRED_TEMP)
                || errorId == ResultConverter.getErrorId(ResultCode.ACCOUNT_BLOCKED));

        // show reset password message
        if (resetPasswordNeeded) {
            showResetPasswordDialog(getResources().getString(errorId));
        } else {
            showErrorWithClickListener(errorId, null);
        }
        reportLoginFailure(errorId, debugMessage);
        dismissProgress();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 42534 stores the token; Android calls onResume
        // after this, so attemptAutoSignIn picks it up right away.
        if (requestCode == 42534 && resultCode == RESULT_OK) {
            ssoToken = data.getStringExtra("WVA.EXTRA_WEBVIEW_SSO_TKN_RTRVD");
        }
    }

    View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Formatting when focus is lost keeps the shown id in the same form that onCreate and
            // signInClick produce.
            if (hasFocus == false) {
                formatPhoneNumber();
            }
        }
    };

    final void formatPhoneNumber() {
        if (FeatureSettings.carrier == Carrier.ATT) {
            String input = phoneNumberField.getText().toString();
            String cleanStr = input.replaceAll("[^a-zA-Z0-9()\\+\\-\\s]", "");
            if (FormatUtil.isValidPhoneNumber(cleanStr)) {
                // PHONE NUMBER
                String formatStr = PhoneNumberUtils.formatPhoneNumber(cleanStr);
                phoneNumberField.setText(formatStr);
            } else {
                // EMAIL OR UID
                cleanStr = input.replaceAll("[^a-zA-Z0-9@_\\-\\.]", "");
                phoneNumberField.setText(cleanStr);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Once both fields have text, the keyboard action on the password field is wired to the
        // sign-in button, and a new listener is set on each change while the form stays filled.
        // The enabled state is recomputed on every change.
        @Override
        public void afterTextChanged(Editable s) {
            if (SignInActivity.this.isFormFilled()) {
                passwordField.setOnEditorActionListener(new EditorSubmitListener(signInButton));
            }
            signInButton.setEnabled(SignInActivity.this.isFormFilled());
        }
    };

    /**
     * Side effect: stores the trimmed text in userId and password, so they track the form after
     * each edit. Input made only of whitespace counts as empty.
     */
    protected final boolean isFormFilled() {
        userId = phoneNumberField.getText().toString().trim();
        password = passwordField.getText().toString().trim();
        return (!"".equals(userId) && !"".equals(password));
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    /**
     * Records remember-me and the start time, shows a cancellable progress dialog, then starts a
     * renew task for saved credentials or a sign-in task otherwise. The task is held only weakly
     * so the cancel action can reach it while it runs.
     */
    private void startSignIn(final AuthRequestInfo request, Callback<ApiTaskResponse<AuthResultInfo>> callback, boolean isSignInWithSavedToken) {

        tracker.rememberMe = staySignedInCheckBox.isSelected();
        signInStartTime = System.currentTimeMillis();

        // set callback
        Runnable onCancel = new Runnable() {
            @Override
            public void run() {
                // Cancel stops whichever of the task and the aggregator is still alive; the
                // aggregator can be running because a successful sign-in moves on to property
                // loading before the dialog goes away.
                SignInApiTask task = null;
                if (signInTaskRef != null) {
                    task = signInTaskRef.get();
                }
                if (task != null) {
                    task.cancel();
                }

                // cancel any pending aggregator
                ApiTaskAggregator aggregator = null;
                if (aggregatorRef != null) {
                    aggregator = aggregatorRef.get();
                }
                if (aggregator != null) {
                    aggregator.cancel();
                    propertyLoader.clearCallbackIds();
                }

                // With FORCE_AUTOLOGIN set, cancelling also closes the screen.
                if (Conf.getBoolean("FORCE_AUTOLOGIN", false)) {
                    finish();
                }
            }
        };
        showProgress(getResources().getString(R.string.login_in_progress_dialog_text), onCancel);

        NavigatorController.ensureActive();

        // start request
        SignInApiTask signInTask;
        if (isSignInWithSavedToken) {
            signInTask = SignInManager.newRenewTask(callback, request);
        } else {
            signInTask = SignInManager.newSignInTask(callback, request);
        }
        signInTaskRef = new WeakReference<>(signInTask);
        signInTask.execute();

    }

    /**
     * Formats and re-reads the fields, then checks the id: a valid phone number is normalized,
     * otherwise spaces are removed and the id must match the number pattern, with an
     * email-specific error when it contains @ and the carrier matches. Invalid input shows an
     * error and returns before any request is made.
     */
    @OnClick(R.id.sign_in_button)
    public void signInClick() {
        formatPhoneNumber();

        // clear child profiles
        ChildStateController.clearChildProfiles();

        analytics.trackEvent("Sign In", "Button Press", "signin");
        loadTime = SystemClock.elapsedRealtime();

        userId = phoneNumberField.getText().toString().trim();
        password = passwordField.getText().toString().trim();

        if (FormatUtil.isValidPhoneNumber(userId)) {
            userId = PhoneNumberUtils.normalizePhoneNumber(userId);
        } else {
            // Example: "12 34" becomes "1234" before the pattern check.
            userId = userId.replaceAll(" ", "");

            if (!FormatUtil.matchesNumberPattern(userId)) {
                if (FeatureSettings.carrier == Carrier.ATT && userId.contains("@")) {
                    showErrorCode(R.string.invalid_email_sign_in, null);
                    return;
                }
                // Validation errors go through showErrorCode too, so they also count toward
                // failureCount.
                showErrorCode(R.string.invalid_number, null);
                return;
            }
        }

        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordField.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);

        tracker.provider = "entered";
        // The SSO marker in the password field sends a request without credentials that asks to
        // use the saved SSO token instead.
        if ("__SSO_TOKEN_".equals(password)) {
            AuthRequestInfo info = SignInManager.buildPasswordRequest(null, null);
            info.useSavedSsoToken(true);
            startSignIn(info, signInCallback, false);
            tracker.email = "sso";
        } else {
            startSignIn(SignInManager.buildPasswordRequest(userId, password), signInCallback, false);
            tracker.email = "userPassword";
        }
    }

    /**
     * Turning the box on selects it only for now: the answer in the dialog decides, and the
     * negative button unselects it again. Turning it off saves false at once and disables
     * analytics; the dialog listener re-enables analytics for either answer.
     */
    @OnClick({R.id.stay_signed_in_label, R.id.stay_signed_in_checkbox})
    public void staySignedInClick() {
        staySignedInCheckBox.setSelected(!staySignedInCheckBox.isSelected());
        boolean isSelected = staySignedInCheckBox.isSelected();
        setCheckboxDescription(isSelected);

        // prompt the user when the switch is turned on
        if (isSelected == true) {
            analytics.trackView("Remember Password Dialog");

            CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
                public boolean onClick(CustomDialogInterface dialog, int which) {
                    boolean isButtonTypePositive = (which == DialogInterface.BUTTON_POSITIVE);

                    analytics.setEnabled(true);
                    if (isButtonTypePositive) {
                        analytics.trackEvent("Remember Password Dialog", "Button Press", "Accept Remember Password");
                    }

                    dataStore.setSavePasswordSetting(isButtonTypePositive);
                    staySignedInCheckBox.setSelected(isButtonTypePositive);
                    setCheckboxDescription(isButtonTypePositive);
                    return true;
                }
            };
            CustomAlertDialog dialog = new CustomAlertDialog.Builder(this, DIALOG_TYPE.DEFAULT).setTitle(R.string.sign_in_remember_password)
                    .setMessage(getResources().getString(R.string.sign_in_remember_password_warning))
                    .setPositiveButton(R.string.sign_in_remember_password_positive_button, listener)
                    .setNegativeButton(R.string.sign_in_remember_password_negative_button, listener).create();

            // Not cancelable, so the box cannot stay selected without a stored decision.
            dialog.setCancelable(false);
            dialog.show();

        } else {
            analytics.setEnabled(false);
            dataStore.setSavePasswordSetting(false);
        }
    }

    @Optional
    @OnClick(R.id.forgot_password)
    public void forgotPassword() {
        analytics.trackEvent("Sign In", "Button Press", "Forgot Password");
        SignInRouter.getInstance().startForgotPassword(this);
    }

    @Optional
    @OnClick(R.id.forgot_user_id)
    public void forgotUserId() {
        analytics.trackEvent("Sign In", "Button Press", "Forgot AccessID");
        SignInRouter.getInstance();
        SignInRouterBase.startForgotUserId();
    }

    @Optional
    @OnClick(R.id.signup_signin_button)
    public void goToSignUp() {
        analytics.trackEvent("Sign In", "Button Press", "Register Now");
        SignInRouter.getInstance().startSignUp(this);
    }

    @Optional
    @OnClick({R.id.about_user_id, R.id.get_help})
    public void onClickAboutUserId() {
        analytics.trackEvent("Sign In", "Button Press", "AccessID Info");
        SignInRouter.getInstance();
        SignInRouterBase.startAboutUserId();
    }

    @OnClick({R.id.user_id_label, R.id.password_label})
    public void debugMenuClick(View view) {
    }

    // prompts user to reset the password
    private void showResetPasswordDialog(String message) {
        CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
            public boolean onClick(CustomDialogInterface dialog, int which) {
                boolean isResetButtonClicked = (which == DialogInterface.BUTTON_POSITIVE);
                if (isResetButtonClicked) {
                    forgotPassword();
                }
                return true;
            }
        };

        CustomAlertDialog dialog = new CustomAlertDialog.Builder(this, DIALOG_TYPE.DEFAULT).setMessage(message).setPositiveButton(R.string.literal_reset, listener)
                .setNegativeButton(R.string.literal_cancel, null).create();
        dialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 102 every permission asked is recorded whatever the answer, then
        // navigation continues with AUTH_SUCCESS.
        if (requestCode == 102) {
            // user responded to a permission request. save responses
            for (String name : permissions) {
                dataStore.addAskedPermission(name);
            }

            Intent intent = Navigator.createNavigatorIntent(SignInActivity.this, "AUTH_SUCCESS");
            // forward the AuthFlowKey if set
            if (authFlowKey != null) {
                intent.putExtra("AUTH_FLOW_KEY", authFlowKey);
            }
            startActivity(intent);
        }
    }

    /**
     * Counts each failure but sends a report only from the second one since the last success.
     * Example: the first failure sets failureCount to 1 and sends nothing; the second sets it to 2
     * and sends "login failure #2" with the ids, the latency since signInStartTime and the
     * user-facing message.
     */
    private void reportLoginFailure(int errorId, String detailMessage) {
        // only failures after the first one are reported
        failureCount++;
        if (failureCount > 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("message", "login failure #" + failureCount);
            map.put("userId", userId);
            // rawUserId is the unprocessed field text, so a report shows both what was typed and
            // the normalized userId.
            map.put("rawUserId", phoneNumberField == null ? "" : phoneNumberField.getText().toString());
            if (detailMessage != null) {
                map.put("exceptionMessage", detailMessage);
            }
            map.put("latency", (System.currentTimeMillis() - signInStartTime) + "ms");
            map.put("userMessage", this.getErrorMessage(errorId));
            CNIExceptionReporter.sendErrorReport(map);
            analytics.trackEvent("Sign In", "Error", "signin_fail");
        }
    }
}
