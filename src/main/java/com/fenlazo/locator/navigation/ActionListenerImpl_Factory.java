/*
 * Dagger factory for ActionListenerImpl: create() returns one shared factory from InstanceHolder,
 * while each get() builds a new ActionListenerImpl with no arguments.
 */
package com.fenlazo.locator.navigation;

import dagger.internal.Factory;

public final class ActionListenerImpl_Factory implements Factory<ActionListenerImpl> {
    @Override
    public ActionListenerImpl get() {
        return new ActionListenerImpl();
    }

    public static ActionListenerImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ActionListenerImpl_Factory INSTANCE = new ActionListenerImpl_Factory();
    }
}
