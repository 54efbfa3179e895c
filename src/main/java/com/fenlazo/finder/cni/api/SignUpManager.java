/*
 * Runs the account sign-up flow as background API tasks whose results come back as ApiTaskResponse
 * values with a ResultCode. Three inner task classes share the manager's single FinderConnection:
 * one submits a sign-up request, one waits for a sign-up already under way to complete, and one
 * resolves activation conflicts. Both sign-up tasks turn a reply that carries an activation
 * conflict into SERVICE_NOT_AVAILABLE with a fixed message, and otherwise start a session through
 * AccountStateController. Each caught exception is logged via CrashlyticsUtil and mapped to its
 * own ResultCode rather than thrown. Callers get tasks from the new...Task factories, and
 * buildSignupRequest assembles the request those tasks take.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.SignupRequestInfo;
import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;
import java.util.List;

public class SignUpManager {

    /**
     * Message attached when sign-up returns a result that reports an activation conflict; a thrown
     * ServiceNotAvailable gives the same ResultCode with a null message, so the message is what
     * tells the two cases apart.
     */
    public static String SERVICE_NOT_AVAILABLE_MESSAGE = "Service Not Available - Sign up needs to resolve conflicts to proceed.";

    /**
     * Fetched once when the manager is built and shared by all three inner tasks, which, as inner
     * classes, read it through the enclosing instance.
     */
    private FinderConnection connection = FinderApi.getConnection();

    /**
     * Submits a new sign-up and, on a conflict-free reply, starts a session; the caller receives
     * the reply, the code and any message through the callback.
     */
    public class SignUpApiTask extends ApiTask<Void, Void, ApiTaskResponse<AuthResultInfo>> {
        private SignupRequestInfo request;

        protected SignUpApiTask(Callback<ApiTaskResponse<AuthResultInfo>> callback, SignupRequestInfo request) {
            super(callback);
            this.request = request;
        }

        @Override
        protected final ApiTaskResponse<AuthResultInfo> runInBackground() {
            String exceptionMessage = null;
            ResultCode resultCode;
            AuthResultInfo result = null;

            try {
                // The result is kept even when the conflict branch runs, so the callback can still
                // read the conflict description from it.
                result = connection.signup(request);

                if (null != result.getActivationConflictDescription()) {
                    resultCode = ResultCode.SERVICE_NOT_AVAILABLE;
                    exceptionMessage = SERVICE_NOT_AVAILABLE_MESSAGE;
                } else {
                    // The code returned by startSession becomes the task's code, so on this path
                    // the outcome depends on starting the session as well as on the sign-up call.
                    resultCode = AccountStateController.startSession(FenlaZoApplication.getAppContext());
                }

            } catch (AuthenticationException.RejectedPassword e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.REJECTED_PASSWORD;
            } catch (AuthenticationException.ServiceNotAvailable e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.SERVICE_NOT_AVAILABLE;
            } catch (AuthorizationException.AccountSuspended e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.ACCOUNT_SUSPENDED;
            } catch (AuthorizationException.InvalidToken e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException.NotPermitted e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.NOT_PERMITTED;
                // Among the exception paths, only NOT_PERMITTED passes the exception's own message
                // to the caller; the others leave exceptionMessage null.
                exceptionMessage = e.getMessage();
            } catch (AuthorizationException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
            } catch (OperationException.DuplicateAccount e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.DUPLICATE_ACCOUNT;
            } catch (OperationException.DuplicatePhoneNumber e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.DUPLICATE_PHONE_NUMBER;
            } catch (OperationException.InvalidParameter e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.INVALID_PARAMETER;
            } catch (GatewayException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (MalformedURLException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (ServiceException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.SERVICE_EXCEPTION;
            }
            // result stays null on every exception path, so a payload only accompanies the success
            // and conflict branches.
            return new ApiTaskResponse<AuthResultInfo>(resultCode, result, exceptionMessage);
        }
    }

    /**
     * Waits on the server for a sign-up that was already submitted, then applies the same conflict
     * check and session start as SignUpApiTask, with a narrower set of mapped exceptions.
     */
    public class ContinueSignUpApiTask extends ApiTask<Void, Void, ApiTaskResponse<AuthResultInfo>> {
        private SignupRequestInfo request;

        protected ContinueSignUpApiTask(Callback<ApiTaskResponse<AuthResultInfo>> callback, SignupRequestInfo request) {
            super(callback);
            this.request = request;
        }

        @Override
        protected final ApiTaskResponse<AuthResultInfo> runInBackground() {
            String exceptionMessage = null;
            ResultCode resultCode;
            AuthResultInfo result = null;

            try {
                result = connection.waitForCompletedSignUp(request);

                if (null != result.getActivationConflictDescription()) {
                    resultCode = ResultCode.SERVICE_NOT_AVAILABLE;
                    exceptionMessage = SERVICE_NOT_AVAILABLE_MESSAGE;
                } else {
                    resultCode = AccountStateController.startSession(FenlaZoApplication.getAppContext());
                }
            } catch (AuthorizationException.InvalidToken e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException.NotPermitted e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.NOT_PERMITTED;
                exceptionMessage = e.getMessage();
            } catch (GatewayException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (MalformedURLException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (ServiceException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.SERVICE_EXCEPTION;
            }
            return new ApiTaskResponse<AuthResultInfo>(resultCode, result, exceptionMessage);
        }
    }

    /**
     * Sends the caller's resolveFlag to resolveActivationConflicts; the response has no payload,
     * only a code and, for NOT_PERMITTED, the exception message.
     */
    public class ResolveSignUpConflictsApiTask extends ApiTask<Void, Void, ApiTaskResponse<Void>> {
        private boolean resolveFlag;

        protected ResolveSignUpConflictsApiTask(Callback<ApiTaskResponse<Void>> callback, boolean resolveFlag) {
            super(callback);
            this.resolveFlag = resolveFlag;
        }

        @Override
        protected final ApiTaskResponse<Void> runInBackground() {
            String exceptionMessage = null;
            // Starts as RESULT_OK because the call returns nothing to inspect; only a caught
            // exception replaces it.
            ResultCode resultCode = ResultCode.RESULT_OK;
            try {
                connection.resolveActivationConflicts(resolveFlag);

            } catch (AuthorizationException.NotPermitted e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.NOT_PERMITTED;
                exceptionMessage = e.getMessage();
            } catch (AuthorizationException.InvalidToken e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (GatewayException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (MalformedURLException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (ServiceException e) {
                CrashlyticsUtil.logException(e);
                resultCode = ResultCode.SERVICE_EXCEPTION;
            }

            return new ApiTaskResponse<Void>(resultCode, null, exceptionMessage);
        }
    }

    /**
     * Only constructs the task; unlike SubscriptionManager, which calls execute2 itself, this
     * leaves starting it to the caller.
     */
    public final SignUpApiTask newSignUpTask(Callback<ApiTaskResponse<AuthResultInfo>> callback, SignupRequestInfo request) {
        return new SignUpApiTask(callback, request);
    }

    public final ContinueSignUpApiTask newContinueSignUpTask(Callback<ApiTaskResponse<AuthResultInfo>> callback, SignupRequestInfo request) {
        return new ContinueSignUpApiTask(callback, request);
    }

    public final ResolveSignUpConflictsApiTask newResolveSignUpConflictsTask(Callback<ApiTaskResponse<Void>> callback, boolean resolveFlag) {
        return new ResolveSignUpConflictsApiTask(callback, resolveFlag);
    }

    /**
     * Builds a request for the given parent MDN with its child and secondary parent MDNs, asks for
     * the CNI feature and tags it with the build's configured carrier.
     */
    public static SignupRequestInfo buildSignupRequest(String parentMdn, List<String> childNumbers, List<String> alternateParents) {
        SignupRequestInfo request = new SignupRequestInfo();

        request.setAccountMdn(parentMdn);
        request.setChildMdns(childNumbers);
        request.setSecondaryParentMdns(alternateParents);
        // Display name, password, email, zip code and timezone are set to null explicitly rather
        // than left at whatever SignupRequestInfo starts with.
        request.setDisplayName(null);
        request.setPassword(null);
        request.setEmail(null);
        request.setZipcode(null);
        request.setTimezone(null);
        request.addDesiredFeature(FeatureType.CNI);
        request.setCarrier(FeatureSettings.carrier);
        return request;
    }
}
