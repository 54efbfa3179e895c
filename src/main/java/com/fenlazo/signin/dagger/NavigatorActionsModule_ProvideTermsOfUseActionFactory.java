/*
 * Supplies the terms-of-use navigator Action to Dagger by delegating to
 * NavigatorActionsModule.termsOfUseAction each time get() is called.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.navigator.Action;

import dagger.internal.Factory;

public final class NavigatorActionsModule_ProvideTermsOfUseActionFactory implements Factory<Action<?>> {
    public final NavigatorActionsModule module;

    public NavigatorActionsModule_ProvideTermsOfUseActionFactory(NavigatorActionsModule module) {
        this.module = module;
    }

    @Override
    public Action<?> get() {
        // The raw Action local widens to Action<?> at the return without a cast, and it goes
        // through WhereUtil.checkNotNull before that.
        Action action = this.module.termsOfUseAction();
        WhereUtil.checkNotNull(action, "Cannot return null from a non-@Nullable @Provides method");
        return action;
    }
}
