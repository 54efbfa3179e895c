/*
 * Runs background tasks that write or read a child's limits through FinderConnection and return
 * the limit list, with the data lock added as its own entry. Each started task is kept in a
 * ThreadLocal, so isSettingLimit can report a pending write, and each task's onPostExecute2 clears
 * its slot before the base class handles the result. queryLimits does the same read on the
 * caller's thread and maps exceptions through ResultConverter, while the single-child tasks record
 * the exception and return RESULT_FAILED. The bulk task sends one limit per child in a single
 * UpdatePreloadBuilder request.
 */
package com.fenlazo.finder.cni.api;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.Period;
import com.fenlazo.finder.android.common.services.UpdatePreloadBuilder;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Manager class for limit APIs.
 */
public class LimitsManager {


    /**
     * Taken once when the manager is created; all tasks and queryLimits share this reference.
     */
    private FinderConnection connection = FinderApi.getConnection();
    /**
     * ThreadLocal values are per thread: isSettingLimit sees only a task stored on the calling
     * thread, and a clear affects only the thread that performs it.
     */
    protected ThreadLocal<ApiTask> setLimitsTask = new ThreadLocal<>();
    protected ThreadLocal<ApiTask> getLimitsTask = new ThreadLocal<>();


    /**
     * The task is stored before execute, so isSettingLimit is true from here until onPostExecute2
     * clears the slot; a second call replaces the stored reference.
     */
    public final void startSetLimit(Long childId, LimitBase limit, final Callback<ApiTaskResponse<List<LimitBase>>> callback) {
        SetLimitsApiTask task = new SetLimitsApiTask(childId, limit, callback);
        setLimitsTask.set(task);
        task.execute(new Void[0]);
    }

    public final void startGetLimits(Long childId, final Callback<ApiTaskResponse<List<LimitBase>>> callback) {
        ChildProfile childProfile = ChildStateController.getChildProfile(null, childId);
        // With no profile found, capabilities is null and GetLimitsApiTask then fetches only the
        // data lock.
        List<LimitType> capabilities = childProfile != null ? childProfile.enabledLimitCapabilities() : null;

        GetLimitsApiTask task = new GetLimitsApiTask(childId, capabilities, callback);
        getLimitsTask.set(task);
        task.execute(new Void[0]);
    }

    public final boolean isSettingLimit() {
        return setLimitsTask.get() != null;
    }

    /**
     * Blocks the calling thread for two server calls; the data lock result is appended as the last
     * element even when getDataLock returns null.
     */
    public final ApiTaskResponse<List<LimitBase>> queryLimits(long childId, List<LimitType> types) {
        ApiTaskResponse<List<LimitBase>> response;
        try {
            List<LimitBase> capabilities = connection.getLimits(childId, types);
            // A null list from the server is replaced so the data lock can still be appended.
            if (capabilities == null) {
                capabilities = new ArrayList<LimitBase>();
            }
            capabilities.add(connection.getDataLock(childId));
            response = new ApiTaskResponse<List<LimitBase>>(ResultCode.RESULT_OK, capabilities);

        } catch (MalformedURLException | AuthorizationException |
                ServiceException | GatewayException | OperationException.NoSuchAsset e) {
            response = new ApiTaskResponse<List<LimitBase>>(ResultConverter.fromException(e));

        }

        return response;
    }

    protected class SetLimitsApiTask extends ApiTask {
        LimitBase limit = null;
        Long childId;


        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }

        @Override
        protected final void onPostExecute2(Object result) {
            ApiTaskResponse<List<LimitBase>> response = (ApiTaskResponse<List<LimitBase>>) result;
            // Cleared before the base class handles the result, so isSettingLimit already reads
            // false on this thread when the callback runs.
            setLimitsTask.set(null);
            super.onPostExecute2(response);
        }

        SetLimitsApiTask(Long childId, @NonNull LimitBase limit, final Callback<ApiTaskResponse<List<LimitBase>>> callback) {
            super(callback);
            this.childId = childId;
            this.limit = limit;
        }

