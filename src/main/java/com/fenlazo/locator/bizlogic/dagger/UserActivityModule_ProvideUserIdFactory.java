/*
 * Dagger factory that supplies UserActivityModule's user id String. The value is read again on
 * each get() and passed through WhereUtil.checkNotNull before it is returned.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UserActivityModule_ProvideUserIdFactory implements Factory<String> {
  public final UserActivityModule module;

  public UserActivityModule_ProvideUserIdFactory(UserActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userId = module.provideUserId();
    WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
