/*
 * Adds Hilt field injection to a BaseActivity subclass: the constructor registers a listener so
 * that, once a Context is available, inject() casts the activity component to its injector and
 * fills in the PcFeatureEducationActivity. The ActivityComponentManager is created on first use
 * under a lock and then reused by generatedComponent() and componentManager(), and the default
 * view-model factory is wrapped so view models can be resolved through the activity component.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.pelvatix.familybase.core.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A class extending {@link BaseActivity} for Hilt's code generation. Contains code that would be in
 * {@code PcFeatureEducationActivity} if Hilt supported {@link javax.inject.Inject} in Activities.
 */
public abstract class Hilt_PcFeatureEducationActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  // Component manager, created lazily on first use.
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run at most once even if the context listener fires again.
   */
  private boolean injected = false;

  public Hilt_PcFeatureEducationActivity() {
    super();
    // Registering in the constructor, before any lifecycle callback, lets injection run as soon as
    // the activity has a Context.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeat call made while injection is under way
      // returns without injecting again.
      injected = true;
      ((PcFeatureEducationActivity_GeneratedInjector)this.generatedComponent()).injectPcFeatureEducationActivity((PcFeatureEducationActivity) this);
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager; the volatile field makes the stored manager visible to other
        // threads.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
