/*
 * Supplies the selected time zone id from TimezoneModule through the Factory interface. The static
 * helper asks the module for the id and fails with the given message if the result is null.
 */
package com.fenlazo.locator.presentation.settings.account.timezone.di;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class TimezoneModule_ProvideSelectedTimezoneIndexFactory implements Factory<String> {
  public final TimezoneModule module;

  public TimezoneModule_ProvideSelectedTimezoneIndexFactory(TimezoneModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSelectedTimezoneIndex(module);
  }

  public static String provideSelectedTimezoneIndex(TimezoneModule instance) {
    String timezoneId = instance.provideSelectedTimezoneIndex();
    WhereUtil.checkNotNull(timezoneId, "Cannot return null from a non-@Nullable @Provides method");
    return timezoneId;
  }
}
