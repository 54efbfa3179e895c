/*
 * Supplies a UserNotificationsService for injection by calling
 * ServicesModule.userNotificationService on each get and passing the result through
 * WhereUtil.checkNotNull before returning it. DaggerNoteworthyEventsComponent wraps this factory
 * in a DoubleCheck provider.
 */
package com.fenlazo.cni.noteworthyevents.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.user.UserNotificationsService;

import dagger.internal.Factory;

public final class ServicesModule_UserNotificationServiceFactory implements Factory<UserNotificationsService> {
    public final ServicesModule module;

    public ServicesModule_UserNotificationServiceFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public UserNotificationsService get() {
        UserNotificationsService service = module.userNotificationService();
        WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
