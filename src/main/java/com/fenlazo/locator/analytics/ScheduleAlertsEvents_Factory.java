/*
 * Supplies ScheduleAlertsEvents for Dagger; the event class takes no dependencies, so get() needs
 * no providers.
 */
package com.fenlazo.locator.analytics;

import dagger.internal.Factory;

public final class ScheduleAlertsEvents_Factory implements Factory<ScheduleAlertsEvents> {
    @Override
    public ScheduleAlertsEvents get() {
        return new ScheduleAlertsEvents();
    }

    public static ScheduleAlertsEvents_Factory create() {
        return new ScheduleAlertsEvents_Factory();
    }

    public static final class InstanceHolder {
        /**
         * One shared factory, created when InstanceHolder is first used.
         */
        public static final ScheduleAlertsEvents_Factory INSTANCE = new ScheduleAlertsEvents_Factory();
    }
}
