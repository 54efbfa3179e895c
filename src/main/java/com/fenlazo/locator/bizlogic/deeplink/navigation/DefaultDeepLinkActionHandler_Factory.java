/*
 * Each get() builds a new DefaultDeepLinkActionHandler, which takes no dependencies, and each
 * create() builds a new factory.
 */
package com.fenlazo.locator.bizlogic.deeplink.navigation;

import dagger.internal.Factory;

public final class DefaultDeepLinkActionHandler_Factory implements Factory<DefaultDeepLinkActionHandler> {
    @Override
    public DefaultDeepLinkActionHandler get() {
        return new DefaultDeepLinkActionHandler();
    }

    public static DefaultDeepLinkActionHandler_Factory create() {
        return new DefaultDeepLinkActionHandler_Factory();
    }
}
