/*
 * Supplies the version-3 details to AbstractCachedFinderApiInvocationHandler: getVersion reports
 * "3", and failures are raised as the version-3 ServiceException. The constructors pass the URL,
 * optional timeouts and data store straight to the base class.
 */
package com.cydalix.finder.api.v3.json.proxy;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.proxy.AbstractCachedFinderApiInvocationHandler;
import com.cydalix.finder.core.v3.api.exception.ServiceException;

/**
 * Cached invocation handler for version 3 of the Finder API.
 */
class CachedFinderApiInvocationHandler extends AbstractCachedFinderApiInvocationHandler {

    private static final String FINDER_API_V3 = "3";

    public CachedFinderApiInvocationHandler(String serviceURL,
            DataStore<FinderApiRequest, ApiResponseAndHash> dataStore) {
        super(serviceURL, dataStore);
    }

    public CachedFinderApiInvocationHandler(String serviceURL, int connectTimeout, int readTimeout,
            DataStore<FinderApiRequest, ApiResponseAndHash> dataStore) {
        super(serviceURL, connectTimeout, readTimeout, dataStore);
    }

    @Override
    protected void throwServiceException(String errorMessage, Throwable parent) throws Exception {
        // The message falls back in order: errorMessage, then the parent's message, then "Unknown
        // Error". For example, (null, an exception with message "timeout") throws
        // ServiceException("timeout"). If the parent's own message is null, the message stays
        // null.
        String message = errorMessage;

        if (message == null) {
            if (parent != null) {
                message = parent.getMessage();
            }
            else {
                message = "Unknown Error";
            }
        }
        throw new ServiceException(message, parent);
    }

    @Override
    protected String getVersion() {
        return FINDER_API_V3;
    }
}
