/*
 * Adapts VerizonAboutModule's provideAboutItemsProvider to Dagger's Factory interface. Every get()
 * calls the module again and passes the result through WhereUtil.checkNotNull with a
 * @Provides-specific message. Nothing is kept between calls, so each get() yields whatever the
 * module returns at that time.
 */
package com.fenlazo.locator.presentation.settings.about.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.presentation.settings.about.AboutItemsProvider;

import dagger.internal.Factory;

public final class VerizonAboutModule_ProvideAboutItemsProviderFactory implements Factory<AboutItemsProvider> {
  public final VerizonAboutModule module;

  public VerizonAboutModule_ProvideAboutItemsProviderFactory(VerizonAboutModule module) {
    this.module = module;
  }

  @Override
  public AboutItemsProvider get() {
    return WhereUtil.<AboutItemsProvider>checkNotNull(module.provideAboutItemsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
