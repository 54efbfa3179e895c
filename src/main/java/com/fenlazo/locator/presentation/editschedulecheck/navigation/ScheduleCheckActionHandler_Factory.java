/*
 * Dagger-style factory for ScheduleCheckActionHandler. get builds a new handler on each call,
 * while create returns one shared factory held in a nested holder class.
 */
package com.fenlazo.locator.presentation.editschedulecheck.navigation;

import dagger.internal.Factory;

public final class ScheduleCheckActionHandler_Factory implements Factory<ScheduleCheckActionHandler> {
    @Override
    public ScheduleCheckActionHandler get() {
        return new ScheduleCheckActionHandler();
    }

    public static ScheduleCheckActionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ScheduleCheckActionHandler_Factory INSTANCE = new ScheduleCheckActionHandler_Factory();
    }
}
