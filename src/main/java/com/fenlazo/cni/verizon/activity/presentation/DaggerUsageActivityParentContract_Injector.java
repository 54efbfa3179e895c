/*
 * Assembles the usage-activity parent screen from two sources: a MainComponent for shared services
 * and a UsageActivityParentContract.Module for per-screen values. Builder collects both and
 * build() creates the injector. presenter() constructs a new UsageActivityParentPresenter on each
 * call and passes it through module.providePresenter, while navigator() forwards to the component.
 * Nothing is cached, so repeated presenter() calls build new presenters unless providePresenter
 * returns the same one.
 */
package com.fenlazo.cni.verizon.activity.presentation;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.verizon.activity.analytics.ActivityAnalytics;
import com.fenlazo.cni.verizon.activity.dagger.MainComponent;
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.navigator.Navigator;

public final class DaggerUsageActivityParentContract_Injector implements UsageActivityParentContract.Injector {
  public final MainComponent mainComponent;

  public final UsageActivityParentContract.Module module;

  /**
   * Private, so instances come only from Builder.build().
   */
  private DaggerUsageActivityParentContract_Injector(UsageActivityParentContract.Module moduleParam, MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.module = moduleParam;
  }

  /**
   * Collects the eight constructor arguments in the order the presenter's constructor takes them,
   * checking each fetched value right after fetching it; ActivityAnalytics is created fresh here
   * rather than taken from either source.
   */
  private UsageActivityParentPresenter getUsageActivityParentPresenter() {
    UserFinderService userFinderService = mainComponent.userFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    TabStateInteractor tabStateInteractor = mainComponent.tabStateInteractor();
    WhereUtil.checkNotNull(tabStateInteractor, "Cannot return null from a non-@Nullable component method");
    // The three per-screen values come from the module, not from the component.
    String userId = module.getUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    String groupId = module.getGroupId();
    WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
    TabStateInteractor.Tab selectedTab = module.getSelectedTab();
    WhereUtil.checkNotNull((Object) selectedTab, "Cannot return null from a non-@Nullable @Provides method");
    EnrollmentStateManager enrollmentStateManager = mainComponent.enrollmentStateManager();
    WhereUtil.checkNotNull(enrollmentStateManager, "Cannot return null from a non-@Nullable component method");
    ActivityAnalytics activityAnalytics = new ActivityAnalytics();
    ContactsService contactsService = mainComponent.contactsService();
    WhereUtil.checkNotNull(contactsService, "Cannot return null from a non-@Nullable component method");
    return new UsageActivityParentPresenter(userFinderService, tabStateInteractor, userId, groupId, selectedTab, enrollmentStateManager, activityAnalytics, contactsService);
  }

  @Override
  public UsageActivityParentContract.Presenter presenter() {
    // The concrete presenter goes to module.providePresenter, and that method's return value is
    // what callers receive.
    UsageActivityParentContract.Presenter presenter = module.providePresenter(getUsageActivityParentPresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public Navigator navigator() {
    Navigator navigator = mainComponent.navigator();
    WhereUtil.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    return navigator;
  }

  public static Builder builder() {
      return new Builder();
  }


  public static final class Builder {
    public MainComponent mainComponent;

    public UsageActivityParentContract.Module module;

    public Builder() {
    }

    public Builder mainComponent(MainComponent mainComponentParam) {
      // A null argument throws NullPointerException at the setter, before build() is reached.
      if (mainComponentParam == null) {
        throw new NullPointerException();
      }
      this.mainComponent = mainComponentParam;
      return this;
    }

    public Builder module(UsageActivityParentContract.Module moduleParam) {
      if (moduleParam == null) {
        throw new NullPointerException();
      }
      this.module = moduleParam;
      return this;
    }

    public UsageActivityParentContract.Injector build() {
      // Each field is passed with its class to WhereUtil.checkBuilderRequirement before
      // construction; a field whose setter was never called is still null here.
      WhereUtil.checkBuilderRequirement(module, UsageActivityParentContract.Module.class);
      WhereUtil.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerUsageActivityParentContract_Injector(module, mainComponent);
    }
  }
}
