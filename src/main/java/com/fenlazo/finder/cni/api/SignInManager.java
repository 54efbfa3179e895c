/*
 * Builds authentication requests for password or SSO sign-in, decides from stored tokens and saved
 * settings whether an automatic sign-in is possible, and runs authentication on a background task.
 * A SignInApiTask calls performAuth either once or in a polling loop, depending on the request.
 * Each exception is turned into a ResultCode and message. For an OK result, the task checks the
 * sign-up account status, passes the result to AccountStateController.signIn and may load the
 * subscription's family members. Conf flags can force auto-login, plant an invalid token, fake a
 * pending auth for polling tests, or force a chosen error code.
 */
package com.fenlazo.finder.cni.api;

import android.content.Context;

import com.fenlazo.att.tguard.exception.AttTGuardException;
import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountAvailabilityStatus;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.CredentialType;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.FetchChildService;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.Crypt;

import java.net.MalformedURLException;

/**
 * Builds auth requests and runs the sign-in (and token renewal) tasks.
 *
 */
public class SignInManager {

    protected ThreadLocal<ApiTask> currentTask = new ThreadLocal<>();

    /**
     * Gives a task that calls doAuth; newRenewTask differs only in setting renew, which makes
     * performAuth call doAuthRenew instead.
     */
    public static SignInApiTask newSignInTask(Callback<ApiTaskResponse<AuthResultInfo>> callback, AuthRequestInfo requestInfo) {
        return new SignInApiTask(callback, requestInfo, false);
    }

    public static SignInApiTask newRenewTask(Callback<ApiTaskResponse<AuthResultInfo>> callback, AuthRequestInfo requestInfo) {
        return new SignInApiTask(callback, requestInfo, true);
    }

    private static boolean hasStoredAuthToken( ) {
        return FinderApi.getConnection().hasAuthToken();
    }

    /**
     * FORCE_AUTOLOGIN short-circuits every check. Otherwise Verizon needs a stored auth token, or
     * a past successful login plus a saved password with the save setting on. AT&T needs a stored
     * auth token, or the reuse-SSO setting together with a stored SSO token. The switch has no
     * default, so any other carrier gets false.
     */
    public static boolean canAutoSignIn( ) {
        boolean canAutoSignIn = false;
        if (Conf.getBoolean("FORCE_AUTOLOGIN", false)) {
			Log.info("autologin forced");
			canAutoSignIn = true;
        }
        else {
            // Runs before the carrier checks, so the stored-token check below runs against the
            // deliberately invalid token.
            if (Conf.getBoolean("DEBUG_TOKEN_EXPIRED", false)) {
                Log.info("creating an intentially invalid auth token");
                FinderApi.getConnection().setInvalidAuthToken();
            }

            DataStore dataStore = CNIApplication.getDataStore();

            boolean loginWasSuccessful = dataStore.getMiscBoolean("_LOGIN_WAS_SUCCESSFUL_KEY", false);
            // A stored password counts only while the save-password setting is on; turning the
            // setting off disables this path even if a password remains.
            boolean saveAndUsePasswordForSignIn = dataStore.getSavePasswordSetting() && (dataStore.getPassword() != null);

            boolean savedUsernamePasswordLoginCheck = loginWasSuccessful && saveAndUsePasswordForSignIn;

            switch (FeatureSettings.carrier) {
                case VERIZON:
                    canAutoSignIn = hasStoredAuthToken() || savedUsernamePasswordLoginCheck;
                    break;
                case ATT:

                    boolean ssoTokenCheck = dataStore.getMiscBoolean("_REUSE_SSO_TOKEN_KEY", false) && FinderApi.getConnection().hasSsoToken();
                    canAutoSignIn = hasStoredAuthToken() || ssoTokenCheck;
                    break;
            }
        }
        return canAutoSignIn;
    }

    /**
     * Only AT&T copies the reuse-SSO setting, and only Verizon asks for family members, which is
     * the flag addFamilyMembers later tests. Any other carrier gets neither.
     */
    public static AuthRequestInfo buildPasswordRequest(String mdn, String password) {
        AuthRequestInfo requestInfo = new AuthRequestInfo();
        requestInfo.setMdn(mdn);
        requestInfo.setPassword(password);
        requestInfo.setFeatureType(FeatureType.CNI);
        requestInfo.setCarrier(FeatureSettings.carrier);

        if (FeatureSettings.carrier == Carrier.ATT) {
            requestInfo.setSaveSsoToken(CNIApplication.getDataStore().getMiscBoolean("_REUSE_SSO_TOKEN_KEY", false));
        }

        if (FeatureSettings.carrier == Carrier.VERIZON) {
            requestInfo.setRequestFamilyMembers(true);
        }

        return requestInfo;
    }

