/*
 * Caching invocation handler for version 4 of the JSON API. It fills in the two hooks of its base
 * class: it reports the API version as "4" and raises errors as the v4 ServiceException type.
 */
package com.cydalix.finder.api.v4.json.proxy;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.proxy.AbstractCachedFinderApiInvocationHandler;
import com.cydalix.finder.core.v4.api.exception.ServiceException;

class CachedFinderApiInvocationHandler extends AbstractCachedFinderApiInvocationHandler {
    private static final String FINDER_API_V4 = "4";

    public CachedFinderApiInvocationHandler(String serviceUrl,
                                            DataStore<FinderApiRequest, ApiResponseAndHash> dataStore) {
        super(serviceUrl, dataStore);
    }

    public CachedFinderApiInvocationHandler(String serviceUrl, int connectionTimeout,
                                            int readTimeout, DataStore<FinderApiRequest, ApiResponseAndHash> dataStore) {
        super(serviceUrl, connectionTimeout, readTimeout, dataStore);
    }

    @Override
    protected void throwServiceException(String message, Throwable e) throws Exception {
        if (message == null) {
            if (e != null) {
                message = e.getMessage();
            } else {
                message = "Unknown Error";
            }
        }
        throw new ServiceException(message, e);
    }

    @Override
    protected String getVersion() {
        return FINDER_API_V4;
    }

}
