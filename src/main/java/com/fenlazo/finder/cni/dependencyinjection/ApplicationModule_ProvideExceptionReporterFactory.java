/*
 * Dagger factory that builds a new exception reporter on every get call. It first pulls a
 * DataStore from the given provider and passes it to the static provideExceptionReporter. A null
 * result throws with the given message instead of being returned. The module reference is stored,
 * but get calls only the static method and never touches it.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.ExceptionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideExceptionReporterFactory implements Factory<ExceptionReporter> {
  private final ApplicationModule module;
  private final Provider<DataStore> dataStoreProvider;

  @Override
  public ExceptionReporter get() {

    return Preconditions.checkNotNull(
        ApplicationModule.provideExceptionReporter(dataStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExceptionReporter> create(
      ApplicationModule module, Provider<DataStore> dataStoreProvider) {
    return new ApplicationModule_ProvideExceptionReporterFactory(module, dataStoreProvider);
  }

  private ApplicationModule_ProvideExceptionReporterFactory(
      ApplicationModule module, Provider<DataStore> dataStoreProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails only once get calls it.
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }
}
