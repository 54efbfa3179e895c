/*
 * Implements ContentFiltersView.Injector by building a ContentFiltersPresenter from the services
 * held by one SdkProvisions. The Builder must receive an SdkProvisions before build is called.
 * Each createPresenter call then pulls every dependency from it again and passes each through
 * WhereUtil.checkNotNull with the same message. It also creates a new DashboardAnalytics and a new
 * PoliciesInteractor, so no presenter reuses another's analytics or interactor.
 */
package com.fenlazo.locator.presentation.dashboard.controls.contentfilter;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;

public final class DaggerContentFiltersView_Injector implements ContentFiltersView.Injector {
  /**
   * The source of every service; set once by the constructor.
   */
  public final SdkProvisions sdkProvisions;

  /**
   * Private, so the Builder is the only way to create an instance.
   */
  private DaggerContentFiltersView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public ContentFiltersPresenter createPresenter() {
    return new ContentFiltersPresenter(
        WhereUtil.checkNotNull(
            sdkProvisions.getUserFinderService(),
            "Cannot return null from a non-@Nullable component method"),
        new DashboardAnalytics(),
        getPoliciesInteractor(),
        WhereUtil.checkNotNull(
            sdkProvisions.getEnrollmentStateManager(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getResourceProvider(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getHomeNetworkEnrollmentService(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getSingleDeviceService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new PoliciesInteractor on each call from three provisions, in the order its
   * constructor takes them: current group data, policies service, controls service.
   */
  private PoliciesInteractor getPoliciesInteractor() {
    return new PoliciesInteractor(
        WhereUtil.checkNotNull(
            sdkProvisions.getCurrentGroupDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getPoliciesService(),
            "Cannot return null from a non-@Nullable component method"),
        WhereUtil.checkNotNull(
            sdkProvisions.getControlsService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {}

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Rejects null immediately with a bare NullPointerException, so a null argument fails at the
      // setter call rather than at build.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public ContentFiltersView.Injector build() {
      // This check covers a builder whose setter was never called, since the field is then still
      // null.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerContentFiltersView_Injector(sdkProvisions);
    }
  }
}
