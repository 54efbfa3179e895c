/*
 * Adds and removes on-demand locks on assets and sets whether an asset's child lock may be
 * overridden, each as an ApiTask that calls this manager's FinderConnection. Unlike the
 * notification manager, addLock and removeLock only construct their tasks, so the caller must
 * start them. AllowOverrideApiTask has no factory method and is built directly from an instance of
 * this class. The lock tasks return an ApiTaskResponse that pairs a ResultCode with the
 * LockStatusChangeBase from the server, which stays null when the call fails. The override task
 * returns only the ResultCode.
 */
package com.fenlazo.finder.cni.api;

import android.app.Activity;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;

public class OnDemandLockManager {
    /**
     * Obtained from FinderApi once for each manager instance; every inner task uses the connection
     * of the instance that created it.
     */
    private FinderConnection connection = FinderApi.getConnection();

    /**
     * Creates a task that adds a locked state to an asset
     *
     * @param callback    event callback
     * @param assetId     id of asset
     * @param duration    lock duration
     * @return task that adds the lock, not yet started
     */

    public final LockApiTask addLock(Callback<ApiTaskResponse<LockStatusChangeBase>> callback,
            long assetId, long duration) {
        // Nothing runs until the caller executes the returned task.
        return new LockApiTask(callback, assetId, duration);
    }

    /**
     * Creates a task that removes a locked state
     *
     * @param callback    event callback
     * @param lockId   lock id
     * @return task that removes the lock, not yet started
     */
    public final UnlockApiTask removeLock(
            Callback<ApiTaskResponse<LockStatusChangeBase>> callback,
            Long lockId) {
        // Returned unstarted, like the task from addLock; lockId names the lock to clear, not an
        // asset.
        return new UnlockApiTask(callback, lockId);
    }

    /**
     * Adds a lock to one asset for the given duration; its package-private fields are set only in
     * the constructor.
     */
    public class LockApiTask extends ApiTask<Void, Void, ApiTaskResponse<LockStatusChangeBase>> {

        long assetId;
        long duration;

        protected LockApiTask(Callback<ApiTaskResponse<LockStatusChangeBase>> callback,
                long assetId, long duration) {
            super(callback);
            this.assetId = assetId;
            this.duration = duration;
        }

        @Override
        protected final ApiTaskResponse<LockStatusChangeBase> runInBackground() {
            return notifyTaskCompleted();
        }

        private ApiTaskResponse<LockStatusChangeBase> notifyTaskCompleted() {
            // Starts null and is replaced only if addOnDemandLock returns, so any handled failure
            // gives a response with an error code and no lock status.
            LockStatusChangeBase lockStatus = null;
            // Defaults to success and is overwritten only inside a catch clause.
            ResultCode resultCode = ResultCode.RESULT_OK;

            try {
                // assetId and duration are passed to the connection exactly as given.
                lockStatus = connection.addOnDemandLock(assetId, duration);
            } catch (OperationException.NoSuchAsset nsaex) {
                resultCode = ResultCode.NO_SUCH_ASSET;
            } catch (AuthorizationException.NotPermitted npex) {
                resultCode = ResultCode.NOT_PERMITTED;
            } catch (AuthorizationException.AccountSuspended asex) {
                resultCode = ResultCode.ACCOUNT_SUSPENDED;
            } catch (AuthorizationException.InvalidToken ivtex) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (OperationException.InvalidParameter ipex) {
                resultCode = ResultCode.INVALID_PARAMETER;
            } catch (GatewayException gex) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (MalformedURLException muex) {
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (ServiceException sex) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            } 
            return new ApiTaskResponse<LockStatusChangeBase>(resultCode, lockStatus);
        }
    }

    public class UnlockApiTask extends ApiTask<Void, Void, ApiTaskResponse<LockStatusChangeBase>> {

        Long lockId;

        protected UnlockApiTask(Callback<ApiTaskResponse<LockStatusChangeBase>> callback,
                Long lockId) {
            super(callback);
            this.lockId = lockId;
        }

        @Override
        protected final ApiTaskResponse<LockStatusChangeBase> runInBackground() {
            return notifyTaskCompleted();
        }

        private ApiTaskResponse<LockStatusChangeBase> notifyTaskCompleted() {
            ResultCode resultCode = ResultCode.RESULT_OK;
            LockStatusChangeBase lockChange = null;
            try {
                // The unlock call has the same catch cases as the lock task, except that no
                // InvalidParameter case is caught.
                lockChange = connection.onDemandUnlock(lockId);
            } catch (OperationException.NoSuchAsset nsaex) {
                resultCode = ResultCode.NO_SUCH_ASSET;
            } catch (AuthorizationException.NotPermitted npex) {
                resultCode = ResultCode.NOT_PERMITTED;
            } catch (AuthorizationException.AccountSuspended asex) {
                resultCode = ResultCode.ACCOUNT_SUSPENDED;
            } catch (AuthorizationException.InvalidToken ivtex) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (GatewayException gex) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (MalformedURLException muex) {
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (ServiceException sex) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            } 
            return new ApiTaskResponse<LockStatusChangeBase>(resultCode, lockChange);
        }
    }

    /**
     * Updates the child lock override flag for one asset and returns only a ResultCode.
     */
    public class AllowOverrideApiTask extends ApiTask<Boolean, Void, ResultCode> {

        /**
         * Holds the asset id passed to the constructor, which is sent as the first argument of
         * updateChildLockOverride.
         */
        private long overrideEnabled;
        private boolean allowOverride;

        /**
         * Set to the enclosing OnDemandLockManager so that notifyTaskCompleted can reach its
         * connection.
         */
        OnDemandLockManager manager;

        public AllowOverrideApiTask(long assetId, boolean allowOverride, Callback<ResultCode> callback) {
            super(callback);
            this.overrideEnabled = assetId;
            this.allowOverride = allowOverride;
            this.manager = OnDemandLockManager.this;
        }

        protected AllowOverrideApiTask() {
            super((Activity) null);
        }

        @Override
        protected final ResultCode runInBackground() {
            return notifyTaskCompleted();
        }

        private ResultCode notifyTaskCompleted() {
            // Stays RESULT_OK unless one of the listed exceptions is caught; the outcome is
            // reported only through this code.
            ResultCode resultCode = ResultCode.RESULT_OK;

            try {
                // Sends the asset id held in overrideEnabled together with the allowOverride flag.
                manager.connection.updateChildLockOverride(overrideEnabled, allowOverride);
            } catch (OperationException.NoSuchAsset nsaex) {
                resultCode = ResultCode.NO_SUCH_ASSET;
            } catch (AuthorizationException.InvalidToken ivtex) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException.NotPermitted npex) {
                resultCode = ResultCode.NOT_PERMITTED;
            } catch (AuthorizationException.AccountSuspended asex) {
                resultCode = ResultCode.ACCOUNT_SUSPENDED;
            } catch (GatewayException gex) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (MalformedURLException muex) {
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (ServiceException sex) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            } 

            return resultCode;
        }
    }
}
