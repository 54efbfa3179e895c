/*
 * Binds the SignInMigrationHelper interface for Dagger, where get() pulls a
 * SignInMigrationHelperImpl from its Provider and passes it to
 * ServicesModule.signInMigrationHelper, which returns the helper to use.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.signin.data.migration.SignInMigrationHelper;
import com.fenlazo.signin.data.migration.SignInMigrationHelperImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_SignInMigrationHelperFactory implements Factory<SignInMigrationHelper> {
    /**
     * This is the Provider of the concrete implementation, and it is queried only inside get() and
     * never at construction, so no impl is requested until the helper is.
     */
    public final Provider<SignInMigrationHelperImpl> implProvider;
    public final ServicesModule module;

    public ServicesModule_SignInMigrationHelperFactory(ServicesModule module, Provider<SignInMigrationHelperImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public SignInMigrationHelper get() {
        // implProvider.get() runs before the module call on every get(), so each request asks the
        // Provider again.
        SignInMigrationHelper helper = this.module.signInMigrationHelper(this.implProvider.get());
        WhereUtil.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
