/*
 * Builds UserServiceImpl for Dagger from providers of the user data manager and the edit-user
 * service.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
    public final Provider<UserDataManager> userDataManagerProvider;
    public final Provider<EditUserService> editUserServiceProvider;

    public UserServiceImpl_Factory(Provider<UserDataManager> userDataManagerProvider, Provider<EditUserService> editUserServiceProvider) {
        this.userDataManagerProvider = userDataManagerProvider;
        this.editUserServiceProvider = editUserServiceProvider;
    }

    @Override
    public UserServiceImpl get() {
        // Each call asks both providers again and returns a new UserServiceImpl with their results
        // in constructor order.
        return new UserServiceImpl(userDataManagerProvider.get(), editUserServiceProvider.get());
    }
}
