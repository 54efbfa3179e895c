/*
 * Builds a DashboardPresenter by taking each of its dependencies from one SdkProvisions instance,
 * which the Builder must receive before build and the injector keeps for its lifetime.
 * createPresenter calls one private getter for each of the presenter's 31 constructor arguments.
 * Most getters fetch a service from sdkProvisions and pass it to WhereUtil.checkNotNull. Five
 * analytics or event objects and the PermissionStateProvider are created new instead. Nothing is
 * cached, so every createPresenter call fetches from sdkProvisions again and makes fresh analytics
 * objects. The expected call order is Builder.setSdkProvisions, then build, then createPresenter.
 */
package com.fenlazo.locator.presentation.dashboard.di;

import android.content.Context;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.noteworthyevents.bizlogic.NoteworthyEventsEnablingService;
import com.fenlazo.locator.analytics.DirectPairAnalytics;
import com.fenlazo.locator.analytics.ParentPairingEvents;
import com.fenlazo.locator.analytics.SmartAlertsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;
import com.fenlazo.locator.bizlogic.location.LocationCheckInService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.locator.presentation.dashboard.DashboardPresenter;
import com.fenlazo.locator.presentation.dashboard.DashboardView;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.analytics.PermissionEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService;
import com.fenlazo.util.android.IPackageUtils;

public final class DaggerDashboardInjector implements DashboardInjector {
  /**
   * The single source of every provided dependency; it is final and set once, by the private
   * constructor, from the value the Builder held.
   */
  public final SdkProvisions sdkProvisions;
  
