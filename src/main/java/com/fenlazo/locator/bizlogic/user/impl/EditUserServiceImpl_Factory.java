/*
 * Builds EditUserServiceImpl for Dagger around the user data manager taken from its one provider.
 */
package com.fenlazo.locator.bizlogic.user.impl;

import com.fenlazo.locator.data.manager.UserDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserServiceImpl_Factory implements Factory<EditUserServiceImpl> {
    public final Provider<UserDataManager> userDataManagerProvider;

    public EditUserServiceImpl_Factory(Provider<UserDataManager> userDataManagerProvider) {
        this.userDataManagerProvider = userDataManagerProvider;
    }

    @Override
    public EditUserServiceImpl get() {
        // Every call returns a new service; whether the data manager is shared depends on its
        // provider.
        return new EditUserServiceImpl(userDataManagerProvider.get());
    }
}
