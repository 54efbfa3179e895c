/*
 * Supplies a TokensStore by calling the data-store module's tokensStore method on every get(),
 * with no caching of its own, and checks the result against null before returning it.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;

import dagger.internal.Factory;

public final class DataStoreModule_TokensStoreFactory implements Factory<TokensStore> {
  public final DataStoreModule module;

  public DataStoreModule_TokensStoreFactory(DataStoreModule module) {
    this.module = module;
  }

  @Override
  public TokensStore get() {
    TokensStore store = module.tokensStore();
    WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
