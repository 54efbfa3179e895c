/*
 * Hands the application Context from ApplicationModule to Dagger; the component wraps create in
 * DoubleCheck, so the module is asked once.
 */
package com.pelvatix.familybase.core.dependencyInjection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module);
  }

  public static ApplicationModule_ProvidesApplicationContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationContextFactory(module);
  }

  public static Context providesApplicationContext(ApplicationModule instance) {
    Context proxyInstance = instance.providesApplicationContext();
    // Throws a NullPointerException when the module returns null, so the logger and preference
    // bindings never receive a null Context.
    Preconditions.checkNotNullFromProvides(proxyInstance);
    return proxyInstance;
  }
}
