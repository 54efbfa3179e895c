/*
 * Lets Dagger inject SignInHandler by forwarding get() to ServicesModule.signInHandler.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;

import dagger.internal.Factory;

public final class ServicesModule_SignInHandlerFactory implements Factory<SignInHandler> {
    public final ServicesModule module;

    public ServicesModule_SignInHandlerFactory(ServicesModule module) {
        this.module = module;
    }

    @Override
    public SignInHandler get() {
        // The handler is not cached, so the module method runs on every get() and its result
        // passes WhereUtil.checkNotNull before return.
        SignInHandler handler = this.module.signInHandler();
        WhereUtil.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
