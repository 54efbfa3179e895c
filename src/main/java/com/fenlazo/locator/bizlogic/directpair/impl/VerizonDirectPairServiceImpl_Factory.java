/*
 * Builds VerizonDirectPairServiceImpl, which takes no arguments, and get() creates a new one per
 * call.
 */
package com.fenlazo.locator.bizlogic.directpair.impl;

import dagger.internal.Factory;

public final class VerizonDirectPairServiceImpl_Factory implements Factory<VerizonDirectPairServiceImpl> {
    @Override
    public VerizonDirectPairServiceImpl get() {
        return new VerizonDirectPairServiceImpl();
    }

    /**
     * One shared factory, created when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final VerizonDirectPairServiceImpl_Factory INSTANCE = new VerizonDirectPairServiceImpl_Factory();
    }
}
