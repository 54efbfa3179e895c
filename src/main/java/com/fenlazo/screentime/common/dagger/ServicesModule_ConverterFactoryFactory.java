/*
 * Exposes ServicesModule.converterFactory as a Factory of ConverterFactory. Each get calls the
 * module afresh and passes the result to a not-null check before returning it.
 */
package com.fenlazo.screentime.common.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;

import dagger.internal.Factory;

public final class ServicesModule_ConverterFactoryFactory
    implements Factory<ConverterFactory> {
  public final ServicesModule module;

  public ServicesModule_ConverterFactoryFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ConverterFactory get() {
    ConverterFactory converterFactory = module.converterFactory();
    WhereUtil.checkNotNull(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
    return converterFactory;
  }
}
