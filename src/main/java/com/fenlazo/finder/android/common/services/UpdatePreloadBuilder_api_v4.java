/*
 * Collects write calls (limit changes, activity window locks and activity window updates) into the
 * shared finderRequest map and sends them to the preload service in one call. Each set or update
 * method builds a FinderApiRequest with the auth token as first argument, tags it
 * "assetId_method", and returns this so calls can be chained before execute. execute reports
 * overall success through the result code. A core-layer ServiceException is rethrown wrapped in
 * the app's own ServiceException.
 */
package com.fenlazo.finder.android.common.services;

import com.fenlazo.finder.android.common.FinderUtil;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountHashStatus;
import com.fenlazo.finder.android.common.model.Limit;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.TimeWindow;
import com.fenlazo.finder.android.common.model.TimeWindowBase;
import com.fenlazo.util.android.api.ResultCode;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.v4.json.proxy.CachedCoreServiceProxy;
import com.cydalix.finder.api.v4.json.proxy.PreloadService;
import com.cydalix.finder.core.v4.dto.TAuthToken;

import java.util.List;

/**
 * Handles batch updates.
 *
 * Current support :
 * <ul>
 *     <li>setLimit</li>
 *     <li>setActivityWindowLock</li>
 *     <li>updateActivityWindow</li>
 * </ul>
 *
 */
public class UpdatePreloadBuilder_api_v4 extends UpdatePreloadBuilder {

    private final PreloadService hashService;
    private final TAuthToken tAuthToken;
    private final CachedCoreServiceProxy coreServiceProxy;

    public UpdatePreloadBuilder_api_v4(final CachedCoreServiceProxy coreServiceProxy,
                                       final PreloadService hashService,
                                       final TAuthToken tAuthToken) {
        this.coreServiceProxy = coreServiceProxy;
        this.hashService = hashService;
        this.tAuthToken = tAuthToken;
    }

    /**
     * Execute pre-configured requests in one preload call & return the hash status
     *
     * @return a hashStatus summary for updated calls
     */
    @Override
    public AccountHashStatus execute() throws ServiceException {
        AccountHashStatus hashStatus = new AccountHashStatus();
        List<FinderApiRequest> requests = getRequestList();
        // With nothing queued, the service is not called and the status comes back with no result
        // code set.
        if (requests.size() == 0) {
            return hashStatus;
        }
        try {

            // Unlike the account builder, a failure here propagates as an exception instead of
            // becoming a result code on the status.
            hashService.preloadApiResults(requests);

            // handle return values
            for (int i = 0; i < requests.size(); ++i) {
                FinderApiRequest apiRequest = requests.get(i);
                String request = finderRequest.get(apiRequest);

                Long assetId = parseAssetId(request);

            }
            // Reached only after the service call returned without throwing.
            hashStatus.setResult(ResultCode.RESULT_OK);
        } catch (com.cydalix.finder.core.v4.api.exception.ServiceException e) {
            // Wraps the core-layer exception so callers only depend on the app's own
            // ServiceException type, as declared by the abstract execute.
            throw new ServiceException(e);
        }
        return hashStatus;
    }

    @Override public UpdatePreloadBuilder setLimit(Long assetId, LimitBase limit) {
        // limit must really be a Limit, because it is cast to reach toV4(); any other LimitBase
        // subtype throws ClassCastException here.
        FinderApiRequest setLimitReq = FinderUtil.getFinderApiRequest(coreServiceProxy.getLimitsService(), "setLimit",
                tAuthToken, assetId, ((Limit) limit).toV4());

        String reqString = requestString(assetId, "setLimit");
        finderRequest.put(setLimitReq,reqString);
        return this;
    }

    @Override public UpdatePreloadBuilder setActivityWindowLock(final Long assetId,
                                                                final Long activityWindowId,
                                                                final boolean actWindowLocked) {
        // The remote call takes only the window ID and the lock flag; assetId is used solely to
        // build the tag.
        FinderApiRequest setLimitReq = FinderUtil.getFinderApiRequest(coreServiceProxy.getActivityWindowService(),
                "setActivityWindowLock", tAuthToken, activityWindowId, actWindowLocked);

        String reqString = requestString(assetId, "setActivityWindowLock");
        finderRequest.put(setLimitReq,reqString);
        return this;
    }

    @Override
    public UpdatePreloadBuilder updateActivityWindow(Long assetId, Long activityWindowId, String label,
            TimeWindowBase timeWindow) {

        // timeWindow must be a TimeWindow for the cast to succeed; unlike the lock call, assetId
        // is also sent as a call argument.
        FinderApiRequest updateActivityReq = FinderUtil.getFinderApiRequest(coreServiceProxy.getActivityWindowService(),
                "updateActivityWindow", tAuthToken, assetId, activityWindowId, label, ((TimeWindow) timeWindow).toV4());

        String reqString = requestString(assetId, "updateActivityWindow");
        finderRequest.put(updateActivityReq,reqString);
        return this;

    }
}
