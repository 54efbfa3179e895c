/*
 * CoreService whose proxies each wrap a FinderApiInvocationHandler aimed at the base URL plus the
 * JSON service path, all sharing one listener list.
 */
package com.cydalix.finder.api.json.proxy;

import com.cydalix.finder.api.json.FinderApiJSONListener;

import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.util.List;

public class CoreServiceProxy extends AbstractCoreServiceProxy {

    private static final String FINDER_API_JSON_SVC = "/finderApiJson.svc";
    private List<FinderApiJSONListener> finderApiListeners;

    public CoreServiceProxy(String finderUrl, List<FinderApiJSONListener> finderApiListeners) throws MalformedURLException {
        super(finderUrl);
        // Set before createServiceProxies because the factory hands getFinderApiListeners to each
        // handler as it is built.
        this.finderApiListeners = finderApiListeners;
        createServiceProxies();
    }

    @Override
    protected ProxyFactory getProxyFactory() {
        return new ProxyFactory() {
            @Override
            public Object create(Class<?> iface) {
                // Each interface gets its own handler but the same list object, so a listener sees
                // calls on every service.
                return Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface},
                        new FinderApiInvocationHandler(getFinderUrl() + FINDER_API_JSON_SVC,
                                getFinderApiListeners()));
            }
        };
    }

    public List<FinderApiJSONListener> getFinderApiListeners() {
        return finderApiListeners;
    }

}
