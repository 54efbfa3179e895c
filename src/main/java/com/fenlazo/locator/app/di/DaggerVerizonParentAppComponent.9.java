package com.fenlazo.locator.app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import com.fenlazo.cni.contentfiltering.OnboardingHelper_Factory;
import com.fenlazo.locator.analytics.AmplitudeAnalyticsEventsTracker;
import com.fenlazo.locator.analytics.AmplitudeAnalyticsEventsTracker_Factory;
import com.fenlazo.locator.analytics.ExternalAnalyticsService;
import com.fenlazo.locator.analytics.GeofenceAlertEvents_Factory;
import com.fenlazo.locator.analytics.LocalyticsServiceImpl;
import com.fenlazo.locator.analytics.LocalyticsServiceImpl_Factory;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.LocationAnalytics_Factory;
import com.fenlazo.locator.bizlogic.OverviewServiceImpl;
import com.fenlazo.locator.bizlogic.OverviewServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.admin.impl.AdminServiceImpl;
import com.fenlazo.locator.bizlogic.admin.impl.AdminServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService;
import com.fenlazo.locator.bizlogic.auth.impl.PubNubResetter_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.MultiDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.MultiDeviceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.UnifiedDeviceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.dagger.GeospatialModule;
import com.fenlazo.locator.bizlogic.dagger.GeospatialModule_BindGeospatialMeasurerFactory;
import com.fenlazo.locator.bizlogic.enrollmentstate.EnrollmentStateManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.feedback.FeedbackServiceImpl;
import com.fenlazo.locator.bizlogic.feedback.FeedbackServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceEventConverter;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceEventConverter_Factory;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofencePublisherServiceImpl;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofencePublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationStreamControllerImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStreamControllerImpl_Factory;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl;
import com.fenlazo.locator.bizlogic.place.impl.PlaceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl;
import com.fenlazo.locator.bizlogic.premium.impl.PremiumServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.role.SyncParentDataServiceImpl;
import com.fenlazo.locator.bizlogic.role.SyncParentDataServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.role.SyncRoleDataService;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.tos.impl.TosServiceImpl;
import com.fenlazo.locator.bizlogic.tos.impl.TosServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.vzw.subscription.impl.VzwSubscriptionServiceImpl_Factory;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.MultiDeviceDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.locator.data.manager.TosDataManager;
import com.fenlazo.locator.data.manager.impl.AdminInfoDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AdminInfoDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ControlsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.MultiDeviceDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MultiDeviceDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.PlacesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.TosDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.TosDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.UserNotificationsDataManagerImpl;
import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubGateway_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.PubNubModule_ProvidePubNubFactory;
import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.locator.data.network.rest.LimitsNetworking;
import com.fenlazo.locator.data.network.rest.MultiDeviceNetworking;
import com.fenlazo.locator.data.network.rest.PoliciesNetworking;
import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.locator.data.network.rest.TosNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ControlsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DnsActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_GeofenceApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PlacesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_PoliciesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_TosApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UsageControlsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ControlsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DnsActivityApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_GeofenceApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PlacesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_PoliciesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_TosApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UsageControlsApiFactory;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.DnsActivityNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsActivityNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.MultiDeviceNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MultiDeviceNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.TosNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.TosNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl_Factory;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.data.stores.impl.DeepLinkStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.EnrollmentStateStoreImpl_Factory;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceDeactivatedPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.DeviceTamperPopupNotification_Factory;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.NotificationChannels_Factory;
import com.fenlazo.locator.presentation.notification.NotificationModule;
import com.fenlazo.locator.presentation.notification.NotificationModule_NotificationManagerFactory;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.geo.impl.MapQuestGeoProviderServiceImpl_Factory;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore_Factory;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.ring.commons.cni.converters.DayOfWeekConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.cni.converters.LimitConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter_Factory;
import com.fenlazo.ring.commons.cni.converters.TimeOfDayConverter_Factory;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.DevicesApi;
import com.fenlazo.ring.gateway.api.DnsActivityApi;
import com.fenlazo.ring.gateway.api.GeofenceApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.TosApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.limits.LimitsService;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dependency graph for the Verizon parent app. Providers are public and non-final and start out
 * null. initialize assigns a subset of them from the three modules it is given. Any provider
 * wrapped in DoubleCheck holds one instance for the life of this component. Bare factories build a
 * new object on each get().
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
  public Provider<VzwSubscriptionDataManager> vzwSubscriptionDataManagerProvider;

  public Provider<UsageControlsApi> usageControlsApiProvider;

  public Provider<PlaceService> placeServiceProvider;

  public Provider<ReactiveStore> reactiveStoreProvider;

  public Provider<PremiumService> premiumServiceProvider;

  public Provider<TimeLimitConverter> timeLimitConverterProvider;

  public Provider<GeofenceApi> geofenceApiPrimaryProvider;

  public Provider<VerizonTimeLimitsNetworkingImpl> verizonTimeLimitsNetworkingImplProvider;

  public Provider<GeofenceApi> geofenceApiProvider;

  public Provider<UserFinderService> userFinderServiceProvider;

  public Provider<TimeLimitsNetworking> timeLimitsNetworkingProvider;

  public Provider<GeofenceEventConverter> geofenceEventConverterProvider;

  public Provider<CurrentGroupStore> currentGroupStoreProvider;

  public Provider<TimeLimitsDataManagerImpl> timeLimitsDataManagerImplProvider;

  public Provider<GeoProviderService> provideMapQuestGeoProviderProvider;

  public Provider<DevicesApi> devicesApiProvider;

  public Provider<TimeLimitsDataManager> timeLimitsDataManagerProvider;

  public Provider<GeospatialMeasurer> bindGeospatialMeasurerProvider;

  public Provider<LimitTypeConverter> limitTypeConverterProvider;

  public Provider<GeofencePublisherServiceImpl> geofencePublisherServiceImplProvider;

  public Provider<LimitConverter> limitConverterProvider;

  public Provider<GeofencePublisherService> geofencePublisherServiceProvider;

  public Provider<LimitsNetworkingImpl> limitsNetworkingImplProvider;

  public Provider<PoliciesApi> policiesApiPrimaryProvider;

  public Provider<LimitsNetworking> limitsNetworkingProvider;

  public Provider<PoliciesApi> policiesApiProvider;

  public Provider<PermissionStateProvider> permissionStateProvider;

  public Provider<LimitsDataManagerImpl> limitsDataManagerImplProvider;

  public Provider<PoliciesNetworkingImpl> policiesNetworkingImplProvider;

  public Provider<SingleDeviceService> singleDeviceServiceProvider;

  public Provider<LimitsDataManager> limitsDataManagerProvider;

  public Provider<PoliciesNetworking> policiesNetworkingProvider;

  public Provider<LimitsServiceImpl> limitsServiceImplProvider;

  public Provider<PoliciesDataManagerImpl> policiesDataManagerImplProvider;

  public Provider<LimitsService> limitsServiceProvider;

  public Provider<PoliciesDataManager> policiesDataManagerProvider;

  public Provider<SyncParentDataServiceImpl> syncParentDataServiceImplProvider;

  public Provider<TosApi> tosApiAltProvider;

  public Provider<SyncRoleDataService> syncRoleDataServiceProvider;

  public Provider<TosApi> tosApiProvider;

  public Provider<LocalyticsServiceImpl> localyticsServiceImplProvider;

  public Provider<TosNetworkingImpl> tosNetworkingImplProvider;

  public Provider<ExternalAnalyticsService> externalAnalyticsServiceProvider;

  public Provider<TosNetworking> tosNetworkingProvider;

  public Provider<AmplitudeAnalyticsEventsTracker> amplitudeAnalyticsEventsTrackerProvider;

  public Provider<TosDataManagerImpl> tosDataManagerImplProvider;

  public Provider<LocationStore> locationStoreProvider;

  public Provider<ProfileImageGetterImpl> profileImageGetterImplProvider;

  public Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;

  public Provider<TosDataManager> tosDataManagerProvider;

  public Provider<MeDataManager> meDataManagerProvider;

  public Provider<OverviewServiceImpl> overviewServiceImplProvider;

  public Provider<TosServiceImpl> tosServiceImplProvider;

  public Provider<OverviewService> overviewServiceProvider;

  public Provider<TosService> tosServiceProvider;

  public Provider<MeService> meServiceProvider;

  public Provider<VzwSubscriptionServiceImpl> vzwSubscriptionServiceImplProvider;

  public Provider<DnsActivityApi> dnsActivityApi2Provider;

  public Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;

  public Provider<DnsActivityApi> dnsActivityApiProvider;

  public Provider<PremiumServiceImpl> premiumServiceImplProvider;

  public Provider<DnsActivityNetworkingImpl> dnsActivityNetworkingImplProvider;

  public Provider<MultiDeviceNetworkingImpl> multiDeviceNetworkingImplProvider;

  public Provider<DnsActivityNetworking> dnsActivityNetworkingProvider;

  public Provider<MultiDeviceNetworking> multiDeviceNetworkingProvider;

  public Provider<MultiDeviceDataManagerImpl> multiDeviceDataManagerImplProvider;

  public Provider<MultiDeviceDataManager> multiDeviceDataManagerProvider;

  public Provider<MultiDeviceServiceImpl> multiDeviceServiceImplProvider;

  public Provider<FolderNetworkingImpl> folderNetworkingImplProvider;

  public Provider<ApptentiveService> apptentiveServiceProvider;

  public Provider<MultiDeviceService> multiDeviceServiceProvider;

  public Provider<NotificationManager> provideNotificationManagerProvider;

  public Provider<AdminInfoDataManagerImpl> adminInfoDataManagerImplProvider;

  public Provider<NotificationChannels> notificationChannelsProvider;

  public Provider<AdminInfoDataManager> adminInfoDataManagerProvider;

  public Provider<ContextResourceProvider> contextResourceProvider;

  public Provider<ApptentivePopupNotification> apptentivePopupNotificationProvider;

  public Provider<AdminServiceImpl> adminServiceImplProvider;

  public Provider<FeedbackServiceImpl> feedbackServiceImplProvider;

  public Provider<AdminService> adminServiceProvider;

  public Provider<Context> contextProvider;

  public Provider<FolderDataManager> folderDataManagerProvider;

  public Provider<FeedbackService> feedbackServiceProvider;

  public Provider<LocationSharingStateHelper> locationSharingStateHelperProvider;

  public Provider<DnsCollectionOptionStore> dnsCollectionOptionStoreProvider;

  public Provider<LocalDeviceLocationStateServiceImpl> localDeviceLocationStateServiceImplProvider;

  public Provider<PlaceMatcherServiceImpl> placeMatcherServiceImplProvider;

  public Provider<UserNotificationsDataManagerImpl> userNotificationsDataManagerImplProvider;

  public Provider<Application> application;

  public Provider<FolderServiceImpl> folderServiceImplProvider;

  public Provider<LocationAnalytics> locationAnalyticsProvider;

  public Provider<OverviewDataManager> overviewDataManagerProvider;

  public Provider<FolderService> folderServiceProvider;

  public Provider<LocationStreamControllerImpl> locationStreamControllerImplProvider;

  public Provider<ControlsApi> controlsApiProvider;

  public Provider<LocationStreamController> locationStreamControllerProvider;

  public Provider<IDataStore> dataStoreProvider;

  public Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;

  // Wires the notification, folder, controls, limits, analytics, subscription, multi-device,
  // admin, location, pub/sub, places, geofence, policy, terms-of-service and DNS activity providers.
  public final void initialize(final ApiModule apiModule, final NotificationModule notificationModule,
      final GeospatialModule geospatialModule) {
    // Nothing is constructed in this method. Factories only store the providers they are given,
    // and each DoubleCheck wrapper creates its instance on the first get(), then returns that one
    // instance for the life of the component. Providers read here but assigned elsewhere must
    // already be set before this method runs. These include contextProvider,
    // contextResourceProvider, retrofitProvider, accessTokenValidatorProvider, dataStoreProvider,
    // singleDeviceServiceProvider, meServiceProvider and folderDataManagerProvider. A factory
    // keeps the reference it was handed, so assigning the field afterwards does not reach it. The
    // same rule is why every provider below is assigned above its first use.
    this.provideNotificationManagerProvider = new NotificationModule_NotificationManagerFactory(notificationModule, contextProvider);
    // The NotificationManager and NotificationChannels providers are unscoped. Each popup
    // notification built gets its own NotificationChannels, and each get() on the manager provider
    // goes back to notificationModule.
    this.notificationChannelsProvider = new NotificationChannels_Factory((Provider) contextResourceProvider, provideNotificationManagerProvider);
    this.apptentivePopupNotificationProvider = new ApptentivePopupNotification_Factory(contextProvider, (Provider) contextResourceProvider, provideNotificationManagerProvider, notificationChannelsProvider);
    this.feedbackServiceImplProvider = new FeedbackServiceImpl_Factory(apptentiveServiceProvider, apptentivePopupNotificationProvider);
    // FeedbackServiceImpl_Factory is unscoped and builds a new instance on every get(). Only code
    // that injects through feedbackServiceProvider shares one instance. The raw Provider cast lets
    // the Impl-typed factory serve the FeedbackService binding. Every Impl/interface pair below
    // follows this pattern.
    this.feedbackServiceProvider = DoubleCheck.provider((Provider) feedbackServiceImplProvider);
    this.folderServiceImplProvider = new FolderServiceImpl_Factory(folderDataManagerProvider, currentGroupAndUserServiceProvider, userFinderServiceProvider, (Provider) profileImageGetterImplProvider, (Provider) contextResourceProvider, feedbackServiceProvider, contextProvider);
    this.folderServiceProvider = DoubleCheck.provider((Provider) folderServiceImplProvider);
    // Here controlsApiProvider holds the Retrofit-built ControlsApi, and controlsApi2Provider
    // holds the one apiModule derives from it. Networking receives only the second. The
    // usage-controls pair below names the two the other way round.
    this.controlsApiProvider = DoubleCheck.provider(new RetrofitApiModule_ControlsApiFactory(retrofitProvider));
    this.controlsApi2Provider = DoubleCheck.provider(new ApiModule_ControlsApiFactory(apiModule, controlsApiProvider));
    // ConverterFactory_Factory.create() is passed without a DoubleCheck. Each networking object
    // built from it therefore gets its own converter factory rather than a shared one.
    this.controlsNetworkingImplProvider = DoubleCheck.provider(new ControlsNetworkingImpl_Factory(accessTokenValidatorProvider, controlsApi2Provider, ConverterFactory_Factory.create()));
    this.controlsDataManagerImplProvider = DoubleCheck.provider(new ControlsDataManagerImpl_Factory((Provider) controlsNetworkingImplProvider, dataStoreProvider));
    this.controlsServiceImplProvider = new ControlsServiceImpl_Factory((Provider) controlsDataManagerImplProvider, folderServiceProvider, reactiveStoreProvider);
    this.controlsServiceProvider = DoubleCheck.provider((Provider) controlsServiceImplProvider);
    this.unifiedDeviceServiceImplProvider = new UnifiedDeviceServiceImpl_Factory((Provider) contextResourceProvider, singleDeviceServiceProvider);
    this.unifiedDeviceServiceProvider = DoubleCheck.provider((Provider) unifiedDeviceServiceImplProvider);
    // The tamper and deactivated popups take the same dependencies. Both are unscoped and are
    // built anew for each EnrollmentStateManagerImpl.
    this.deviceTamperPopupNotificationProvider = new DeviceTamperPopupNotification_Factory(contextProvider, (Provider) contextResourceProvider, provideNotificationManagerProvider, notificationChannelsProvider, userFinderServiceProvider, unifiedDeviceServiceProvider);
    this.deviceDeactivatedPopupNotificationProvider = new DeviceDeactivatedPopupNotification_Factory(contextProvider, (Provider) contextResourceProvider, provideNotificationManagerProvider, notificationChannelsProvider, userFinderServiceProvider, unifiedDeviceServiceProvider);
    // The store factory's shared instance is wrapped in DoubleCheck, so the enrollment state store
    // is one per component. BannerStatusStore_Factory, passed bare to
    // EnrollmentStateManagerImpl_Factory below, yields a new store each time an
    // EnrollmentStateManagerImpl is built.
    this.enrollmentStateStoreProvider = DoubleCheck.provider((Provider) EnrollmentStateStoreImpl_Factory.InstanceHolder.INSTANCE);
    this.onboardingHelperProvider = DoubleCheck.provider(new OnboardingHelper_Factory(dataStoreProvider));
    // This provider stays unscoped. SyncParentDataServiceImpl receives the factory itself, and
    // each get() on it builds a fresh EnrollmentStateManagerImpl, which also means fresh tamper
    // and deactivated popup notifications.
    this.enrollmentStateManagerImplProvider = new EnrollmentStateManagerImpl_Factory(singleDeviceServiceProvider, folderServiceProvider, controlsServiceProvider, deviceTamperPopupNotificationProvider, deviceDeactivatedPopupNotificationProvider, BannerStatusStore_Factory.InstanceHolder.INSTANCE, enrollmentStateStoreProvider, feedbackServiceProvider, onboardingHelperProvider, meServiceProvider, currentGroupAndUserServiceProvider, contextProvider);
    // usageControlsApi2Provider is the Retrofit-built API. usageControlsApiProvider is the
    // apiModule result, and it is what both time-limits and limits networking receive.
    this.usageControlsApi2Provider = DoubleCheck.provider(new RetrofitApiModule_UsageControlsApiFactory(retrofitProvider));
    this.usageControlsApiProvider = DoubleCheck.provider(new ApiModule_UsageControlsApiFactory(apiModule, usageControlsApi2Provider));
    // The day-of-week and time-of-day converters come from shared factory instances without
    // scoping. The TimeLimitConverter built over them is scoped, so the time-limits networking
    // sees a single converter.
    this.timeLimitConverterProvider = DoubleCheck.provider(new TimeLimitConverter_Factory(DayOfWeekConverter_Factory.InstanceHolder.INSTANCE, TimeOfDayConverter_Factory.InstanceHolder.INSTANCE));
    this.verizonTimeLimitsNetworkingImplProvider = new VerizonTimeLimitsNetworkingImpl_Factory(accessTokenValidatorProvider, usageControlsApiProvider, ConverterFactory_Factory.create(), timeLimitConverterProvider);
    // The TimeLimitsNetworking binding resolves to the Verizon implementation.
    // TimeLimitsDataManagerImpl reaches it only through this scoped provider, so all time-limit
    // data shares one networking object.
    this.timeLimitsNetworkingProvider = DoubleCheck.provider((Provider) verizonTimeLimitsNetworkingImplProvider);
    this.timeLimitsDataManagerImplProvider = new TimeLimitsDataManagerImpl_Factory(timeLimitsNetworkingProvider, dataStoreProvider);
    this.timeLimitsDataManagerProvider = DoubleCheck.provider((Provider) timeLimitsDataManagerImplProvider);
    this.limitTypeConverterProvider = DoubleCheck.provider(LimitTypeConverter_Factory.InstanceHolder.INSTANCE);
    this.limitConverterProvider = DoubleCheck.provider(new LimitConverter_Factory(limitTypeConverterProvider));
    this.limitsNetworkingImplProvider = new LimitsNetworkingImpl_Factory(accessTokenValidatorProvider, usageControlsApiProvider, limitConverterProvider);
    this.limitsNetworkingProvider = DoubleCheck.provider((Provider) limitsNetworkingImplProvider);
    this.limitsDataManagerImplProvider = new LimitsDataManagerImpl_Factory(limitsNetworkingProvider);
    this.limitsDataManagerProvider = DoubleCheck.provider((Provider) limitsDataManagerImplProvider);
    // Both data managers handed to LimitsServiceImpl are scoped, so the service shares them with
    // any other consumer of TimeLimitsDataManager or LimitsDataManager.
    this.limitsServiceImplProvider = new LimitsServiceImpl_Factory(timeLimitsDataManagerProvider, limitsDataManagerProvider, currentGroupDataManagerProvider);
    this.limitsServiceProvider = DoubleCheck.provider((Provider) limitsServiceImplProvider);
    // premiumServiceProvider is handed over here before its delegate is set further down. This
    // works only because the factory stores the provider and calls get() later, when a
    // SyncParentDataServiceImpl is actually built.
    this.syncParentDataServiceImplProvider = new SyncParentDataServiceImpl_Factory(premiumServiceProvider, currentGroupAndUserServiceProvider, enrollmentStateManagerImplProvider, userFinderServiceProvider, limitsServiceProvider);
    this.syncRoleDataServiceProvider = DoubleCheck.provider((Provider) syncParentDataServiceImplProvider);
    this.localyticsServiceImplProvider = new LocalyticsServiceImpl_Factory((Provider) contextResourceProvider);
    this.externalAnalyticsServiceProvider = DoubleCheck.provider((Provider) localyticsServiceImplProvider);
    // The analytics tracker binding resolves to the Amplitude tracker, which receives the scoped
    // Localytics-backed ExternalAnalyticsService. Both trackers therefore share one external
    // service instance.
    this.amplitudeAnalyticsEventsTrackerProvider = new AmplitudeAnalyticsEventsTracker_Factory(application, externalAnalyticsServiceProvider);
    this.analyticsEventsTrackerProvider = DoubleCheck.provider((Provider) amplitudeAnalyticsEventsTrackerProvider);
    // Resolving OverviewService goes through syncRoleDataServiceProvider and then
    // premiumServiceProvider. Nothing may call get() on overviewServiceProvider,
    // vzwSubscriptionServiceProvider or syncRoleDataServiceProvider until the premium delegate
    // below is in place.
    this.overviewServiceImplProvider = new OverviewServiceImpl_Factory(overviewDataManagerProvider, currentGroupAndUserServiceProvider, syncRoleDataServiceProvider, analyticsEventsTrackerProvider);
    this.overviewServiceProvider = DoubleCheck.provider((Provider) overviewServiceImplProvider);
    this.vzwSubscriptionServiceImplProvider = new VzwSubscriptionServiceImpl_Factory(vzwSubscriptionDataManagerProvider, overviewServiceProvider);
    this.vzwSubscriptionServiceProvider = DoubleCheck.provider((Provider) vzwSubscriptionServiceImplProvider);
    this.premiumServiceImplProvider = new PremiumServiceImpl_Factory(currentGroupAndUserServiceProvider, overviewDataManagerProvider, vzwSubscriptionServiceProvider);
    // This closes a dependency cycle. PremiumServiceImpl needs vzwSubscriptionServiceProvider,
    // which needs overviewServiceProvider, which needs syncRoleDataServiceProvider, whose
    // SyncParentDataServiceImpl takes premiumServiceProvider back. So premiumServiceProvider must
    // already hold a DelegateFactory with no delegate when initialize starts. setDelegate throws
    // if the field is not a DelegateFactory or if its delegate was already set, so initialize can
    // run only once per component. A get() on premiumServiceProvider before this point throws
    // IllegalStateException.
    DelegateFactory.setDelegate(this.premiumServiceProvider, DoubleCheck.provider((Provider) premiumServiceImplProvider));
    this.multiDeviceNetworkingImplProvider = new MultiDeviceNetworkingImpl_Factory(accessTokenValidatorProvider, devicesApiProvider, ConverterFactory_Factory.create());
    this.multiDeviceNetworkingProvider = DoubleCheck.provider((Provider) multiDeviceNetworkingImplProvider);
    // MultiDeviceDataManagerImpl reads from folderDataManagerProvider and meServiceProvider. Those
    // are assigned elsewhere, so they fall under the same set-before-initialize rule.
    this.multiDeviceDataManagerImplProvider = new MultiDeviceDataManagerImpl_Factory(multiDeviceNetworkingProvider, dataStoreProvider, reactiveStoreProvider, currentGroupStoreProvider, folderDataManagerProvider, meServiceProvider);
    this.multiDeviceDataManagerProvider = DoubleCheck.provider((Provider) multiDeviceDataManagerImplProvider);
    this.multiDeviceServiceImplProvider = new MultiDeviceServiceImpl_Factory(multiDeviceDataManagerProvider, folderServiceProvider);
    this.multiDeviceServiceProvider = DoubleCheck.provider((Provider) multiDeviceServiceImplProvider);
    this.adminInfoDataManagerImplProvider = new AdminInfoDataManagerImpl_Factory(dataStoreProvider);
    this.adminInfoDataManagerProvider = DoubleCheck.provider((Provider) adminInfoDataManagerImplProvider);
    this.adminServiceImplProvider = new AdminServiceImpl_Factory(currentGroupAndUserServiceProvider, adminInfoDataManagerProvider, meDataManagerProvider);
    this.adminServiceProvider = DoubleCheck.provider((Provider) adminServiceImplProvider);
    // LocationSharingStateHelper is unscoped and reads premiumServiceProvider, which is already
    // delegated at this point. Each LocationStreamControllerImpl gets its own helper.
    this.locationSharingStateHelperProvider = new LocationSharingStateHelper_Factory(permissionStateProvider, currentGroupAndUserServiceProvider, premiumServiceProvider, meServiceProvider, multiDeviceServiceProvider, adminServiceProvider);
    // LocationAnalytics is unscoped. LocationStreamControllerImpl and GeofencePublisherServiceImpl
    // each receive their own instance, each built over the shared location store.
    this.locationAnalyticsProvider = new LocationAnalytics_Factory(locationStoreProvider);
    this.locationStreamControllerImplProvider = new LocationStreamControllerImpl_Factory(contextProvider, locationSharingStateHelperProvider, locationStoreProvider, locationAnalyticsProvider);
    this.locationStreamControllerProvider = DoubleCheck.provider((Provider) locationStreamControllerImplProvider);
    this.deepLinkStoreImplProvider = new DeepLinkStoreImpl_Factory(dataStoreProvider);
    // The deep link store is scoped over dataStoreProvider. All deep link reads and writes in the
    // component go through one DeepLinkStoreImpl.
    this.deepLinkStoreProvider = DoubleCheck.provider((Provider) this.deepLinkStoreImplProvider);
    this.pubNubGatewayProvider = new PubNubGateway_Factory(PubNubModule_ProvidePubNubFactory.InstanceHolder.INSTANCE);
    // pubSubGatewayAltProvider and pubSubGateway2Provider each wrap pubNubGatewayProvider in their
    // own DoubleCheck. They therefore cache two distinct PubNubGateway instances, and
    // PubNubResetter receives both. Pointing both fields at one wrapper would give it the same
    // instance twice.
    this.pubSubGatewayAltProvider = DoubleCheck.provider((Provider) pubNubGatewayProvider);
    this.pubSubGateway2Provider = DoubleCheck.provider((Provider) pubNubGatewayProvider);
    this.pubNubResetterProvider = new PubNubResetter_Factory(pubSubGatewayAltProvider, pubSubGateway2Provider);
    this.placesApiProvider = DoubleCheck.provider(new RetrofitApiModule_PlacesApiFactory(retrofitProvider));
    this.placesApiAltProvider = DoubleCheck.provider(new ApiModule_PlacesApiFactory(apiModule, placesApiProvider));
    this.placesNetworkingImplProvider = new PlacesNetworkingImpl_Factory(accessTokenValidatorProvider, placesApiAltProvider, ConverterFactory_Factory.create());
    this.placesNetworkingProvider = DoubleCheck.provider((Provider) this.placesNetworkingImplProvider);
    this.placesDataManagerImplProvider = new PlacesDataManagerImpl_Factory(placesNetworkingProvider, dataStoreProvider);
    this.placesDataManagerProvider = DoubleCheck.provider((Provider) placesDataManagerImplProvider);
    this.placeServiceImplProvider = new PlaceServiceImpl_Factory(placesDataManagerProvider, currentGroupDataManagerProvider, overviewDataManagerProvider);
    this.placeServiceProvider = DoubleCheck.provider((Provider) placeServiceImplProvider);
    // This is the same two-step used for places, policies, terms of service and DNS activity. The
    // Retrofit-built API is scoped first, then apiModule's provider is scoped over it, and only
    // the second reaches networking.
    this.geofenceApiPrimaryProvider = DoubleCheck.provider(new RetrofitApiModule_GeofenceApiFactory(retrofitProvider));
    this.geofenceApiProvider = DoubleCheck.provider(new ApiModule_GeofenceApiFactory(apiModule, geofenceApiPrimaryProvider));
    // GeofenceEventConverter is unscoped. A new one is built for each
    // GeofencePublisherServiceImpl, and it resolves places through the scoped PlaceService.
    this.geofenceEventConverterProvider = new GeofenceEventConverter_Factory(placeServiceProvider);
    this.provideMapQuestGeoProviderProvider = DoubleCheck.provider((Provider) MapQuestGeoProviderServiceImpl_Factory.InstanceHolder.INSTANCE);
    // The measurer binding itself is unscoped, but it is fed the scoped MapQuest provider. Every
    // GeospatialMeasurer built therefore shares one GeoProviderService.
    this.bindGeospatialMeasurerProvider = new GeospatialModule_BindGeospatialMeasurerFactory(geospatialModule, provideMapQuestGeoProviderProvider);
    // GeofencePublisherServiceImpl reads currentUserDataManagerProvider, which is not assigned in
    // this method and must be set beforehand. GeofenceAlertEvents comes from a shared unscoped
    // factory instance.
    this.geofencePublisherServiceImplProvider = new GeofencePublisherServiceImpl_Factory(currentUserDataManagerProvider, placeServiceProvider, accessTokenValidatorProvider, geofenceApiProvider, geofenceEventConverterProvider, singleDeviceServiceProvider, GeofenceAlertEvents_Factory.InstanceHolder.INSTANCE, locationStoreProvider, bindGeospatialMeasurerProvider, locationAnalyticsProvider);
    this.geofencePublisherServiceProvider = DoubleCheck.provider((Provider) geofencePublisherServiceImplProvider);
    this.policiesApiPrimaryProvider = DoubleCheck.provider(new RetrofitApiModule_PoliciesApiFactory(retrofitProvider));
    this.policiesApiProvider = DoubleCheck.provider(new ApiModule_PoliciesApiFactory(apiModule, policiesApiPrimaryProvider));
    this.policiesNetworkingImplProvider = new PoliciesNetworkingImpl_Factory(accessTokenValidatorProvider, policiesApiProvider);
    this.policiesNetworkingProvider = DoubleCheck.provider((Provider) policiesNetworkingImplProvider);
    this.policiesDataManagerImplProvider = new PoliciesDataManagerImpl_Factory(policiesNetworkingProvider);
    this.policiesDataManagerProvider = DoubleCheck.provider((Provider) policiesDataManagerImplProvider);
    this.tosApiAltProvider = DoubleCheck.provider(new RetrofitApiModule_TosApiFactory(retrofitProvider));
    this.tosApiProvider = DoubleCheck.provider(new ApiModule_TosApiFactory(apiModule, tosApiAltProvider));
    this.tosNetworkingImplProvider = new TosNetworkingImpl_Factory(accessTokenValidatorProvider, tosApiProvider);
    this.tosNetworkingProvider = DoubleCheck.provider((Provider) tosNetworkingImplProvider);
    // The terms-of-service data manager and service both read meDataManagerProvider. Because that
    // provider comes from outside this method, both see whatever binding it held when initialize
    // ran.
    this.tosDataManagerImplProvider = new TosDataManagerImpl_Factory(tosNetworkingProvider, meDataManagerProvider);
    this.tosDataManagerProvider = DoubleCheck.provider((Provider) tosDataManagerImplProvider);
    this.tosServiceImplProvider = new TosServiceImpl_Factory(tosDataManagerProvider, meDataManagerProvider);
    this.tosServiceProvider = DoubleCheck.provider((Provider) tosServiceImplProvider);
    this.dnsActivityApi2Provider = DoubleCheck.provider(new RetrofitApiModule_DnsActivityApiFactory(retrofitProvider));
    this.dnsActivityApiProvider = DoubleCheck.provider(new ApiModule_DnsActivityApiFactory(apiModule, dnsActivityApi2Provider));
    // Unlike the other networking factories, DnsActivityNetworkingImpl_Factory takes the converter
    // factory before the API. The argument order must match its constructor.
    this.dnsActivityNetworkingImplProvider = new DnsActivityNetworkingImpl_Factory(accessTokenValidatorProvider, ConverterFactory_Factory.create(), dnsActivityApiProvider);
    this.dnsActivityNetworkingProvider = DoubleCheck.provider((Provider) dnsActivityNetworkingImplProvider);
  }
}
