/*
 * Dagger factory for FirstSeenServiceImpl, which needs no dependencies; each get returns a new
 * instance whose flag starts false.
 */
package com.fenlazo.locator.bizlogic.firstseen;

import dagger.internal.Factory;

public final class FirstSeenServiceImpl_Factory implements Factory<FirstSeenServiceImpl> {
    @Override
    public FirstSeenServiceImpl get() {
        return new FirstSeenServiceImpl();
    }

    public static FirstSeenServiceImpl_Factory create() {
        return new FirstSeenServiceImpl_Factory();
    }
}
