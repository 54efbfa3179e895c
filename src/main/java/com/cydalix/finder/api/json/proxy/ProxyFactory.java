package com.cydalix.finder.api.json.proxy;

/**
 * A simple way to generate service proxies from service interfaces
 */
public interface ProxyFactory {

    /**
     * Returns an object implementing serviceInterface. Callers cast the result to that interface.
     */
    Object create(Class<?> serviceInterface);
    
}
