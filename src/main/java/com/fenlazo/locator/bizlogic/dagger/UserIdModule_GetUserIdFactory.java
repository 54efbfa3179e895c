/*
 * Serves the userId of a UserIdModule as a Dagger String binding.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UserIdModule_GetUserIdFactory implements Factory<String> {
  public final UserIdModule module;

  public UserIdModule_GetUserIdFactory(UserIdModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getUserId(module);
  }

  public static String getUserId(UserIdModule instance) {
    String userId = instance.getUserId();
    WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
