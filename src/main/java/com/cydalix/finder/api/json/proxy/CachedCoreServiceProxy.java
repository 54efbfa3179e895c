/*
 * CoreService built on cached handlers: every service proxy gets its own
 * CachedFinderApiInvocationHandler, and all of them share one data store with a preload service
 * created alongside.
 */
package com.cydalix.finder.api.json.proxy;

import com.cydalix.finder.api.json.ApiResponseAndHash;
import com.cydalix.finder.api.json.BatchHashedPreloadService;
import com.cydalix.finder.api.json.DataStore;
import com.cydalix.finder.api.json.FinderApiRequest;
import com.cydalix.finder.api.json.PreloadService;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;

public class CachedCoreServiceProxy extends AbstractCoreServiceProxy {

    private static final String FINDER_API_JSON_SVC = "/finderApiJson.svc";
    private DataStore<FinderApiRequest, ApiResponseAndHash> dataStore;
    private PreloadService preloadService;

    public CachedCoreServiceProxy(String finderUrl, DataStore<FinderApiRequest, ApiResponseAndHash> dataStore) throws MalformedURLException {
        super(finderUrl);
        // Must be set before createServiceProxies, because the factory reads it through
        // getDataStore while building each handler; otherwise every handler would get a null
        // store.
        this.dataStore = dataStore;
        // Gets the bare base URL, while the handlers get it with the service path appended.
        this.preloadService = new BatchHashedPreloadService(finderUrl, dataStore);
        createServiceProxies();
    }

    @Override
    protected ProxyFactory getProxyFactory() {
        return new ProxyFactory() {
            @Override
            public Object create(Class<?> iface) {
                // Each interface gets a new handler, but all handlers receive the same store
                // instance.
                return Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface},
                        new CachedFinderApiInvocationHandler(
                                getFinderUrl() + FINDER_API_JSON_SVC,
                                getDataStore()));
            }
        };
    }

    public DataStore<FinderApiRequest, ApiResponseAndHash> getDataStore() {
        return dataStore;
    }
    
    public PreloadService getPreloadService(){
        return this.preloadService;
    }

}
