package com.cydalix.finder.api.v4.json;

import com.cydalix.finder.api.json.AbstractJSONInvocationHandler;
import com.cydalix.finder.core.v4.api.exception.ServiceException;

/**
 * Version 4 handler. Transport is inherited; this class supplies the version string and the
 * exception type.
 */
public class JSONInvocationHandler extends AbstractJSONInvocationHandler {
    /**
     * Creates a new instance.
     *
     * @param path the URL to the server.
     */
    public JSONInvocationHandler(String path) {
        super(path);
    }

    /**
     * Creates a new instance.
     *
     * @param path the URL to the server.
     */
    public JSONInvocationHandler(String path, int connectTimeout, int readTimeout) {
        super(path, connectTimeout, readTimeout);
    }

    protected void throwServiceException(String reason, Throwable cause) throws Exception {
        // A null reason falls back to the cause's message, which may itself be null, and then to a
        // fixed text. This method never returns normally.
        if (reason == null) {
            if (cause != null) {
                reason = cause.getMessage();
            } else {
                reason = "Unknown Error";
            }
        }
        throw new ServiceException(reason, cause);
    }

    /**
     * Version string reported to the base handler for this API package.
     */
    protected String getVersion() {
        return "4";
    }
}
