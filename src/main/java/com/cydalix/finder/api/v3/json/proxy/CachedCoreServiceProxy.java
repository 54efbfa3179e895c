/*
 * Builds a CoreService whose proxies each use a CachedFinderApiInvocationHandler that posts to
 * finderUrl plus "/finderApiJson.svc". It also offers a BatchHashedPreloadService. The handlers
 * and the preload service share one DataStore, so results preloaded in a batch land in the store
 * the handlers are given. Each constructor stores the data store before calling
 * createServiceProxies, because the factory reads getDataStore while creating handlers.
 */
package com.cydalix.finder.api.v3.json.proxy;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.proxy.ProxyFactory;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

/**
 * Core service proxy whose invocation handlers work with a data store of cached responses.
 */
public class CachedCoreServiceProxy extends AbstractCoreServiceProxy {

    private static final String FINDER_API_JSON_SVC = "/finderApiJson.svc";
    /**
     * This single store goes to every handler and to the preload service; a null store is passed
     * on without a check.
     */
    private DataStore<FinderApiRequest, ApiResponseAndHash> dataStore;
    private PreloadService preloadService;

    public CachedCoreServiceProxy(String finderUrl,
            DataStore<FinderApiRequest, ApiResponseAndHash> dataStore) throws MalformedURLException {
        super(finderUrl);
        this.dataStore = dataStore;
        this.preloadService = new BatchHashedPreloadService(finderUrl, dataStore);
        // Must stay last, because the proxies are built from the fields set above.
        createServiceProxies();
    }

    public CachedCoreServiceProxy(String finderUrl, int connectTimeout, int readTimeout,
            DataStore<FinderApiRequest, ApiResponseAndHash> dataStore) throws MalformedURLException {
        super(finderUrl, connectTimeout, readTimeout);
        this.dataStore = dataStore;
        // Built from finderUrl and the store only, so this preload service receives none of the
        // timeouts given to this constructor.
        this.preloadService = new BatchHashedPreloadService(finderUrl, dataStore);
        createServiceProxies();
    }

    @Override
    protected ProxyFactory getProxyFactory() {
        return new ProxyFactory() {
            @Override
            public Object create(Class<?> clazz) {
                // Each service interface gets its own handler instance; the handlers share the
                // URL, timeouts and store.
                return Proxy.newProxyInstance(clazz.getClassLoader(),
                        new Class[]{clazz},
                        new CachedFinderApiInvocationHandler(
                                    getFinderUrl() + FINDER_API_JSON_SVC,
                                    getConnectTimeout(), getReadTimeout(),
                                    getDataStore()
                        ));
            }
        };
    }

    public DataStore<FinderApiRequest, ApiResponseAndHash> getDataStore() {
        return dataStore;
    }

    public PreloadService getPreloadService() {
        return preloadService;
    }

}