    /**
     * No MDN is set, so performAuth uses the SSO token as the key. shouldPoll is true, so
     * SignInApiTask sends this request through the polling loop instead of a single attempt.
     */
    public static AuthRequestInfo buildSsoRequest(String ssoToken) {
        AuthRequestInfo requestInfo = new AuthRequestInfo();
        requestInfo.setFeatureType(FeatureType.CNI);
        requestInfo.setCarrier(FeatureSettings.carrier);
        requestInfo.setSsoToken(ssoToken);
        requestInfo.setSaveSsoToken(true);
        requestInfo.setShouldPoll(true);

        return requestInfo;
    }

    /**
     * Acts only when the request asked for family members, the session is STANDARD and no child
     * profiles are loaded yet. It then caches the subscription in ChildStateController and
     * attaches its family members to the result. It runs after AccountStateController.signIn even
     * when that step set a failing code. A listed failure here replaces the code but keeps the
     * auth result.
     */
    private static ApiTaskResponse<AuthResultInfo> addFamilyMembers(ApiTaskResponse<AuthResultInfo> response, AuthRequestInfo requestInfo) {
        AuthResultInfo authResult = response.result;
        if (requestInfo.shouldRequestFamilyMembers() && authResult.getAuthSessionType() == AuthSessionType.STANDARD && ChildStateController.getSortedChildProfiles().size() == 0) {
            try {
                SubscriptionBase subscription = FinderApi.getConnection().getSubscription();
                ChildStateController.setSubscription(subscription);
                response.result.setFamilyMembers(subscription.getFamilyMembers());
            } catch (AuthorizationException.InvalidToken | AuthorizationException.AccountSuspended | AuthorizationException.NotPermitted | GatewayException | ServiceException exception) {
                response = new ApiTaskResponse<>(toResultCode(exception), response.result);
            }
        }
        return response;
    }

