/*
 * Makes each proxied call over HTTP and passes the raw JSON to a list of listeners before decoding
 * it into the method's return value.
 */
package com.cydalix.finder.api.json.proxy;

import com.cydalix.finder.api.json.FinderApiJSONListener;

import java.lang.reflect.Method;
import java.util.List;

public abstract class AbstractFinderApiInvocationHandler extends AbstractJSONInvocationHandler {

    private final List<FinderApiJSONListener> listeners;

    public AbstractFinderApiInvocationHandler(String finderUrl, List<FinderApiJSONListener> finderApiListeners) {
        super(finderUrl);
        this.listeners = finderApiListeners;
    }

    public AbstractFinderApiInvocationHandler(String uri, int connectTimeout, int readTimeout,
                                              List<FinderApiJSONListener> listeners) {
        super(uri, connectTimeout, readTimeout);
        this.listeners = listeners;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Listeners get the body before processResponse, so they also see error bodies that are
        // then rethrown as exceptions; a listener that throws stops the call before decoding, and
        // a null list skips notification.
        String json = invokeService(proxy, method, args);
        if(listeners != null){
            for (FinderApiJSONListener listener : listeners) {
                listener.onApiResult(method, args, json);
            }
        }
        return processResponse(method, json);
    }

    protected List<FinderApiJSONListener> getFinderApiJSONListeners() {
        return listeners;
    }

}
