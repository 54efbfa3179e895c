/*
 * Copies one value from each of three providers into the injected fields of a CNIApplication. The
 * static create factory is the only way to build an instance, because the constructor is private.
 * Each injectMembers call asks every provider again, so whether the same objects come back depends
 * on how those providers are scoped.
 */
package com.fenlazo.finder.cni.application;

import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.util.android.ExceptionReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CNIApplication_MembersInjector implements MembersInjector<CNIApplication> {
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandlerProvider;

  private final Provider<ExceptionReporter> exceptionReporterProvider;

  private CNIApplication_MembersInjector(
      Provider<DataStore> dataStoreProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    // These null checks take effect only when JVM assertions are enabled.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert uncaughtExceptionHandlerProvider != null;
    this.uncaughtExceptionHandlerProvider = uncaughtExceptionHandlerProvider;
    assert exceptionReporterProvider != null;
    this.exceptionReporterProvider = exceptionReporterProvider;
  }

  @Override
  public final void injectMembers(CNIApplication instance) {
    // A null target is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the protected fields directly, which relies on this class sharing CNIApplication's
    // package.
    instance.dataStore = dataStoreProvider.get();
    instance.uncaughtExceptionHandler = uncaughtExceptionHandlerProvider.get();
    instance.exceptionReporter = exceptionReporterProvider.get();
  }

  public static MembersInjector<CNIApplication> create(
      Provider<DataStore> dataStoreProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandlerProvider,
      Provider<ExceptionReporter> exceptionReporterProvider) {
    return new CNIApplication_MembersInjector(
        dataStoreProvider, uncaughtExceptionHandlerProvider, exceptionReporterProvider);
  }
}
