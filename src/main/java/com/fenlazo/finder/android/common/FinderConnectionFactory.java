/*
 * Builds finder connections for the v4 API only: createV4api constructs a FinderConnectionV4 for a
 * base URL and passes it to wrapV4api. wrapV4api returns a dynamic proxy that routes every call
 * through RetryingFinderConnection. Requests for a v2 or v3 connection always throw
 * UnsupportedOperationException.
 */
package com.fenlazo.finder.android.common;

import java.lang.reflect.Proxy;

/**
 * Creates a FinderConnection implementation.
 * For finder V4 api only.
 */
public class FinderConnectionFactory implements FinderConnectionFactoryInterface {

    @Override
    public FinderConnection createV4api(String baseurl) {
        return wrapV4api(new FinderConnectionV4(baseurl));
    }

    @Override
    public FinderConnection wrapV4api(FinderConnection f) {
        // The proxy implements only the FinderConnection interface, so the result cannot be cast
        // back to FinderConnectionV4. Any FinderConnection can be wrapped, not just a v4 one.
        return (FinderConnection) Proxy.newProxyInstance(
                FinderConnectionV4.class.getClassLoader(),
                new Class[] { FinderConnection.class },
                new RetryingFinderConnection(f)
        );
    }

    @Override
    public FinderConnection createV3api(String baseurl) {
        throw new UnsupportedOperationException("Requested v3, but this is a v4 implementation.");
    }

    @Override
    public FinderConnection wrapV3api(FinderConnection f) {
        throw new UnsupportedOperationException("Requested v3, but this is a v4 implementation.");
    }

    @Override
    public FinderConnection createV2api(String baseurl) {
        throw new UnsupportedOperationException("Requested v2, but this is a v4 implementation.");
    }

    @Override
    public FinderConnection wrapV2api(FinderConnection f) {
        throw new UnsupportedOperationException("Requested v2, but this is a v4 implementation.");
    }

}
