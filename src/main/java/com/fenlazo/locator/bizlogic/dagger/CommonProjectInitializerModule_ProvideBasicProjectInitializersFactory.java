/*
 * Dagger factory for the set of basic ProjectInitializers. On each get() it obtains a
 * ScreenTimeInitializer and a NoteworthyEventsInitializer from their providers and passes both to
 * the module's provideBasicProjectInitializers, which builds the set.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.noteworthyevents.NoteworthyEventsInitializer;
import com.fenlazo.screentime.common.ScreenTimeInitializer;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class CommonProjectInitializerModule_ProvideBasicProjectInitializersFactory implements Factory<Set<ProjectInitializer>> {
  public final CommonProjectInitializerModule module;

  public final Provider<ScreenTimeInitializer> screenTimeInitializerProvider;

  public final Provider<NoteworthyEventsInitializer> noteworthyEventsInitializerProvider;

  public CommonProjectInitializerModule_ProvideBasicProjectInitializersFactory(
      CommonProjectInitializerModule module,
      Provider<ScreenTimeInitializer> screenTimeInitializerProvider,
      Provider<NoteworthyEventsInitializer> noteworthyEventsInitializerProvider) {
    this.module = module;
    this.screenTimeInitializerProvider = screenTimeInitializerProvider;
    this.noteworthyEventsInitializerProvider = noteworthyEventsInitializerProvider;
  }

  @Override
  public Set<ProjectInitializer> get() {
    // Both providers are queried on every call, so whether the initializers are fresh or shared
    // depends on how those providers are bound. The resulting set goes through
    // WhereUtil.checkNotNull before it is returned.
    Set<ProjectInitializer> set = module.provideBasicProjectInitializers(screenTimeInitializerProvider.get(), noteworthyEventsInitializerProvider.get());
    WhereUtil.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
