/*
 * Reads and changes the account's subscription through background API tasks that report a
 * ResultCode and payload to a callback. Fetching is a single getSubscription call; updating
 * submits the change, receives an update id and polls its status every three seconds until it
 * leaves IN_PROGRESS or the poll budget runs out. A finished update triggers
 * AccountStateController.tryResumeChild before RESULT_OK is reported, while one still running is
 * reported as SERVICE_EXCEPTION with a timeout message. Both public entry points record the task
 * they start in a per-thread slot and execute it right away.
 */
package com.fenlazo.finder.cni.api;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.android.common.model.SubscriptionStatus;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.cni.AccountStateController;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

public class SubscriptionManager {

    /**
     * Holds the last task started from each calling thread; fetchSubscription and
     * updateSubscription overwrite it on every call.
     */
    protected ThreadLocal<ApiTask<?,?,?>> currentTask = new ThreadLocal<ApiTask<?,?,?>>();

    protected class GetSubscriptionApiTask extends ApiTask<Void, Void, ApiTaskResponse<SubscriptionBase>> {

        public GetSubscriptionApiTask(Callback<ApiTaskResponse<SubscriptionBase>> callback) {
            super(callback);
        }

        @Override
        protected final ApiTaskResponse<SubscriptionBase> runInBackground() {
            // The connection is looked up on each run rather than held by the manager.
            FinderConnection connection = FinderApi.getConnection();
            SubscriptionBase result = null;
            ResultCode resultCode = null;

            try {
                result = connection.getSubscription();
                resultCode = ResultCode.RESULT_OK;

            } catch (ServiceException e) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            } catch (AuthorizationException.AccountSuspended e) {
                resultCode = ResultCode.ACCOUNT_SUSPENDED;
            } catch (AuthorizationException.InvalidToken e) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException.NotPermitted e) {
                resultCode = ResultCode.NOT_PERMITTED;
            } catch (GatewayException e) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            }
            // Falls back to RESULT_FAILED if no branch above assigned a code, so the response is
            // never built with a null code.
            if(resultCode == null)
                resultCode = ResultCode.RESULT_FAILED;
            return new ApiTaskResponse<SubscriptionBase>(resultCode, result);
        }
    }

    public final void fetchSubscription(Callback<ApiTaskResponse<SubscriptionBase>> callback) {
        GetSubscriptionApiTask task = new GetSubscriptionApiTask(callback);
        currentTask.set(task);
        task.execute2();
    }

    protected class UpdateSubscriptionApiTask extends ApiTask<Void, Void, ApiTaskResponse<SubscriptionStatus>> {
        SubscriptionBase subscription;
        /**
         * pollCount lives on the task, so the poll budget is counted per task instance rather than
         * per call to pollUpdateStatus.
         */
        int pollCount = 0;
        /**
         * With a 3000 ms sleep between polls, 20 polls allow about 60 seconds of waiting:
         * pollCount 0 through 19 each sleep once, and the 21st getUpdateStatus call ends the loop
         * whatever it returns.
         */
        int maxPolls = 20;

        public UpdateSubscriptionApiTask(Callback<ApiTaskResponse<SubscriptionStatus>> callback,
                SubscriptionBase subscription) {
            super(callback);
            this.subscription = subscription;
        }

        @Override
        protected final ApiTaskResponse<SubscriptionStatus> runInBackground() {
            FinderConnection connection = FinderApi.getConnection();
            SubscriptionStatus result = null;
            ResultCode resultCode = null;

            try {
                final String updateId = connection.updateSubscription(subscription);
                result = pollUpdateStatus(updateId);

                // Only IN_PROGRESS counts as unfinished; any other status returned by polling is
                // treated as completed and reported as RESULT_OK.
                if (result.getStatus() == SubscriptionStatusBase.UpdateStatus.IN_PROGRESS) {
                    resultCode = ResultCode.SERVICE_EXCEPTION;
                    // Returns early so tryResumeChild is skipped when the update did not finish in
                    // time; the last polled status is still handed back.
                    return new ApiTaskResponse<SubscriptionStatus>(resultCode, result,
                            "Timeout while waiting for successful status");
                } else {
                    // Resumes the child with the application context once the update has left
                    // IN_PROGRESS, before the OK code is set.
                    AccountStateController.tryResumeChild(FenlaZoApplication.getAppContext());
                    resultCode = ResultCode.RESULT_OK;
                }

            } catch (ServiceException e) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            } catch (AuthorizationException.AccountSuspended e) {
                resultCode = ResultCode.ACCOUNT_SUSPENDED;
            } catch (AuthorizationException.InvalidToken e) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException.NotPermitted e) {
                resultCode = ResultCode.NOT_PERMITTED;
            } catch (GatewayException e) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (OperationException.InvalidParameter e) {
                resultCode = ResultCode.INVALID_PARAMETER;
            } catch (OperationException.InvalidMdn e) {
                resultCode = ResultCode.INVALID_MDN;
            }

            if(resultCode == null)
                resultCode = ResultCode.RESULT_FAILED;

            return new ApiTaskResponse<SubscriptionStatus>(resultCode, result);
        }

        // Polls every 3 seconds until the update leaves IN_PROGRESS or maxPolls is reached.
        private SubscriptionStatus pollUpdateStatus(final String updateId)
                throws AuthorizationException.AccountSuspended, AuthorizationException.InvalidToken,
                AuthorizationException.NotPermitted, GatewayException, ServiceException {
            SubscriptionStatus status = null;
            while (true) {
                // The cast relies on getUpdateStatus returning a SubscriptionStatus for this id.
                status = (SubscriptionStatus) FinderApi.getConnection().getUpdateStatus(updateId);

                if (status.getStatus() == SubscriptionStatusBase.UpdateStatus.IN_PROGRESS && pollCount < maxPolls) {
                    try {
                        Thread.sleep(3000);
                        pollCount++;
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown as NotPermitted, which runInBackground maps to
                        // NOT_PERMITTED, so the caller sees an interrupted poll as that code.
                        throw new AuthorizationException.NotPermitted("Interrupted polling.");
                    }
                } else {
                    break;
                }
            }
            return status;
        }
    }

    public final void updateSubscription(Callback<ApiTaskResponse<SubscriptionStatus>> callback,
            SubscriptionBase subscription) {
        UpdateSubscriptionApiTask task = new UpdateSubscriptionApiTask(callback, subscription);
        currentTask.set(task);
        task.execute2();
    }
}
