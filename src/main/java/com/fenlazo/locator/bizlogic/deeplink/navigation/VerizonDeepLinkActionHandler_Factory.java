/*
 * Each get() builds a new handler, which takes no dependencies, and each create() returns a new
 * factory rather than a shared one.
 */
package com.fenlazo.locator.bizlogic.deeplink.navigation;

import dagger.internal.Factory;

public final class VerizonDeepLinkActionHandler_Factory implements Factory<VerizonDeepLinkActionHandler> {
    @Override
    public VerizonDeepLinkActionHandler get() {
        return new VerizonDeepLinkActionHandler();
    }

    public static VerizonDeepLinkActionHandler_Factory create() {
        return new VerizonDeepLinkActionHandler_Factory();
    }
}
