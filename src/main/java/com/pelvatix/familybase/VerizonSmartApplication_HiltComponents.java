/*
 * Declares the abstract type of each component level and lists the injector and entry-point
 * interfaces that the implementing classes must meet. Hilt's managers and the Hilt_ base classes
 * cast a component to one of these interfaces. Removing an interface from a level makes that cast
 * fail at run time with a ClassCastException.
 */
package com.pelvatix.familybase;

import com.pelvatix.familybase.parent.parentalcontrol.featureeducation.PcFeatureEducationActivity_GeneratedInjector;
import com.pelvatix.familybase.parent.timerestrictions.view.OnboardTimeRestrictionFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's Hilt components, each with the injectors and entry points that its Hilt_ bases and
 * Hilt's managers cast it to: singleton, activity-retained, activity, fragment and view model.
 */
public final class VerizonSmartApplication_HiltComponents {
  /**
   * Only holds the nested types and is never instantiated.
   */
  private VerizonSmartApplication_HiltComponents() {
  }

  /**
   * The cast target for injecting the application and for getting retained-component builders.
   */
  public abstract static class SingletonC implements VerizonSmartApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }

  /**
   * Gives the retained-component manager its activity builders and the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Injects the feature-education activity, supplies the view-model factory and hands out fragment
   * builders.
   */
  public abstract static class ActivityC implements PcFeatureEducationActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Injects the time-restriction fragment and supplies its view-model factory.
   */
  public abstract static class FragmentC implements OnboardTimeRestrictionFragment_GeneratedInjector,
      FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  }

  /**
   * Exposes the view-model maps that Hilt's view-model factory reads.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }
}
