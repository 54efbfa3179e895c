/*
 * Answers each proxied call from a shared result store when the stored entry still holds JSON, and
 * otherwise makes the HTTP call. Each call is keyed by a FinderApiRequest built from the method
 * and its arguments. A fresh response is saved with its JSON cleared, and either way the body goes
 * through processResponse, so cached and live answers are decoded and error-checked alike.
 */
package com.cydalix.finder.api.json.proxy;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.Log;

import java.lang.reflect.Method;

public abstract class AbstractCachedFinderApiInvocationHandler extends AbstractJSONInvocationHandler {

    private static Log logger = new Log(AbstractCachedFinderApiInvocationHandler.class, "JsonApi");

    /**
     * Entries are read, changed in place and replaced here, so every handler given the same store
     * sees those changes.
     */
    private DataStore<FinderApiRequest, ApiResponseAndHash> resultStore;


    public AbstractCachedFinderApiInvocationHandler(String uri,
            DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {
        super(uri);
        this.resultStore = resultStore;
    }

    public AbstractCachedFinderApiInvocationHandler(String uri, int connectTimeout, int readTimeout,
            DataStore<FinderApiRequest, ApiResponseAndHash> resultStore) {
        super(uri, connectTimeout, readTimeout);
        this.resultStore = resultStore;
    }

    
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        FinderApiRequest request = new FinderApiRequest(method, args);
        ApiResponseAndHash responseAndHash;
        String json;
        responseAndHash = resultStore.get(request);

        // A missing key and an entry whose JSON was already used both count as misses, so a stored
        // body answers at most one call.
        if (responseAndHash == null || responseAndHash.getJsonResult() == null) {
            String reason = responseAndHash == null ? "no key" : "json null";
            logger.v("uncached query, " + reason + ": " + request);
            json = invokeService(proxy, method, args);
            putHashInStore(method, args, json);
        } else {
            logger.v("returning cached query: " + request);
            json = responseAndHash.getJsonResult();
            // Clearing the stored object itself means the next identical request goes to the
            // server.
            responseAndHash.clearJsonResult();
        }

        return processResponse(method, json);
    }

    protected void putHashInStore(Method method, Object[] args, Object rawJson) {
        // A null response fails this check, so nothing is stored for it.
        if (rawJson instanceof String) {
            FinderApiRequest request = new FinderApiRequest(method, args);
            ApiResponseAndHash responseAndHash = ApiResponseAndHash.fromJSON((String) rawJson);
            // Only the rest of the parsed entry is kept, so a later hit needs JSON put back into
            // the entry first.
            responseAndHash.clearJsonResult();
            resultStore.put(request, responseAndHash);
        }
    }

}
