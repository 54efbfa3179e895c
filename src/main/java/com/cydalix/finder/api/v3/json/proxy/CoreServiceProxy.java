package com.cydalix.finder.api.v3.json.proxy;

import com.cydalix.finder.api.json.FinderApiJSONListener;
import com.cydalix.finder.api.json.proxy.ProxyFactory;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.List;

/**
 * Client-side JSON proxy for the core {@link com.cydalix.finder.core.v3.api.CoreService} interface.
 *
 * @see CachedCoreServiceProxy
 * @see com.cydalix.finder.api.json.proxy.AbstractFinderApiInvocationHandler
 */
public class CoreServiceProxy extends AbstractCoreServiceProxy {

    private static final String FINDER_API_JSON_SVC = "/finderApiJson.svc";
    private List<FinderApiJSONListener> finderApiListeners;

    /**
     * Creates a core service proxy.
     *
     * @param finderUrl      the URL of the finder service including host and port
     * @param finderApiListener a listener handed to the invocation handlers
     * @throws MalformedURLException if the specified finderUrl is null
     */
    public CoreServiceProxy(String finderUrl, int connectTimeout, int readTimeout, FinderApiJSONListener finderApiListener)
            throws MalformedURLException {
        // singletonList gives an immutable one-element list; a null listener becomes a list
        // holding null.
        this(finderUrl, connectTimeout, readTimeout, Collections.singletonList(finderApiListener));
    }

    /**
     * Creates a core service proxy.
     *
     * @param finderUrl      the URL of the finder service including host and port
     * @param finderApiListeners the listeners handed to the invocation handlers
     * @throws MalformedURLException if the specified finderUrl is null
     */
    public CoreServiceProxy(String finderUrl, int connectTimeout, int readTimeout, List<FinderApiJSONListener> finderApiListeners)
            throws MalformedURLException {
        super(finderUrl, connectTimeout, readTimeout);
        // The list is stored by reference, and the same list is handed to every handler.
        this.finderApiListeners = finderApiListeners;
        // Called after the listeners are set because the factory's handlers read
        // getFinderApiListeners().
        createServiceProxies();
    }

    @Override
    protected ProxyFactory getProxyFactory() {
        return new ProxyFactory() {
            @Override
            public Object create(Class<?> clazz) {
                return Proxy.newProxyInstance(clazz.getClassLoader(),
                    new Class[]{clazz},
                    new FinderApiInvocationHandler(
                        getFinderUrl()+ FINDER_API_JSON_SVC,
                        getConnectTimeout(), getReadTimeout(),
                        getFinderApiListeners()
                ));
            }
        };
    }

    public List<FinderApiJSONListener> getFinderApiListeners() {
        return finderApiListeners;
    }
}
