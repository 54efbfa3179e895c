/*
 * Adapts the shared JSON invocation handler to the v2 API by reporting version "2" to its base
 * class and raising the v2 ServiceException on errors.
 */
package com.cydalix.finder.api.v2.json;

import com.cydalix.finder.api.json.AbstractJSONInvocationHandler;
import com.cydalix.finder.core.v2.api.exception.ServiceException;

public class JSONInvocationHandler extends AbstractJSONInvocationHandler {

    public JSONInvocationHandler(String url) {
        super(url);
    }

    public JSONInvocationHandler(String url, int readTimeout, int connectTimeout) {
        super(url, readTimeout, connectTimeout);
    }

    @Override
    protected void throwServiceException(String errorMessage, Throwable cause) throws Exception {
        // Always throws: the message falls back from the given text to the cause's message, then
        // to "Unknown Error"; a cause whose message is null still leaves it null.
        if (errorMessage == null) {
            if (cause != null) {
                errorMessage = cause.getMessage();
            } else {
                errorMessage = "Unknown Error";
            }
        }
        throw new ServiceException(errorMessage, cause);
    }

    @Override
    protected String getVersion() {
        return "2";
    }
}
