/*
 * Holds the application's singleton component behind a component manager and injects the
 * application into it once, at the start of onCreate. The supplier builds that component from a
 * context module wrapping this application. Hilt's managers reach the component through
 * generatedComponent().
 */
package com.pelvatix.familybase;

import com.pelvatix.familybase.core.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A class extending {@link BaseApplication} for Hilt's code generation. Holds the application's
 * singleton component, from which the activities and fragments marked {@code @AndroidEntryPoint}
 * build theirs.
 */
public abstract class Hilt_VerizonSmartApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject, so a second call, from a subclass or a repeat, injects nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerVerizonSmartApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_VerizonSmartApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate() means the singleton component exists before the base class
    // builds its own graph.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((VerizonSmartApplication_GeneratedInjector) generatedComponent()).injectVerizonSmartApplication((VerizonSmartApplication) this);
    }
  }
}