        private ApiTaskResponse<List<LimitBase>> notifyTaskCompleted() {
            if (limit == null) {
                throw new IllegalArgumentException("Cannot set a null limit");
            }

            ApiTaskResponse<List<LimitBase>> response;
            try {
                LimitBase lockLimit;
                // The period is read from the outgoing limit before the write, and only for a data
                // lock, so it can be restored on the re-read lock below.
                Period period = limit.isDataLock() ? limit.getLockStatusChange().getPeriod() : null;
                // Data locks and all other limit types go to different server calls.
                if (limit.isDataLock()) {
                    connection.setDataLock(childId, limit);
                } else {
                    connection.setLimit(childId, limit);
                }

                List<LimitBase> limits = new ArrayList<>();
                // Only the type just written is read back, so the response reflects the server's
                // state rather than echoing the request.
                List<LimitBase> capabilities = connection.getLimits(childId, Collections.singletonList(limit.getLimitType()));
                if (capabilities != null && capabilities.size() > 0) {
                    limits.addAll(capabilities);
                }

                lockLimit = connection.getDataLock(childId);
                // A null data lock is left out of the list here, unlike in queryLimits.
                if (lockLimit != null) {
                    if (period != null && !lockLimit.isEnabled()) {
                        // keep the period that was just set on a disabled data lock
                        lockLimit.getLockStatusChange().setPeriod(period);
                    }
                    limits.add(lockLimit);
                }

                response = new ApiTaskResponse<List<LimitBase>>(ResultCode.RESULT_OK, limits);
            } catch (MalformedURLException | AuthorizationException | OperationException.InvalidParameter | OperationException.NoSuchAsset | GatewayException | ServiceException e) {
                setException(e);
                response = new ApiTaskResponse<List<LimitBase>>(ResultCode.RESULT_FAILED);
            }

            return response;
        }

    }

    protected class GetLimitsApiTask extends ApiTask {
        private Long childId;
        private List<LimitType> capabilities;
        /**
         * Always true in the shown constructor, so every read also fetches the data lock.
         */
        private boolean includeDataLock;

        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }

        @Override
        protected final void onPostExecute2(Object result) {
            ApiTaskResponse<List<LimitBase>> response = (ApiTaskResponse<List<LimitBase>>) result;
            getLimitsTask.set(null);
            super.onPostExecute2(response);
        }

        public GetLimitsApiTask(Long childId, List<LimitType> capabilities, Callback<ApiTaskResponse<List<LimitBase>>> callback) {
            super(callback);
            this.childId = childId;
            this.capabilities = capabilities;
            this.includeDataLock = true;
        }

        private ApiTaskResponse<List<LimitBase>> notifyTaskCompleted() {
            ApiTaskResponse<List<LimitBase>> response;
            try {
                List<LimitBase> limits = new ArrayList<>();
                LimitBase limit;
                List<LimitBase> capabilities;

                // A null or empty capability list skips getLimits entirely; the result then holds
                // only the data lock, if one is returned.
                if (this.capabilities != null && this.capabilities.size() > 0) {
                    capabilities = connection.getLimits(childId, this.capabilities);
                    if (capabilities != null) {
                        for (LimitBase l : capabilities) {
                            limits.add(l);
                        }
                    }
                }

                if (includeDataLock) {
                    limit = connection.getDataLock(childId);
                    if (limit != null) {
                        limits.add(limit);
                    }
                }

                response = new ApiTaskResponse<List<LimitBase>>(ResultCode.RESULT_OK, limits);

            } catch (MalformedURLException | AuthorizationException | OperationException.NoSuchAsset | GatewayException | ServiceException e) {
                setException(e);
                response = new ApiTaskResponse<List<LimitBase>>(ResultCode.RESULT_FAILED);
            }

            return response;
        }

    }

    /**
     * Sends limits for several children in one UpdatePreloadBuilder request. owner and
     * limitsByChild must be assigned before the task runs, because notifyTaskCompleted and
     * onPostExecute2 read both and the no-argument constructor sets neither.
     */
    protected class SetBulkLimitsApiTask extends ApiTask {
        LimitsManager owner;
        Map<Long, LimitBase> limitsByChild;

        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }

        @Override
        protected final void onPostExecute2(Object result) {
            ApiTaskResponse<Result> response = (ApiTaskResponse<Result>)result;
            // Clears the same setLimitsTask slot that single-child writes use, on the thread that
            // runs this method.
            owner.setLimitsTask.set(null);
            super.onPostExecute2(response);
        }

        private ApiTaskResponse<Result> notifyTaskCompleted() {
            ApiTaskResponse<Result> response;
            try {
                UpdatePreloadBuilder builder = owner.connection.updatePreloadBuilder();
                // One setLimit per map entry, keyed by child id; entries are added in the map's
                // own iteration order.
                for (Map.Entry<Long, LimitBase> entry : limitsByChild.entrySet()) {
                    builder.setLimit(entry.getKey(), entry.getValue());
                }
                // The builder's result code is passed through as is, and the response carries no
                // payload.
                ResultCode code = builder.execute().getResult();
                response = new ApiTaskResponse<Result>(code);

            } catch (ServiceException | MalformedURLException e) {
                response = new ApiTaskResponse<Result>(ResultConverter.fromException(e));

            }
            return response;
        }

        protected SetBulkLimitsApiTask() {
            super((Activity) null);
        }
    }
}
