/*
 * Dagger factory for the handler, which has no dependencies. get() builds a new handler on each
 * call, and create() returns the one shared factory held in InstanceHolder.
 */
package com.fenlazo.locator.presentation.settings.navigation;

import dagger.internal.Factory;

public final class SettingsActionHandler_Factory implements Factory<SettingsActionHandler> {
    @Override
    public SettingsActionHandler get() {
        return new SettingsActionHandler();
    }

    public static SettingsActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SettingsActionHandler_Factory INSTANCE = new SettingsActionHandler_Factory();
    }
}
