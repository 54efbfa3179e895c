/*
 * Adapts AbstractFinderApiInvocationHandler to version 3: getVersion reports "3", and failures are
 * raised as the version-3 ServiceException. The constructors pass the URL, optional timeouts and
 * JSON listeners to the base class unchanged.
 */
package com.cydalix.finder.api.v3.json.proxy;

import com.cydalix.finder.api.json.FinderApiJSONListener;
import com.cydalix.finder.api.json.proxy.AbstractFinderApiInvocationHandler;
import com.cydalix.finder.core.v3.api.exception.ServiceException;

import java.util.List;

/**
 * Invocation handler for version 3 of the Finder API.
 */
public class FinderApiInvocationHandler extends AbstractFinderApiInvocationHandler {
    private static final String FINDER_API_V3 = "3";

    public FinderApiInvocationHandler(String serviceURL, List<FinderApiJSONListener> finderApiListeners) {
        super(serviceURL, finderApiListeners);
    }

    public FinderApiInvocationHandler(String serviceURL, int connectTimeout, int readTimeout, List<FinderApiJSONListener> finderApiListeners) {
        super(serviceURL, connectTimeout, readTimeout, finderApiListeners);
    }

    @Override
    protected void throwServiceException(String errorMessage, Throwable parent) throws Exception  {
        // Uses errorMessage when it is non-null, else the parent's message, else "Unknown Error".
        // With no message and no parent, the result is ServiceException("Unknown Error", null).
        // Although Exception is declared, the exception thrown is always this ServiceException.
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