    /**
     * Returns the auth result only on success. On every caught exception the result stays null,
     * and the response carries the mapped code and the exception message. The TEST_SSO_AUTH_POLL
     * flag skips the network entirely and reports NOT_PERMITTED_AUTH, which keeps the polling loop
     * retrying until its limit.
     */
    private static ApiTaskResponse<AuthResultInfo> performAuth(boolean renew, AuthRequestInfo requestInfo) {
        ResultCode resultCode = ResultCode.RESULT_CANCELLED;
        String errorMsg = null;
        AuthResultInfo result = null;
        ApiTaskResponse<AuthResultInfo> resultResponse;
        if (Conf.getBoolean("TEST_SSO_AUTH_POLL", false)){
            // TESTING!
            Log.d("simulating delayed auth");
            resultCode = ResultCode.NOT_PERMITTED_AUTH;
            resultResponse = new ApiTaskResponse<>(resultCode);
        } else {
            try {
                String authKey;
                if (requestInfo.getMdn() != null) {
                    // login request for password (null for sso)
                    authKey = requestInfo.getMdn();
                } else {
                    authKey = requestInfo.getSsoToken();
                }
                if (renew) {
                    result = FinderApi.getConnection().doAuthRenew(requestInfo);
                } else {
                    result = FinderApi.getConnection().doAuth(requestInfo);
                }
                resultCode = ResultCode.RESULT_OK;
                // Any value other than -1 replaces the OK code through ResultConverter.fromErrorId
                // while keeping the real auth result. This lets error screens be shown after a
                // successful sign-in.
                int fic = Conf.getInt("FORCE_SIGN_IN_EXCEPTION", -1);
                if (fic != -1) resultCode = ResultConverter.fromErrorId(fic);
            } catch (IllegalArgumentException iae) {
                // treated as cancelled
                resultCode = ResultCode.RESULT_CANCELLED;
                // An IllegalArgumentException during the call is reported to Crashlytics, but
                // callers see RESULT_CANCELLED rather than a failure code.
                CrashlyticsUtil.logException(iae);
            } catch (AuthenticationException.AccountBlocked blocked) {
                // The block level comes from the exception message. Comparing from the literal
                // side means a null or unknown message safely falls through to the generic
                // ACCOUNT_BLOCKED.
                String blockType = blocked.getMessage();
                if ("SOFT_BLOCKED".equals(blockType)) {
                    resultCode = ResultCode.ACCOUNT_BLOCKED_SOFT;
                } else if ("HARD_BLOCKED".equals(blockType)) {
                    resultCode = ResultCode.ACCOUNT_BLOCKED_HARD;
                } else if ("FRAUD_LOCK_LVL_1".equals(blockType)) {
                    resultCode = ResultCode.ACCOUNT_BLOCKED_FRAUD_LVL_1;
                } else if ("FRAUD_LOCK_LVL_2".equals(blockType)) {
                    resultCode = ResultCode.ACCOUNT_BLOCKED_FRAUD_LVL_2;
                } else {
                    resultCode = ResultCode.ACCOUNT_BLOCKED;
                }
                errorMsg = blocked.getMessage();
                CrashlyticsUtil.logException(blocked);
            } catch (AuthorizationException.InvalidToken inv) {
                resultCode = ResultCode.INVALID_TOKEN_AUTH;
                errorMsg = inv.getMessage();

                // The rejected auth token is dropped from the connection, so the stored-token
                // checks in canAutoSignIn no longer see it as before.
                FinderApi.getConnection().clearAuthToken();
                CrashlyticsUtil.logException(inv);
            } catch (AuthorizationException.NotPermitted err) {
                // This is the code notifyTaskCompleted treats as "not yet". It keeps polling while
                // performAuth returns it.
                resultCode = ResultCode.NOT_PERMITTED_AUTH;
                errorMsg = err.getMessage();
                CrashlyticsUtil.logException(err);
            } catch (AuthenticationException.ServiceNotAvailable e){
                resultCode = ResultConverter.fromException(e);
                errorMsg = e.getMessage();
                CrashlyticsUtil.logException(e);
            } catch (ServiceException e) {
                // Unlike the neighbouring branches, this path does not log to Crashlytics.
                resultCode = ResultConverter.fromException(e);
                errorMsg = e.getMessage();
            } catch (AuthenticationException.AccountSuspended | AuthenticationException.BadCredentials |
                    AuthenticationException.NoSuchAccount | AuthenticationException.NoSuchUserId |
                    AuthenticationException.PasswordExpired | AuthenticationException.PendingAccount |
                    AuthorizationException.AccountSuspended | OperationException.InvalidParameter |
                    OperationException.MultipleAccounts | GatewayException | AttTGuardException |
                    MalformedURLException | Crypt.CannotEncrypt ex) {
                // No separate Crashlytics call is needed here because toResultCode logs the
                // exception itself.
                resultCode = toResultCode(ex);
                errorMsg = ex.getMessage();
            } catch(AuthorizationException err) {
                errorMsg = err.getMessage();
                resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
                CrashlyticsUtil.logException(err);
            }

            resultResponse = new ApiTaskResponse<>(resultCode, result, errorMsg);
        }
        return resultResponse;
    }

    /**
     * Logs the exception, then maps it by its first matching instanceof test, in this order. Both
     * AccountSuspended types give ACCOUNT_SUSPENDED. Anything matching none of these types falls
     * to RESULT_FAILED; for example, an InvalidToken from addFamilyMembers ends up as
     * RESULT_FAILED.
     */
    private static ResultCode toResultCode(Exception ex) {
        CrashlyticsUtil.logException(ex);
        if (ex instanceof AuthenticationException.AccountSuspended || ex instanceof AuthorizationException.AccountSuspended) {
            return ResultCode.ACCOUNT_SUSPENDED;
        } else if (ex instanceof AuthenticationException.BadCredentials) {
            return ResultCode.BAD_CREDENTIALS;
        } else if (ex instanceof AuthenticationException.NoSuchAccount) {
            return ResultCode.NO_SUCH_ACCOUNT;
        } else if (ex instanceof AuthenticationException.NoSuchUserId) {
            return ResultCode.NO_SUCH_USER_ID;
        } else if (ex instanceof AuthenticationException.PasswordExpired) {
            return ResultCode.PASSWORD_EXPIRED;
        } else if (ex instanceof AuthenticationException.PendingAccount) {
            return ResultCode.PENDING_ACCOUNT;
        } else if (ex instanceof OperationException.InvalidParameter) {
            return ResultCode.INVALID_PARAMETER;
        } else if (ex instanceof OperationException.MultipleAccounts) {
            return ResultCode.MULTIPLE_ACCOUNTS;
        } else if (ex instanceof GatewayException) {
            return ResultCode.GATEWAY_EXCEPTION;
        } else if (ex instanceof AttTGuardException) {
            return ResultCode.ATT_TGUARD_EXCEPTION;
        } else if(ex instanceof MalformedURLException) {
            return ResultCode.MALFORMED_URL_EXCEPTION;
        } else if(ex instanceof Crypt.CannotEncrypt) {
            return ResultCode.CANNOT_WRITE_PASSWORD;
        } else {
            // catch all
            return ResultCode.RESULT_FAILED;
        }
    }

