/*
 * Assembles the presenter for the usage web-app parent screen from two sources: per-screen values
 * in UsageWebAppActivityParentContract.Module and shared services from MainComponent. Its Builder
 * requires both before build. getPresenter then builds a new UsageWebAppActivityParentPresenter,
 * hands it to the module's providePresenter and returns what the module gives back. Nothing is
 * cached here, so every getPresenter call starts from a fresh concrete presenter.
 */
package com.fenlazo.cni.activity.presentation;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity.dagger.MainComponent;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerUsageWebAppActivityParentContract_Injector implements UsageWebAppActivityParentContract.Injector {
  public final MainComponent mainComponent;

  public final UsageWebAppActivityParentContract.Module module;

  private UsageWebAppActivityParentPresenter getUsageWebAppActivityParentPresenter() {
    // The user id comes from the module and is checked first, then each service from the
    // component. A check on any of these values happens before the presenter is constructed.
    String userId = module.provideUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    UserFinderService userFinderService = mainComponent.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    FeedbackService feedbackService = mainComponent.getFeedbackService();
    WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
    // Constructor argument order is user id, user-finder service, feedback service.
    return new UsageWebAppActivityParentPresenter(userId,userFinderService,feedbackService);
  }

  @Override
  public UsageWebAppActivityParentContract.Presenter getPresenter() {
    // The concrete presenter is passed through the module, and whatever providePresenter returns
    // for it is what callers receive.
    UsageWebAppActivityParentContract.Presenter presenter = module.providePresenter(getUsageWebAppActivityParentPresenter());
    WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  private DaggerUsageWebAppActivityParentContract_Injector(
      UsageWebAppActivityParentContract.Module moduleParam,
      MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.module = moduleParam;
  }

  public static final class Builder {
    public UsageWebAppActivityParentContract.Module module;

    public MainComponent mainComponent;

    public Builder() {
    }

    public UsageWebAppActivityParentContract.Injector build() {
      // Unlike the main component's builder, nothing has a default here: both setModule and
      // setMainComponent must be called first.
      WhereUtil.checkBuilderRequirement(module, UsageWebAppActivityParentContract.Module.class);
      WhereUtil.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerUsageWebAppActivityParentContract_Injector(module,mainComponent);
    }

    public Builder setModule(UsageWebAppActivityParentContract.Module module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public Builder setMainComponent(MainComponent mainComponent) {
      if (mainComponent == null) {
        throw new NullPointerException();
      }
      this.mainComponent = mainComponent;
      return this;
    }
  }
}
