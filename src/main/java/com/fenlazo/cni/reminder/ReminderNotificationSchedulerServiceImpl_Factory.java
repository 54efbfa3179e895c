/*
 * Factory for ReminderNotificationSchedulerServiceImpl: create hands out one shared factory, and
 * get builds a new service on each call.
 */
package com.fenlazo.cni.reminder;

import dagger.internal.Factory;

public final class ReminderNotificationSchedulerServiceImpl_Factory implements Factory<ReminderNotificationSchedulerServiceImpl> {
    @Override
    public ReminderNotificationSchedulerServiceImpl get() {
        // get keeps nothing, so repeated calls give distinct instances.
        return new ReminderNotificationSchedulerServiceImpl();
    }

    public static ReminderNotificationSchedulerServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final ReminderNotificationSchedulerServiceImpl_Factory INSTANCE = new ReminderNotificationSchedulerServiceImpl_Factory();
    }
}
