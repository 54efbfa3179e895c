/*
 * Dagger factory for SuggestedUpgradeServiceImpl. The constructor takes no arguments, which leaves
 * the factory stateless, so a single instance is shared.
 */
package com.fenlazo.locator.bizlogic.sharedpreference;

import dagger.internal.Factory;

public final class SuggestedUpgradeServiceImpl_Factory implements Factory<SuggestedUpgradeServiceImpl> {
    @Override
    public SuggestedUpgradeServiceImpl get() {
        return new SuggestedUpgradeServiceImpl();
    }

    public static SuggestedUpgradeServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * INSTANCE is built when the JVM first initializes this holder, on first access such as the
     * first create().
     */
    public static final class InstanceHolder {
        public static final SuggestedUpgradeServiceImpl_Factory INSTANCE = new SuggestedUpgradeServiceImpl_Factory();
    }
}
