/*
 * Builds v4 core service proxies without caching, whose handlers send each call to the
 * finderApiJson.svc path and notify JSON listeners. The listener list is kept by reference and
 * handed to every handler the factory creates. The constructor stores the listeners before
 * createServiceProxies runs, because the factory reads getFinderApiListeners when it builds each
 * handler.
 */
package com.cydalix.finder.api.v4.json.proxy;

import com.cydalix.finder.api.json.FinderApiJSONListener;
import com.cydalix.finder.api.json.proxy.ProxyFactory;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.List;

public class CoreServiceProxy extends AbstractCoreServiceProxy {

    private static final String FINDER_API_JSON_SVC = "/finderApiJson.svc";
    private List<FinderApiJSONListener> finderApiListeners;

    public CoreServiceProxy(String serviceUrl, int connectTimeout, int readTimeout,
            FinderApiJSONListener finderApiListener) throws MalformedURLException {
        // The single listener is wrapped in an immutable one-element list; a null listener yields
        // a list holding null.
        this(serviceUrl, connectTimeout, readTimeout, Collections.singletonList(finderApiListener));
    }

    public CoreServiceProxy(String serviceUrl, int connectTimeout, int readTimeout,
            List<FinderApiJSONListener> finderApiListeners) throws MalformedURLException {
        super(serviceUrl, connectTimeout, readTimeout);
        this.finderApiListeners = finderApiListeners;
        createServiceProxies();
    }

    @Override
    protected ProxyFactory getProxyFactory() {
        // Each interface gets its own handler, built with the current URL, timeouts and listener
        // list.
        ProxyFactory proxyFactory = new ProxyFactory() {
            public Object create(Class<?> intf) {
                FinderApiInvocationHandler handler;
                String serviceUrl = getFinderUrl() + FINDER_API_JSON_SVC;
                handler = new FinderApiInvocationHandler(serviceUrl, getConnectTimeout(), getReadTimeout(),
                        getFinderApiListeners());

                return Proxy.newProxyInstance(intf.getClassLoader(), new Class[] { intf }, handler);
            }
        };
        return proxyFactory;
    }

    public List<FinderApiJSONListener> getFinderApiListeners() {
        return finderApiListeners;
    }
}
