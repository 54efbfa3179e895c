/*
 * Gives Dagger the page's View by taking an ExperimentalUsagePageView from viewProvider and
 * letting the Module turn it into the UsagePageViewContract.View that is exposed.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Module_ProvidesViewFactory implements Factory<UsagePageViewContract.View> {
    public final Module module;
    public final Provider<ExperimentalUsagePageView> viewProvider;

    public Module_ProvidesViewFactory(Module module, Provider<ExperimentalUsagePageView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public UsagePageViewContract.View get() {
        // viewProvider.get runs on every call, and the module's result is checked with
        // WhereUtil.checkNotNull before it is returned, so the Module cannot silently hand back
        // nothing.
        UsagePageViewContract.View provideView = module.provideView(viewProvider.get());
        WhereUtil.checkNotNull(provideView, "Cannot return null from a non-@Nullable @Provides method");
        return
                provideView;
    }

}