    /**
     * SignInApiTask - ApiTask used for signing in (or renewing token).
     */
    public static class SignInApiTask extends ApiTask<Void, Void, ApiTaskResponse<AuthResultInfo>> {

        AuthRequestInfo requestInfo;
        boolean renew;

        /**
         * Returned when the task is cancelled. It is also the starting value in the polling loop,
         * so a loop that never runs returns RESULT_CANCELLED.
         */
        ApiTaskResponse<AuthResultInfo> defaultResponse = new ApiTaskResponse<>(ResultCode.RESULT_CANCELLED);

        /**
         * These fields are static, so they are shared by every task. With 3000 ms and 20 polls, an
         * SSO sign-in that stays NOT_PERMITTED_AUTH makes 20 auth calls and sleeps 20 × 3000 =
         * 60000 ms before giving up.
         */
        static int pollIntervalMs = 3000;
        static int maxPollCount = 20;
        /**
         * Per task and never reset, so even a repeated call to notifyTaskCompleted on the same
         * task cannot exceed maxPollCount attempts in total.
         */
        int pollCount = 0;

        //
        // SignInApiTask constructor
        //
        public SignInApiTask(Callback<ApiTaskResponse<AuthResultInfo>> callback, AuthRequestInfo requestInfo, boolean renew) {
            super(callback);
            this.requestInfo = requestInfo;
            this.renew = renew;
        }

        @Override
        protected final void onPreExecute2() {
            super.onPreExecute2();
        }

