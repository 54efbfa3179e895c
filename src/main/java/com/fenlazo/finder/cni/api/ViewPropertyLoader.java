/*
 * Loads and stores per-account view flags, such as whether the first-run tour was completed and
 * whether the terms were accepted, by queuing AccountManager property tasks on an
 * ApiTaskAggregator. Each queued task's callback index is recorded under its property key in
 * callbackIds, and a handle or apply method later uses those indices to pick each response out of
 * the finished aggregate and copy the value into CNIApplication's data store. loadProperties pairs
 * with handleLoadResults, and addDisabledProperties with applyDisabledProperties; both handlers
 * clear callbackIds when done.
 */
package com.fenlazo.finder.cni.api;

import android.support.annotation.Nullable;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import java.util.HashMap;
import java.util.Map;

public class ViewPropertyLoader {

    /**
     * Keys come from Conf and may be null; addProperty and the first-run tour methods skip a
     * property whose key is null.
     */
    public static final String firstRunTourKey = Conf.get("FIRST_RUN_TOUR_KEY");
    public static final String acceptTosKey = Conf.get("ACCEPT_TOS_KEY");
    public static final String limitsSetKey = Conf.get("LIMITS_SET_KEY");
    public static final String confirmEmailKey = Conf.get("CONFIRM_EMAIL_KEY");

    /**
     * Maps a property key to the aggregator callback index of its task; queuing the same key again
     * replaces the earlier index.
     */
    protected Map<String, Long> callbackIds = new HashMap<String, Long>();
    protected AccountManager accountManager = new AccountManager();

    public ViewPropertyLoader() { }

    public final void clearCallbackIds() {
        callbackIds.clear();
    }

    public final void loadProperties(ApiTaskAggregator aggregator) {
        addProperty(aggregator, true, firstRunTourKey);
        addProperty(aggregator, true, acceptTosKey);
        addProperty(aggregator, (FeatureSettings.carrier == Carrier.ATT), confirmEmailKey);
    }

    private void addProperty(ApiTaskAggregator aggregator, boolean addTask,
            @Nullable String propertyKey) {
        if (addTask && (null != propertyKey)) {
            // The callback is taken from the aggregator before the task is built so that its index
            // can be stored under the key.
            ApiTaskAggregator.AggregatorCallback propertyCallback = aggregator.notifyTaskCompleted();
            aggregator.addTask(accountManager.loadViewProperty(propertyCallback, propertyKey));
            callbackIds.put(propertyKey, propertyCallback.index);
        }
    }

    public final void addFirstRunTourProperty(ApiTaskAggregator aggregator) {
        if (null != firstRunTourKey) {
            ApiTaskAggregator.AggregatorCallback propertyCallback = aggregator.notifyTaskCompleted();
            aggregator.addTask(accountManager.storeViewProperty(propertyCallback, firstRunTourKey, "true"));
            callbackIds.put(firstRunTourKey, propertyCallback.index);
        }
    }

    public final void acceptTos() {
        // Sent on its own with no callback and outside any aggregator, so nothing here learns
        // whether the store succeeded.
        accountManager.storeViewProperty(null, acceptTosKey, "true").execute2();
    }

    public final boolean handleLoadResults(ApiTaskAggregate aggregate) {
        boolean result = false;

        if (aggregate.resultCode == ResultCode.RESULT_OK) {
            boolean resultsOk = true;

            // The result is true only when the aggregate is OK, the tour result was applied, the
            // terms response was OK and, under the carrier check, a confirm-email index was
            // registered. Example: terms read back as "false" sets TosApproved false and still
            // counts as success, while "true" writes nothing locally.
            resultsOk &= applyFirstRunTourResult(aggregate);
            Long callbackId = callbackIds.get(acceptTosKey);
            if (null != callbackId) {
                ApiTaskResponse<Object> response = aggregate.getResponse(callbackId);
                if ((null != response) && (ResultCode.RESULT_OK == response.resultCode)) {
                    String resultString = (String) response.result;
                    boolean accepted = (null != resultString) && (resultString.equals("true"));
                    resultsOk &= true;
                    if (!accepted) {
                        CNIApplication.getDataStore().setTosApproved(false);
                    }
                } else {
                    resultsOk &= false;
                }
            } else {
                resultsOk &= false;
            }

            if (FeatureSettings.carrier == Carrier.ATT) {
                callbackId = callbackIds.get(confirmEmailKey);
                if (null != callbackId) {
                    ApiTaskResponse<Object> response = aggregate.getResponse(callbackId);
                    if ((null != response) && (ResultCode.RESULT_OK == response.resultCode)) {
                        String resultString = (String) response.result;
                        boolean finished = (null != resultString) && (resultString.equals("true"));
                        // A confirm-email response that is not OK leaves the stored flag as it
                        // was; result becomes true either way once the index is registered.
                        CNIApplication.getDataStore().putMiscBoolean("_ONBOARDING_CONFIRM_EMAIL_KEY", finished);
                    }
                    result = true;
                }

            } else {
                result = true;
            }
            result &= resultsOk;
        }
        // Cleared on every exit, so each queued batch's indices are used for one round of handling
        // only.
        callbackIds.clear();
        return result;
    }

    public final boolean applyFirstRunTourResult(ApiTaskAggregate aggregate) {
        boolean result = false;
        Long callbackId = callbackIds.get(firstRunTourKey);
        if (null != callbackId) {
            ApiTaskResponse<Object> response = aggregate.getResponse(callbackId);
            if ((null != response) && (ResultCode.RESULT_OK == response.resultCode)) {
                String resultString = (String) response.result;
                // Boolean.valueOf ignores case, so "TRUE" also counts as completed, while a null
                // value counts as not completed.
                boolean completed = (null != resultString) ? Boolean.valueOf(resultString) : false;
                CNIApplication.getDataStore().setTourCompleted(completed);
                result = true;
            }
        }
        return result;
    }

    public final void addDisabledProperties(ApiTaskAggregator aggregator) {
        ApiTaskAggregator.AggregatorCallback propertyCallback;
        if (null != firstRunTourKey) {
            propertyCallback = aggregator.notifyTaskCompleted();
            // Writes "false" to reset the tour flag on the server; the confirm-email reset below
            // is queued the same way under the carrier check.
            aggregator.addTask(accountManager.storeViewProperty(propertyCallback, firstRunTourKey, "false"));
            callbackIds.put(firstRunTourKey, propertyCallback.index);
        }

        if (Carrier.ATT == FeatureSettings.carrier) {
            propertyCallback = aggregator.notifyTaskCompleted();
            aggregator.addTask(accountManager.storeViewProperty(propertyCallback, confirmEmailKey, "false"));
            callbackIds.put(confirmEmailKey, propertyCallback.index);
        }
    }

    public final boolean applyDisabledProperties(ApiTaskAggregate aggregate) {
        boolean result = false;
        if (aggregate.resultCode == ResultCode.RESULT_OK) {
            Long callbackId = callbackIds.get(firstRunTourKey);
            // Only the tour reset is checked; when it succeeds, the local tour-completed flag is
            // cleared too.
            if ((null != callbackId) && (aggregate.getResponse(callbackId).resultCode == ResultCode.RESULT_OK)) {
                CNIApplication.getDataStore().setTourCompleted(false);
                result = true;
            }
        }
        callbackIds.clear();
        return result;
    }

}
