package com.pelvatix.familybase.parent.timerestrictions.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A class extending {@link Fragment} for Hilt's code generation. Contains code that would be in
 * {@code OnboardTimeRestrictionFragment} if Hilt supported {@link javax.inject.Inject} in Fragments.
 */
public abstract class Hilt_OnboardTimeRestrictionFragment extends Fragment implements GeneratedComponentManagerHolder {
  // The fragment's context, wrapped so that views inflated for it can reach its component.
  private ContextWrapper componentContext;

  // Component manager, created lazily on first use.
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Set once and never cleared, so members are injected at most once per fragment.
  private boolean injected = false;

  Hilt_OnboardTimeRestrictionFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final GeneratedComponentManager<Object> componentManager() {
    // Double-checked locking, as in the activity's base.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((OnboardTimeRestrictionFragment_GeneratedInjector) generatedComponent()).injectOnboardTimeRestrictionFragment((OnboardTimeRestrictionFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
