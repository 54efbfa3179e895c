/*
 * Supplies a TokensStore by calling DataStoreModule.tokensStore() on every get(), with no caching,
 * and checks the result with WhereUtil.checkNotNull before returning it. Any sharing of one
 * instance must come from a wrapper such as DoubleCheck.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;

import dagger.internal.Factory;

public final class DataStoreModule_TokensStoreFactory implements Factory<TokensStore> {
  public final DataStoreModule dataStoreModule;

  public DataStoreModule_TokensStoreFactory(DataStoreModule dataStoreModule) {
    this.dataStoreModule = dataStoreModule;
  }

  @Override
  public TokensStore get() {
    TokensStore store = dataStoreModule.tokensStore();
    WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
