/*
 * Dagger factory for the add-family action handler: get builds a new handler on each call, and
 * create returns one shared factory.
 */
package com.fenlazo.locator.presentation.addfamily.navigation;

import dagger.internal.Factory;

public final class AddFamilyActionHandler_Factory implements Factory<AddFamilyActionHandler> {
    @Override
    public AddFamilyActionHandler get() {
        return new AddFamilyActionHandler();
    }

    public static AddFamilyActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class, so the shared factory is built on first use.
     */
    public static final class InstanceHolder {
        public static final AddFamilyActionHandler_Factory INSTANCE = new AddFamilyActionHandler_Factory();
    }
}
