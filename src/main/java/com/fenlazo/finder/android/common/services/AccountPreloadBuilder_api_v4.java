/*
 * Batches per-asset read calls into one preload request and maps each returned hash status back to
 * the asset and method it belongs to. The with* flags and limit types inherited from
 * AccountPreloadBuilder must be set before execute runs. execute queues one FinderApiRequest per
 * enabled method per asset into the shared insertion-ordered finderRequest map, each valued with
 * an "assetId_method" tag. After the preload service answers, each status is paired with its
 * request by position, the tag is parsed back, and the status is recorded on that asset's child
 * entry in an AccountHashStatus.
 */
package com.fenlazo.finder.android.common.services;

import com.fenlazo.finder.android.common.FinderUtil;
import com.fenlazo.finder.android.common.model.AccountHashStatus;
import com.fenlazo.util.android.api.ResultCode;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.HashedDataStatus;
import com.cydalix.finder.api.v4.json.proxy.CachedCoreServiceProxy;
import com.cydalix.finder.api.v4.json.proxy.PreloadService;
import com.cydalix.finder.core.v4.api.exception.ServiceException;
import com.cydalix.finder.core.v4.dto.TAuthToken;

import java.util.List;
import java.util.Map;

/**
 * Service to support building of composite requests for several methods on the same asset
 */
public class AccountPreloadBuilder_api_v4 extends AccountPreloadBuilder {

    /**
     * Takes the whole request list in one call and returns one HashedDataStatus per request.
     */
    private final PreloadService hashService;
    private final TAuthToken tAuthToken;
    private final CachedCoreServiceProxy coreServiceProxy;

    public AccountPreloadBuilder_api_v4(final CachedCoreServiceProxy coreServiceProxy,
                                        final PreloadService hashService,
                                        final TAuthToken tAuthToken,
                                        final Long[] assetIds) {
        // execute iterates assetIds with a for-each loop, so it must not be null.
        super(assetIds);
        this.coreServiceProxy = coreServiceProxy;
        this.hashService = hashService;
        this.tAuthToken = tAuthToken;
    }

    /**
     * Execute pre-configured requests in one preload call & return the hash status per asset
     * 
     * @return AccountHashStatus
     */
    @Override
    public AccountHashStatus execute() {
        for (Long id : assetIds) {
            // Shared argument pair (token, asset id) for every method that needs nothing more;
            // getLimits builds its own argument list because it also sends limitTypes.
            Object[] requestArray = new Object[]{tAuthToken, id};
            // Image info and contacts share one flag, so each asset queues both calls or neither.
            if (imageAndContacts) {
                finderRequest.put(FinderUtil.getFinderApiRequest(coreServiceProxy.getImageService(), "getAssetImageInfo", requestArray), requestString(id, "getAssetImageInfo"));
                finderRequest.put(FinderUtil.getFinderApiRequest(coreServiceProxy.getContactsService(), "getContacts", requestArray), requestString(id, "getContacts"));
            }

            if (hasApplications) {
                finderRequest.put(FinderUtil.getFinderApiRequest(coreServiceProxy.getPhoneAppService(), "getApplications", requestArray), requestString(id, "getApplications"));
            }

            if (hasLockCapability) {
                finderRequest.put(FinderUtil.getFinderApiRequest(coreServiceProxy.getLockingService(), "getNextLockStatusChange", requestArray), requestString(id, "getNextLockStatusChange"));
                finderRequest.put(FinderUtil.getFinderApiRequest(coreServiceProxy.getLockingService(), "isLockOverrideAllowed", requestArray), requestString(id, "isLockOverrideAllowed"));
            }

            // A null or empty limitTypes array queues no limits call at all, rather than one with
            // no types.
            if (limitTypes != null && limitTypes.length > 0) {
                finderRequest.put(FinderUtil.getFinderApiRequest(coreServiceProxy.getLimitsService(), "getLimits",
                        tAuthToken, id, limitTypes), requestString(id, "getLimits"));
            }

            if (hasActivityWindow) {
                finderRequest.put(FinderUtil.getFinderApiRequest(coreServiceProxy.getActivityWindowService(), "getActivityWindowsForAsset", requestArray), requestString(id, "getActivityWindowsForAsset"));

            }
        }

        // Invoke API
        List<FinderApiRequest> requests = getRequestList();

        // Built from every requested asset ID before the call, so it can be returned even when the
        // call fails.
        AccountHashStatus hashStatus = new AccountHashStatus(assetIds);
        HashedDataStatus[] statuses;
        try {
            // If this throws, no per-asset status is filled in and only the result code reports
            // the failure.
            statuses = hashService.preloadApiResults(requests);
            hashStatus.setResult(ResultCode.RESULT_OK);
        } catch (ServiceException e) {
            hashStatus.setResult(ResultCode.SERVICE_EXCEPTION);
            return hashStatus;
        }

        // handle return values
        for (int i = 0; i < requests.size(); ++i) {
            Map<FinderApiRequest, String> apiRequest = finderRequest;
            String request = apiRequest.get(requests.get(i));
            // Example: the tag "42_getLimits" splits at the first underscore into asset 42 and
            // method "getLimits"; the split limit of 2 keeps any later underscore in the method
            // part.
            Long assetId = parseAssetId(request);

            // Each case matches a method name queued above; a tag matching no case is skipped
            // without error.
            switch (parseMethod(request)) {
            case "getApplications":
                hashStatus.getChildHashStatusSet(assetId).hasApplications(statuses[i]);
                break;
            case "getAssetImageInfo":
                hashStatus.getChildHashStatusSet(assetId).hasAssetImageInfo(statuses[i]);
                break;
            case "getContacts":
                hashStatus.getChildHashStatusSet(assetId).hasContacts(statuses[i]);
                break;
            case "getNextLockStatusChange":
                hashStatus.getChildHashStatusSet(assetId).hasNextLockStatusChange(statuses[i]);
                break;
            case "isLockOverrideAllowed":
                // The lock-override status is passed to a setter named like the remote method
                // rather than a has* method.
                hashStatus.getChildHashStatusSet(assetId).isLockOverrideAllowed(statuses[i]);
                break;
            case "getLimits":
                hashStatus.getChildHashStatusSet(assetId).hasLimits(statuses[i]);
                break;
            case "getActivityWindowsForAsset":
                hashStatus.getChildHashStatusSet(assetId).hasActivityWindowsForAsset(statuses[i]);
                break;
            }
        }

        return hashStatus;
    }

}
