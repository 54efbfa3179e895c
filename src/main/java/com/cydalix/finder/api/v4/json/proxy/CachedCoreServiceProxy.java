/*
 * Builds core service proxies whose calls go through the caching v4 invocation handler, all backed
 * by one DataStore. It also creates a batch preload service on the same store, so hashes and
 * results loaded in bulk are the ones the proxied calls later find. The proxy factory reads
 * getDataStore each time it creates a handler, so the store must be assigned before
 * createServiceProxies runs, as both constructors do.
 */
package com.cydalix.finder.api.v4.json.proxy;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.proxy.ProxyFactory;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

/**
 * Core service proxy whose invocation handlers cache responses in the given DataStore.
 */
public class CachedCoreServiceProxy extends AbstractCoreServiceProxy {

    private static final String FINDER_API_JSON_SVC = "/finderApiJson.svc";
    private DataStore<FinderApiRequest, ApiResponseAndHash> dataStore;
    private PreloadService preloadService;

    public CachedCoreServiceProxy(String finderServerURL,
            DataStore<FinderApiRequest, ApiResponseAndHash> dataStore)
            throws MalformedURLException {
        super(finderServerURL);
        this.dataStore = dataStore;
        // The preload service posts to its own batch path under the same server URL.
        this.preloadService = new BatchHashedPreloadService(finderServerURL, dataStore);
        createServiceProxies();
    }

    public CachedCoreServiceProxy(String finderServerURL, int connectTimeout, int readTimeout,
            DataStore<FinderApiRequest, ApiResponseAndHash> dataStore)
            throws MalformedURLException {
        super(finderServerURL, connectTimeout, readTimeout);
        this.dataStore = dataStore;
        // The timeouts given here reach the proxies but not the preload service, which is built
        // with the constructor that takes no timeouts.
        this.preloadService = new BatchHashedPreloadService(finderServerURL, dataStore);
        createServiceProxies();
    }

    @Override
    protected ProxyFactory getProxyFactory() {
        // Each create call builds a separate handler for one interface, aimed at the
        // finderApiJson.svc path with the current timeouts and the shared store.
        ProxyFactory proxyFactory = new ProxyFactory() {
            public Object create(Class<?> intf) {

                CachedFinderApiInvocationHandler handler;
                String serviceUrl = getFinderUrl() + FINDER_API_JSON_SVC;
                handler = new CachedFinderApiInvocationHandler(serviceUrl, getConnectTimeout(),
                        getReadTimeout(), getDataStore());

                // The proxy implements only the requested interface and is defined in that
                // interface's class loader.
                return Proxy.newProxyInstance(intf.getClassLoader(), new Class[] { intf }, handler);
            }
        };
        return proxyFactory;
    }

    public DataStore<FinderApiRequest, ApiResponseAndHash> getDataStore() {
        return dataStore;
    }

    public PreloadService getPreloadService() {
        return preloadService;
    }
}