        /**
         * Cancellation is checked both before and after the work. If the task is cancelled
         * mid-way, the auth call and any state changes still happen, but the caller gets
         * defaultResponse. An OK result then goes through sign-up status checks,
         * AccountStateController.signIn and addFamilyMembers, in that order.
         */
        @Override
        protected final Object runInBackground() {
            ApiTaskResponse<AuthResultInfo> response;
            if (isCancelled()) {
                response = defaultResponse;
            } else {
                Context context = FenlaZoApplication.getAppContext();

                // Called on every run that is not cancelled at the start, for all carriers, and
                // before any authentication is attempted.
                FetchChildService.scheduleVerizonTeardown(context);

                if (requestInfo.shouldPoll()) {
                    response = notifyTaskCompleted();
                } else {
                    response = performAuth(renew, requestInfo);
                }

                if (response.resultCode == ResultCode.RESULT_OK) {
                    ResultCode resultCode;
                    // A flow counts as sign-up when either the server reports a SIGN_UP session or
                    // the request used a temporary sign-up password.
                    boolean signUp = (response.result.getAuthSessionType() == AuthSessionType.SIGN_UP)
                            || (requestInfo.getCredentialType() == CredentialType.SIGN_UP_TEMP_PASSWORD);
                    if (signUp) {
                        // special handling of sign-up error return codes
                        resultCode = ResultCode.RESULT_OK;
                        AccountAvailabilityStatus status = response.result.getAccountStatus();
                        // Each listed account status maps to the same-named code, except
                        // CARRIER_ACCOUNT_SUSPENDED, which maps to CARRIER_ACCOUNT_EXCEPTION. Any
                        // other status leaves RESULT_OK, so sign-in continues.
                        switch (status) {
                            case INCOMPATIBLE_ACCOUNT_TYPE_OTHER:
                                resultCode = ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_OTHER;
                                break;
                            case UNAVAILABLE_OTHER:
                                resultCode = ResultCode.UNAVAILABLE_OTHER;
                                break;
                            case BLOCKED_BY_EXISTING_ACCOUNT:
                                resultCode = ResultCode.BLOCKED_BY_EXISTING_ACCOUNT;
                                break;
                            case ACCOUNT_ALREADY_EXISTS:
                                resultCode = ResultCode.ACCOUNT_ALREADY_EXISTS;
                                break;
                            case BILLING_BLOCKED_AT_CARRIER:
                                resultCode = ResultCode.BILLING_BLOCKED_AT_CARRIER;
                                break;
                            case CARRIER_ACCOUNT_SUSPENDED:
                                resultCode = ResultCode.CARRIER_ACCOUNT_EXCEPTION;
                                break;
                            case INCOMPATIBLE_ACCOUNT_TYPE_CORPORATE:
                                resultCode = ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_CORPORATE;
                                break;
                            case INCOMPATIBLE_ACCOUNT_TYPE_GOVERNMENT:
                                resultCode = ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_GOVERNMENT;
                                break;
                            case INCOMPATIBLE_ACCOUNT_TYPE_PREPAID:
                                resultCode = ResultCode.INCOMPATIBLE_ACCOUNT_TYPE_PREPAID;
                                break;
                            case NOT_CARRIER_PRIMARY_ACCOUNT_HOLDER:
                                resultCode = ResultCode.NOT_CARRIER_PRIMARY_ACCOUNT_HOLDER;
                                break;
                            default:
                                break;
                        }
                        if (resultCode != ResultCode.RESULT_OK) {
                            // This early return skips AccountStateController.signIn, the
                            // family-member fetch and the final cancellation check.
                            return new ApiTaskResponse<>(resultCode, response.result);
                        }
                    }
                    // A non-OK code from signIn keeps the auth result in the response.
                    // addFamilyMembers still runs afterwards.
                    resultCode = AccountStateController.signIn(context, requestInfo, response.result);
                    if (resultCode != ResultCode.RESULT_OK) {
                        response = new ApiTaskResponse<>(resultCode, response.result);
                    }

                    response = addFamilyMembers(response, requestInfo);
                }

                // If task was cancelled after being allowed to finish, return response for a cancelled task.
                if (isCancelled()) {
                    response = defaultResponse;
                }
            }
            return response;
        }

        /**
         * Retries performAuth only while it returns NOT_PERMITTED_AUTH. It stops on any other
         * code, after maxPollCount attempts, or on cancellation, and returns the last response.
         * When the attempts run out, the caller therefore sees NOT_PERMITTED_AUTH.
         */
        private ApiTaskResponse<AuthResultInfo> notifyTaskCompleted() {
            ApiTaskResponse<AuthResultInfo> response = defaultResponse;

            while (pollCount < maxPollCount && !isCancelled()) {
                response = performAuth(renew, requestInfo);
                if (response.resultCode != ResultCode.NOT_PERMITTED_AUTH) {
                    break;
                }

                pollCount++;

                try {
                    // An interrupt is swallowed and the loop continues, because the sleep clears
                    // the interrupt flag. Only cancellation or the poll limit ends the wait early.
                    Thread.sleep(pollIntervalMs);
                } catch (InterruptedException e) {
                    // ignore
                }
            }

            return response;
        }
    }

    /**
     * An inner class, not static, so it can only be created through a SignInManager instance. It
     * has no callback, so callers must read the returned response themselves.
     */
    public class SuperUserAuthTask extends ApiTask<Void, Void, ApiTaskResponse<Void>> {

        String username;
        String password;
        String token;

        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }

        public SuperUserAuthTask(String username, String password, String token) {
            super((Callback) null);
            this.username = username;
            this.password = password;
            this.token = token;
        }

        private ApiTaskResponse<Void> notifyTaskCompleted() {
            FinderApi.getConnection();
            try {
                // Any exception, whatever its type, is logged and converted through
                // ResultConverter.fromException. Success carries RESULT_OK and no payload.
                FinderApi.getConnection().superuserAuth(username, password, FeatureType.CNI, token);
            } catch (Exception ex) {
                Log.e("can't superuser: " + ex);
                return new ApiTaskResponse<> (ResultConverter.fromException(ex));
            }
            return new ApiTaskResponse<Void>(ResultCode.RESULT_OK);
        }
    }
}
