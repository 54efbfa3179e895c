/*
 * Invocation handler without caching for version 4 of the JSON API. It supplies the version "4" to
 * its base class and raises errors as the v4 ServiceException type.
 */
package com.cydalix.finder.api.v4.json.proxy;

import com.cydalix.finder.api.json.FinderApiJSONListener;
import com.cydalix.finder.api.json.proxy.AbstractFinderApiInvocationHandler;
import com.cydalix.finder.core.v4.api.exception.ServiceException;

import java.util.List;

public class FinderApiInvocationHandler extends AbstractFinderApiInvocationHandler {
    private static final String FINDER_API_V4 = "4";

    public FinderApiInvocationHandler(String serviceUrl, List<FinderApiJSONListener> listeners) {
        super(serviceUrl, listeners);
    }

    public FinderApiInvocationHandler(String serviceUrl, int connectionTimeout, int readTimeout,
            List<FinderApiJSONListener> listeners) {
        super(serviceUrl, connectionTimeout, readTimeout, listeners);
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
