/*
 * Builds the component tree for the application, its activities, their fragments and view models.
 * Each level is made by a builder that the level above hands out. The singleton gives retained
 * builders, a retained component gives activity builders, and an activity component gives fragment
 * builders. Each builder checks that its required input was set before it builds. The inject
 * methods have empty bodies, and the view-model maps are empty, so no request is answered from
 * this tree's own view models.
 */
package com.pelvatix.familybase;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.PcFeatureEducationActivity;
import com.pelvatix.familybase.parent.timerestrictions.view.OnboardTimeRestrictionFragment;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The app's Hilt component tree. No class of the app is a {@code @HiltViewModel} that is built, so the
 * view-model maps are empty and every view model comes from its screen's own factory; the activity
 * and fragment entry points have no members to inject.
 */
public final class DaggerVerizonSmartApplication_HiltComponents_SingletonC {
  /**
   * Private, so the tree is entered only through builder().
   */
  private DaggerVerizonSmartApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the application-context module, which the application supplies wrapping itself.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module fails here with a NullPointerException, not later in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public VerizonSmartApplication_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException when applicationContextModule() was never called, so a
      // singleton can't be made without its context module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the retained component for one activity's retained scope.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public VerizonSmartApplication_HiltComponents.ActivityRetainedC build() {
      // Fails with an IllegalStateException unless savedStateHandleHolder() was called first.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * A retained component creates this builder but hands it the singleton as its parent. Activity
   * components therefore hold the singleton directly.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public VerizonSmartApplication_HiltComponents.ActivityC build() {
      // The activity must be set before build(), or an IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl);
    }
  }

  /**
   * Fragment builders hang off an activity component, which is how a fragment reaches its
   * activity's view-model factory.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public VerizonSmartApplication_HiltComponents.FragmentC build() {
      // The fragment must be set before build(), or an IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(activityCImpl);
    }
  }

  /**
   * A new instance is made each time an activity component creates its factory. The saved-state
   * handle and the view-model lifecycle must both be set, in either order, before build().
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public VerizonSmartApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl();
    }
  }

  /**
   * Both maps are empty, so no class is keyed here and this component has no view model of its own
   * to provide.
   */
  private static final class ViewModelCImpl extends VerizonSmartApplication_HiltComponents.ViewModelC {
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  private static final class FragmentCImpl extends VerizonSmartApplication_HiltComponents.FragmentC {
    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    /**
     * The fragment's injector method is met with an empty body, as there is nothing to set.
     */
    @Override
    public void injectOnboardTimeRestrictionFragment(OnboardTimeRestrictionFragment onboardTimeRestrictionFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the enclosing activity component, so a fragment's factory is built the same
      // way as its activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  private static final class ActivityCImpl extends VerizonSmartApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectPcFeatureEducationActivity(PcFeatureEducationActivity pcFeatureEducationActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes a new factory from an empty key map and a new view-model builder. The
      // empty map means no view-model class is marked as one this tree provides.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          Collections.<Class<?>, Boolean>emptyMap(), new ViewModelCBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call gives a new fragment builder, and all of them share this activity component as
      // parent.
      return new FragmentCBuilder(this);
    }
  }

  private static final class ActivityRetainedCImpl extends VerizonSmartApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * DoubleCheck memoises the provider. The first get() creates the lifecycle, and later calls on
     * this retained component return that same object. Creation is guarded against concurrent
     * callers.
     */
    private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider =
        DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
          @Override
          public ActivityRetainedLifecycle get() {
            return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          }
        });

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes the singleton, not this retained component, as parent of the new activity
      // component.
      return new ActivityCBuilder(singletonCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same instance on every call for this retained component, through the memoised
      // provider above.
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  /**
   * The root of the tree; it keeps the context module it was built with.
   */
  private static final class SingletonCImpl extends VerizonSmartApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    @Override
    public void injectVerizonSmartApplication(VerizonSmartApplication verizonSmartApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new retained builder tied to this singleton.
      return new ActivityRetainedCBuilder(this);
    }
  }
}
