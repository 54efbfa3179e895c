package com.fenlazo.finder.android.common.services;

import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.AccountHashStatus;
import com.cydalix.finder.api.json.FinderApiRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the intended to setup a series of API invocations and then execute them in one
 * go. This is for use with the preload service.
 * 
 */
public abstract class PreloadBuilder {

    /**
     * LinkedHashMap keeps insertion order, so the request list and the returned statuses line up
     * by index. Values are tags of the form "assetId_method".
     */
    protected Map<FinderApiRequest, String> finderRequest = new LinkedHashMap<FinderApiRequest, String>();

    protected PreloadBuilder() {
        // empty
    }

    /** Convert the map keys to a list for the hash service */
    protected List<FinderApiRequest> getRequestList() {
        // This is a fresh copy of the keys in insertion order, so later map changes don't alter
        // it.
        return new ArrayList<FinderApiRequest>(finderRequest.keySet());
    }

    /** Compose the request string */
    protected static String requestString(Long assetId, String method) {
        // For example, asset 42 and "getLimits" give "42_getLimits". A null asset ID gives
        // "null_getLimits".
        return assetId + "_" + method;
    }

    /** Extract method from composed request string */
    protected static String parseMethod(String requestString) {
        // A limit of 2 splits only at the first underscore, so "42_getLimits" gives "getLimits".
        return requestString.split("_", 2)[1];
    }

    /** Extract asset ID from composed request string */
    protected static Long parseAssetId(String requestString) {
        // Long.valueOf throws NumberFormatException if the prefix is not a number, such as "null".
        return Long.valueOf(requestString.split("_", 2)[0]);
    }

    /**
     * If any of the underlying calls fails with a ServiceException all should be treated as
     * a fail.
     */
    public abstract AccountHashStatus execute() throws ServiceException;
}