  /**
   * Private, so within this file an instance is made only through Builder.build, after the
   * provider field has gone through WhereUtil.checkBuilderRequirement.
   */
  private DaggerDashboardInjector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }
  
  @Override
  public void injectView(DashboardView dashboardView) {
  }
  
  @Override
  public DashboardPresenter createPresenter() {
    // Arguments are positional and must follow DashboardPresenter's constructor order. Some getter
    // names differ from the types they return: getEnablingService gives a
    // ScreenTimeEnablingService, getActionResolver a PairingActionResolver, and
    // getParentPairAnalytics a ParentPairingEvents, so match by type when reordering or adding
    // one. All 31 getters are evaluated left to right on each call, so a null from an early
    // provision is checked before any later getter runs.
    return new DashboardPresenter(getABExperimentService(), getCurrentGroupAndUserService(), getSuggestedPlaceService(), getPairingExperimentStore(), getPremiumService(), getUserInteractionPersistenceService(), getLocationStreamController(), getAdminService(), getPermissionStateProvider(), getEnrollmentStateManager(), getDashboardAnalytics(), getSmartAlertsEvents(), getDirectPairAnalytics(), getFeedbackService(), getHomeNetworkEnrollmentService(), getFeaturesService(), getLocationCheckInService(), getBatteryService(), getMeService(), getNewFeatureService(), getPermissionEvents(), getPickMeUpService(), getGeofenceAnomalyRulesService(), getFolderService(), getAppUpdateNotifier(), getActionResolver(), getParentPairAnalytics(), getActivationFlagsService(), getEnablingService(), getNoteworthyEventsEnablingService(), getWebAppUpdatedConsentsService());
  }
  
  private ABExperimentService getABExperimentService() {
    ABExperimentService service = sdkProvisions.getAbExperimentService();
    // The same pattern repeats in every getter that reads sdkProvisions: the value is handed to
    // WhereUtil.checkNotNull with this message before being returned, because none of these
    // provisions is marked @Nullable.
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private AdminService getAdminService() {
    AdminService service = sdkProvisions.getAdminService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private AppUpdateNotifier getAppUpdateNotifier() {
    AppUpdateNotifier notifier = sdkProvisions.getAppUpdateNotifier();
    WhereUtil.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
    return notifier;
  }
  
  private BatteryService getBatteryService() {
    BatteryService service = sdkProvisions.getBatteryService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private CurrentGroupAndUserService getCurrentGroupAndUserService() {
    CurrentGroupAndUserService service = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private DashboardAnalytics getDashboardAnalytics() {
    // Created with new on each call rather than taken from sdkProvisions, so each presenter gets
    // its own instance. DirectPairAnalytics, PermissionEvents, ParentPairingEvents and
    // SmartAlertsEvents are made the same way.
    return new DashboardAnalytics();
  }
  
  private DirectPairAnalytics getDirectPairAnalytics() {
    return new DirectPairAnalytics();
  }
  
  private EnrollmentStateManager getEnrollmentStateManager() {
    EnrollmentStateManager manager = sdkProvisions.getEnrollmentStateManager();
    WhereUtil.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
    return manager;
  }
  
  private NoteworthyEventsEnablingService getNoteworthyEventsEnablingService() {
    NoteworthyEventsEnablingService service = sdkProvisions.getNoteworthyEventsEnablingService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private ScreenTimeEnablingService getEnablingService() {
    // The method name differs from the SdkProvisions getter it calls; the result fills the
    // ScreenTimeEnablingService parameter near the end of createPresenter.
    ScreenTimeEnablingService service = sdkProvisions.getScreenTimeEnablingService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private FeaturesService getFeaturesService() {
    FeaturesService service = sdkProvisions.getFeaturesService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private HomeNetworkEnrollmentService getHomeNetworkEnrollmentService() {
    HomeNetworkEnrollmentService service = sdkProvisions.getHomeNetworkEnrollmentService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private PairingActionResolver getActionResolver() {
    // Reads getPairingActionResolver; createPresenter passes the result as the
    // PairingActionResolver argument through the shorter name getActionResolver.
    PairingActionResolver resolver = sdkProvisions.getPairingActionResolver();
    WhereUtil.checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
    return resolver;
  }
  
  private ActivationFlagsService getActivationFlagsService() {
    ActivationFlagsService service = sdkProvisions.getActivationFlagsService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private LocationCheckInService getLocationCheckInService() {
    LocationCheckInService service = sdkProvisions.getLocationCheckInService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private LocationStreamController getLocationStreamController() {
    LocationStreamController controller = sdkProvisions.getLocationStreamController();
    WhereUtil.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
    return controller;
  }
  
  private MeService getMeService() {
    MeService service = sdkProvisions.getMeService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private NewFeatureService getNewFeatureService() {
    NewFeatureService service = sdkProvisions.getNewFeatureService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private PairingExperimentStore getPairingExperimentStore() {
    PairingExperimentStore store = sdkProvisions.getPairingExperimentStore();
    WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
    return store;
  }
  
  private PermissionEvents getPermissionEvents() {
    return new PermissionEvents();
  }
  
  private PermissionStateProvider getPermissionStateProvider() {
    // Unlike the other getters, this one combines two provisions. Context and IPackageUtils are
    // each null-checked in turn, and only then is a new PermissionStateProvider built from both,
    // once per createPresenter call.
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    IPackageUtils packageUtils = sdkProvisions.getPackageUtils();
    WhereUtil.checkNotNull(packageUtils, "Cannot return null from a non-@Nullable component method");
    return new PermissionStateProvider(context, packageUtils);
  }
  
  private PickMeUpService getPickMeUpService() {
    PickMeUpService service = sdkProvisions.getPickMeUpService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private PremiumService getPremiumService() {
    PremiumService service = sdkProvisions.getPremiumService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private GeofenceAnomalyRulesService getGeofenceAnomalyRulesService() {
    GeofenceAnomalyRulesService service = sdkProvisions.getGeofenceAnomalyRulesService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private FolderService getFolderService() {
    FolderService service = sdkProvisions.getFolderService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private UserInteractionPersistenceService getUserInteractionPersistenceService() {
    UserInteractionPersistenceService service = sdkProvisions.getUserInteractionPersistenceService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private ParentPairingEvents getParentPairAnalytics() {
    // Returns a ParentPairingEvents despite the method's name, and it is created new on each call
    // like the other event objects.
    return new ParentPairingEvents();
  }
  
  private SmartAlertsEvents getSmartAlertsEvents() {
    return new SmartAlertsEvents();
  }
  
  private FeedbackService getFeedbackService() {
    FeedbackService service = sdkProvisions.getFeedbackService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private SuggestedPlaceService getSuggestedPlaceService() {
    SuggestedPlaceService service = sdkProvisions.getSuggestedPlaceService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }
  
  private WebAppUpdatedConsentsService getWebAppUpdatedConsentsService() {
    WebAppUpdatedConsentsService service = sdkProvisions.getWebAppUpdatedConsentsService();
    WhereUtil.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
    return service;
  }

  /**
   * Collects the one required SdkProvisions before an injector can exist. Its field is public and
   * can be assigned directly, bypassing the setter's null check, which is why build checks it
   * again.
   */
  public static final class Builder {
    public SdkProvisions sdkProvisions;
    
    public Builder() {
    }
    
    public DashboardInjector build() {
      // Passes the field and its required type to WhereUtil.checkBuilderRequirement, which covers
      // a Builder whose setSdkProvisions was never called and whose field is still null.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerDashboardInjector(sdkProvisions);
    }
    
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // Null is rejected at once with a bare NullPointerException, so a missing provider shows up
      // at the call site rather than later in build. The method returns this for chaining, e.g.
      // new Builder().setSdkProvisions(provisions).build().
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }
  }
}
