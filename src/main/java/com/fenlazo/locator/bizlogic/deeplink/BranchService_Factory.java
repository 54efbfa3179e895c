/*
 * Builds a new BranchService on each get().
 */
package com.fenlazo.locator.bizlogic.deeplink;

import dagger.internal.Factory;

public final class BranchService_Factory implements Factory<BranchService> {
    @Override
    public BranchService get() {
        return new BranchService();
    }

    /**
     * Keeps one shared factory, which the JVM creates on first use of this holder class.
     */
    public static final class InstanceHolder {
        public static final BranchService_Factory INSTANCE = new BranchService_Factory();
    }
}
