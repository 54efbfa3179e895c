package com.cydalix.finder.api.json.util;

/** @param <R>  Response Type @param <T>  Request Type */
public interface RequestInvoker<R, T>
{

    /**
     * Serialize request, send it, and get the response.
     */
    R invokeRequest(T request, String methName) throws Exception;
}
