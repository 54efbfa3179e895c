/*
 * Cached handler that reports failures as ServiceException and sends no API version.
 */
package com.cydalix.finder.api.json.proxy;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.core.api.exception.ServiceException;

public class CachedFinderApiInvocationHandler extends AbstractCachedFinderApiInvocationHandler {

    public CachedFinderApiInvocationHandler(String finderUrl, DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {
        super(finderUrl, resultStore);
    }

    @Override
    protected void throwServiceException(String message, Throwable ex) throws Exception {
        // A null message becomes "Unknown Error", so the ServiceException always has text; its
        // cause may still be null.
        message = message == null ? "Unknown Error" : message;
        throw new ServiceException(message, ex);
    }

    @Override
    protected String getVersion() {
        // Concatenated into the request string, this null becomes the text v=null.
        return null;
    }

}
