package com.fenlazo.cni.verizon.activity.presentation.usage;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Module_ProvidesViewFactory implements Factory<UsagePageViewContract.View> {
  public final Module module;

  public final Provider<UsagePageView> viewProvider;

  public Module_ProvidesViewFactory(Module module, Provider<UsagePageView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public UsagePageViewContract.View get() {
    // The module receives the concrete view and returns it as the contract type. A null result
    // fails the check.
    UsagePageViewContract.View view = module.provideView(viewProvider.get());
    WhereUtil.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
    return view;
  }
}
