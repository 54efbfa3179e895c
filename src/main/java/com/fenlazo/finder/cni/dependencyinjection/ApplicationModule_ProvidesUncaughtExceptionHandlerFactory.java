/*
 * Dagger factory that calls the static provideUncaughtExceptionHandler on each get, so every
 * request receives a new handler; get never reads the module field.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesUncaughtExceptionHandlerFactory implements Factory<Thread.UncaughtExceptionHandler> {
  private final ApplicationModule module;

  @Override
  public Thread.UncaughtExceptionHandler get() {

    // As in the other factories, a null result throws rather than being returned.
    return Preconditions.checkNotNull(
        ApplicationModule.provideUncaughtExceptionHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Thread.UncaughtExceptionHandler> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesUncaughtExceptionHandlerFactory(module);
  }

  private ApplicationModule_ProvidesUncaughtExceptionHandlerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }
}
