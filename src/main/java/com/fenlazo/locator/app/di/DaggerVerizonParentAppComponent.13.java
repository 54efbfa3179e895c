package com.fenlazo.locator.app.di;

import android.app.Application;
import android.content.Context;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.ChildEvents_Factory;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.MapEvents_Factory;
import com.fenlazo.locator.bizlogic.ActiveUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.HomeNetworkEnrollmentServiceImpl;
import com.fenlazo.locator.bizlogic.HomeNetworkEnrollmentServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.applist.AppListServiceImpl;
import com.fenlazo.locator.bizlogic.applist.AppListServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.auth.AuthenticationService;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.battery.impl.BatteryServiceImpl;
import com.fenlazo.locator.bizlogic.battery.impl.BatteryServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.billing.MobileBillingServiceImpl;
import com.fenlazo.locator.bizlogic.billing.MobileBillingServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.cellulardatablock.CellularDataBlockServiceImpl;
import com.fenlazo.locator.bizlogic.cellulardatablock.CellularDataBlockServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.controls.impl.OnboardingServiceImpl;
import com.fenlazo.locator.bizlogic.controls.impl.OnboardingServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl;
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_EnrollmentManagerFactory;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.dnsactivity.impl.DnsActivityServiceImpl;
import com.fenlazo.locator.bizlogic.dnsactivity.impl.DnsActivityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.emergency.EmergencyIndicatorServiceImpl;
import com.fenlazo.locator.bizlogic.emergency.EmergencyIndicatorServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.group.impl.GroupDeletionServiceImpl;
import com.fenlazo.locator.bizlogic.group.impl.GroupDeletionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.history.impl.HistoryServiceImpl;
import com.fenlazo.locator.bizlogic.history.impl.HistoryServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.language.LanguageService;
import com.fenlazo.locator.bizlogic.language.impl.LanguageServiceImpl;
import com.fenlazo.locator.bizlogic.language.impl.LanguageServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocateAbilityService;
import com.fenlazo.locator.bizlogic.location.impl.CheckInRecordServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.CheckinAcknowledgeServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocateAbilityServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocateAbilityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationRequestServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.pairall.PairAllServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.realm.impl.BadRealmStateListenerImpl_Factory;
import com.fenlazo.locator.bizlogic.receivers.BroadcastReceiverInfo;
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar;
import com.fenlazo.locator.bizlogic.receivers.impl.ReceiverRegistrarImpl;
import com.fenlazo.locator.bizlogic.receivers.impl.ReceiverRegistrarImpl_Factory;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule_GenerateBatteryLevelReceiverDataFactory;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule_GenerateGeofenceEventReceiverDataFactory;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule_GenerateLocationEventReceiverDataFactory;
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService;
import com.fenlazo.locator.bizlogic.screentime.impl.ScreenTimeReportServiceImpl;
import com.fenlazo.locator.bizlogic.screentime.impl.ScreenTimeReportServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.settings.notification.impl.NotificationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.settings.notification.impl.NotificationSettingsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.sharedpreference.WebAppDialogServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.WebAppDialogServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService;
import com.fenlazo.locator.bizlogic.usageactivity.impl.UsageActivityFeatureServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.AdminInfoDataManager;
import com.fenlazo.locator.data.manager.AppListDataManager;
import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.manager.CellularDataBlockDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.GroupsDataManager;
import com.fenlazo.locator.data.manager.HistoryDataManager;
import com.fenlazo.locator.data.manager.LocationRequestDataManager;
import com.fenlazo.locator.data.manager.MobileBillingDataManager;
import com.fenlazo.locator.data.manager.NotificationSettingsDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.manager.ScreenTimeReportDataManager;
import com.fenlazo.locator.data.manager.UpgradeConfigDataManager;
import com.fenlazo.locator.data.manager.impl.AppListDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AppListDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CategoriesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CategoriesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CellularDataBlockDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.HistoryDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.HistoryDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.LocationRequestDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.MobileBillingDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MobileBillingDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.NotificationSettingsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.NotificationSettingsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ScreenTimeReportDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ScreenTimeReportDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.UpgradeConfigDataManagerImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.locator.data.network.rest.LocationRequestNetworking;
import com.fenlazo.locator.data.network.rest.MobileBillingNetworking;
import com.fenlazo.locator.data.network.rest.NotificationSettingsNetworking;
import com.fenlazo.locator.data.network.rest.ScreenTimeReportNetworking;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.locator.data.network.rest.UpgradeConfigNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_CategoriesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_MobileBillingApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_NotificationSettingsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ScreenTimeReportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UpgradeConfigApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_CategoriesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_MobileBillingApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_NotificationSettingsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ScreenTimeReportApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UpgradeConfigApiFactory;
import com.fenlazo.locator.data.network.rest.impl.CategoriesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.CategoriesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.HistoryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LocationRequestNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.MobileBillingNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MobileBillingNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.NotificationSettingsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.NotificationSettingsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.UpgradeConfigNetworkingImpl_Factory;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.DataStoresModule;
import com.fenlazo.locator.data.stores.DataStoresModule_ProvidesDataStoreFactory;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.data.stores.SharedPreferenceStore;
import com.fenlazo.locator.data.stores.impl.ChildDashboardPreferencesStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.SharedPreferenceStoreImpl_Factory;
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore_Factory;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.gateway.api.CategoriesApi;
import com.fenlazo.ring.gateway.api.LocateApi;
import com.fenlazo.ring.gateway.api.MobileBillingApi;
import com.fenlazo.ring.gateway.api.NotificationSettingsApi;
import com.fenlazo.ring.gateway.api.ScreenTimeReportApi;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeReportNetworkingImpl;
import com.fenlazo.screentime.common.data.network.rest.impl.ScreenTimeReportNetworkingImpl_Factory;

import java.util.Set;

import javax.inject.Provider;

import q.e0;

/**
 * The component builds its object graph by chaining factories. Each factory receives whichever
 * provider object a field holds at the moment the factory is constructed. The order in which
 * fields are assigned therefore decides what every factory sees.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    public Provider<UsageControlsApi> usageControlsApi;
    public Provider<CategoriesApi> categoriesApi;
    public Provider<ReactiveStore> reactiveStore;
    public Provider<AuthenticationService> authenticationService;
    public Provider<CategoriesNetworkingImpl> categoriesNetworkingImpl;
    public Provider<CategoriesNetworking> categoriesNetworking;
    public Provider<UserFinderService> userFinderService;
    public Provider<CategoriesDataManagerImpl> categoriesDataManagerImpl;
    public Provider<HistoryNetworkingImpl> historyNetworkingImpl;
    public Provider<CategoriesDataManager> categoriesDataManager;
    public Provider<HistoryNetworking> historyNetworking;
    public Provider<PoliciesServiceImpl> policiesServiceImpl;
    public Provider<HistoryDataManagerImpl> historyDataManagerImpl;
    public Provider<PoliciesService> policiesService;
    public Provider<SingleDeviceNetworking> singleDeviceNetworking;
    public Provider<LimitConverter> limitConverter;
    public Provider<HistoryDataManager> historyDataManager;
    public Provider<LanguageServiceImpl> languageServiceImpl;
    public Provider<HistoryServiceImpl> historyServiceImpl;
    public Provider<LanguageService> languageService;
    public Provider<HistoryService> historyService;
    public Provider<EnrollmentManager> enrollmentManager;
    public Provider<DnsActivityServiceImpl> dnsActivityServiceImpl;
    public Provider<CellularDataBlockDataManager> cellularDataBlockDataManager;
    public Provider<SingleDeviceService> singleDeviceService;
    public Provider<DnsActivityService> dnsActivityService;
    public Provider<CellularDataBlockServiceImpl> cellularDataBlockServiceImpl;
    public Provider<LocateAbilityServiceImpl> locateAbilityServiceImpl;
    public Provider<CellularDataBlockService> cellularDataBlockService;
    public Provider<PoliciesDataManager> policiesDataManager;
    public Provider<LocateAbilityService> locateAbilityService;
    public Provider<EmergencyIndicatorServiceImpl> emergencyIndicatorServiceImpl;
    public Provider<BatteryServiceImpl> batteryServiceImpl;
    public Provider<EmergencyIndicatorService> emergencyIndicatorService;
    public Provider<BatteryService> batteryService;
    public Provider<UsageActivityFeatureService> usageActivityFeatureService;
    public Provider<SharedPreferenceStore> sharedPreferenceStore;
    public Provider<GroupDeletionServiceImpl> groupDeletionServiceImpl;
    public Provider<UserInteractionPersistenceServiceImpl> userInteractionPersistenceServiceImpl;
    public Provider<AppListDataManagerImpl> appListDataManagerImpl;
    public Provider<UserInteractionPersistenceService> userInteractionPersistenceService;
    public Provider<AppListDataManager> appListDataManager;
    public Provider<LocationStore> locationStore;
    public Provider<WebAppDialogServiceImpl> webAppDialogServiceImpl;
    public Provider<AppListServiceImpl> appListServiceImpl;
    public Provider<WebAppDialogService> webAppDialogService;
    public Provider<ScreenTimeReportApi> retrofitScreenTimeReportApi;
    public Provider<OverviewService> overviewService;
    public Provider<BroadcastReceiverInfo> batteryLevelReceiverInfo;
    public Provider<ScreenTimeReportApi> screenTimeReportApi;
    public Provider<MeService> meService;
    public Provider<BroadcastReceiverInfo> broadcastReceiverInfoAlt;
    public Provider<ScreenTimeReportNetworkingImpl> screenTimeReportNetworkingImpl;
    public Provider<BroadcastReceiverInfo> broadcastReceiverInfoAlt2;
    public Provider<ScreenTimeReportNetworking> screenTimeReportNetworking;
    public Provider<Set<BroadcastReceiverInfo>> broadcastReceiverInfoSet;
    public Provider<ScreenTimeReportDataManagerImpl> screenTimeReportDataManagerImpl;
    public Provider<ReceiverRegistrarImpl> receiverRegistrarImpl;
    public Provider<ScreenTimeReportDataManager> screenTimeReportDataManager;
    public Provider<ReceiverRegistrar> receiverRegistrar;
    public Provider<ScreenTimeReportServiceImpl> screenTimeReportServiceImpl;
    public Provider<DnsActivityDataProvider> dnsActivityDataProvider;
    public Provider<OnboardingServiceImpl> onboardingServiceImpl;
    public Provider<ScreenTimeReportService> screenTimeReportService;
    public Provider<PauseInternetServiceImpl> pauseInternetServiceImpl;
    public Provider<MobileBillingApi> mobileBillingApi;
    public Provider<NotificationSettingsApi> notificationSettingsApi;
    public Provider<MobileBillingApi> mobileBillingApi2;
    public Provider<FolderNetworkingImpl> folderNetworkingImpl;
    public Provider<NotificationSettingsApi> notificationSettingsApi2;
    public Provider<MobileBillingNetworkingImpl> mobileBillingNetworkingImpl;
    public Provider<GroupsDataManager> groupsDataManager;
    public Provider<NotificationSettingsNetworkingImpl> notificationSettingsNetworkingImpl;
    public Provider<MobileBillingNetworking> mobileBillingNetworking;
    public Provider<AdminInfoDataManager> adminInfoDataManager;
    public Provider<EventPublisher> eventPublisher;
    public Provider<LocateApi> locateApi2;
    public Provider<NotificationSettingsNetworking> notificationSettingsNetworking;
    public Provider<MobileBillingDataManagerImpl> mobileBillingDataManagerImpl;
    public Provider<ContextResourceProvider> contextResourceProvider;
    public Provider<EventSubscriber> eventSubscriber;
    public Provider<NotificationSettingsDataManagerImpl> notificationSettingsDataManagerImpl;
    public Provider<MobileBillingDataManager> mobileBillingDataManager;
    public Provider<AdminService> adminService;
    public Provider<NotificationSettingsDataManager> notificationSettingsDataManager;
    public Provider<MobileBillingServiceImpl> mobileBillingServiceImpl;
    public Provider<Context> context;
    public Provider<NotificationSettingsServiceImpl> notificationSettingsServiceImpl;
    public Provider<HomeNetworkEnrollmentServiceImpl> homeNetworkEnrollmentServiceImpl;
    public Provider<Application> application;
    public Provider<FolderServiceImpl> folderServiceImpl;
    public Provider<LocationAnalytics> locationAnalytics;
    public Provider<LocalDeviceLocationStateService> localDeviceLocationStateService;
    public Provider<NotificationSettingsService> notificationSettingsService;

    // Wires the history, receiver, notification settings, upgrade config, categories, policies,
    // screen time report, mobile billing and location request providers.
    public final void initializeProviders(ApiModule apiModule, ServicesModule servicesModule, DataStoresModule dataStoresModule, SdkReceiversModule sdkReceiversModule) {
        // Several fields are read here but never assigned in this method, including
        // historyNetworkingImpl, dataStore, eventSubscriber, locationStore, meService,
        // authenticationService, singleDeviceService, userFinderService, policiesDataManager and
        // usageControlsApi. They must already be set when this method runs. A field that is still
        // null is passed to its factory as null, and assigning the field afterward does not reach
        // a factory that was already built.
        historyNetworking = i.d.b.b(historyNetworkingImpl);
        Provider<HistoryNetworking> historyNetworkingProvider = historyNetworking;
        // Copying a field into a local captures the provider the field holds right now. The
        // factory keeps that reference even if the field is reassigned later.
        Provider<IDataStore> dataStoreProvider = this.dataStore;
        Provider<ReactiveStore> reactiveStoreProvider = reactiveStore;
        Provider<EventSubscriber> eventSubscriberProvider = this.eventSubscriber;
        Provider<LocationStore> locationStoreProvider = locationStore;
        // The history data manager also takes dataStore, eventSubscriber and locationStore. None
        // of these are assigned in this method.
        historyDataManagerImpl = new HistoryDataManagerImpl_Factory(historyNetworkingProvider, dataStoreProvider, reactiveStoreProvider, eventSubscriberProvider, locationStoreProvider);
        historyDataManager = i.d.b.b(historyDataManagerImpl);
        Provider<HistoryDataManager> historyDataManagerProvider = historyDataManager;
        // Each feature is wired bottom-up: networking, then data manager, then service. Each
        // layer's factory takes the wrapped provider of the layer below. For history, that means
        // networking must be assigned before the data manager, and the data manager before the
        // service.
        historyServiceImpl = new HistoryServiceImpl_Factory(historyDataManagerProvider);
        historyService = i.d.b.b(historyServiceImpl);
        Provider<DnsActivityDataProvider> dnsActivityDataProviderProvider = this.dnsActivityDataProvider;
        dnsActivityServiceImpl = new DnsActivityServiceImpl_Factory(dnsActivityDataProviderProvider);
        // The DNS activity service depends only on dnsActivityDataProvider, which must be set
        // before this method runs.
        dnsActivityService = i.d.b.b(dnsActivityServiceImpl);
        Provider<AdminInfoDataManager> adminInfoDataManagerProvider = this.adminInfoDataManager;
        Provider<OverviewDataManager> overviewDataManagerProvider = this.overviewDataManager;
        // Locate ability depends only on the admin info and overview data managers. Neither is
        // assigned in this method.
        locateAbilityServiceImpl = new LocateAbilityServiceImpl_Factory(adminInfoDataManagerProvider, overviewDataManagerProvider);
        locateAbilityService = i.d.b.b(locateAbilityServiceImpl);
        Provider<Context> contextProvider = this.context;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider = this.currentGroupAndUserService;
        Provider<EventSubscriber> eventSubscriberProvider2 = this.eventSubscriber;
        Provider<EventPublisher> eventPublisherProvider = this.eventPublisher;
        Provider<OverviewDataManager> overviewDataManagerProvider2 = this.overviewDataManager;
        Provider<MeService> meServiceProvider = meService;
        Provider<FolderService> folderServiceProvider = this.folderService;
        Provider<AdminService> adminServiceProvider = this.adminService;
        // The battery service takes eight providers. All of them, including meService,
        // folderService and adminService, come from fields set before this method.
        batteryServiceImpl = new BatteryServiceImpl_Factory(contextProvider, currentGroupAndUserServiceProvider, eventSubscriberProvider2, eventPublisherProvider, overviewDataManagerProvider2, meServiceProvider, folderServiceProvider, adminServiceProvider);
        batteryService = i.d.b.b(batteryServiceImpl);
        // SharedPreferenceStoreImpl_Factory gets no dependencies here. Its shared InstanceHolder
        // instance is wrapped instead of building a new factory.
        sharedPreferenceStore = i.d.b.b(SharedPreferenceStoreImpl_Factory.InstanceHolder.INSTANCE);
        Provider<SharedPreferenceStore> sharedPreferenceStoreProvider = sharedPreferenceStore;
        userInteractionPersistenceServiceImpl = new UserInteractionPersistenceServiceImpl_Factory(sharedPreferenceStoreProvider);
        // This uses the sharedPreferenceStore wrapped just above. Moving it earlier would pass the
        // field's prior value.
        userInteractionPersistenceService = i.d.b.b(userInteractionPersistenceServiceImpl);
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider2 = this.currentGroupAndUserService;
        webAppDialogServiceImpl = new WebAppDialogServiceImpl_Factory(currentGroupAndUserServiceProvider2);
        webAppDialogService = i.d.b.b(webAppDialogServiceImpl);
        i.d.b.b(ChildDashboardPreferencesStoreImpl_Factory.InstanceHolder.INSTANCE);
        // Each of the three receiver-info factories takes only sdkReceiversModule. They depend on
        // nothing else in the graph, and this block is the only use of that parameter.
        batteryLevelReceiverInfo = new SdkReceiversModule_GenerateBatteryLevelReceiverDataFactory(sdkReceiversModule);
        broadcastReceiverInfoAlt = new SdkReceiversModule_GenerateLocationEventReceiverDataFactory(sdkReceiversModule);
        broadcastReceiverInfoAlt2 = new SdkReceiversModule_GenerateGeofenceEventReceiverDataFactory(sdkReceiversModule);
        // Three receiver-info providers are added to setBuilder.a below, in the order battery
        // level, location event, geofence event. Any further receiver must have its provider added
        // here before setBuilder.a() builds the set provider.
        i.d.f_2.b setBuilder = i.d.f_2.a(3, 0);
        Provider<BroadcastReceiverInfo> batteryLevelReceiverInfoProvider = batteryLevelReceiverInfo;
        setBuilder.a.add(batteryLevelReceiverInfoProvider);
        Provider<BroadcastReceiverInfo> broadcastReceiverInfoAltProvider = broadcastReceiverInfoAlt;
        setBuilder.a.add(broadcastReceiverInfoAltProvider);
        Provider<BroadcastReceiverInfo> broadcastReceiverInfoAlt2Provider = broadcastReceiverInfoAlt2;
        setBuilder.a.add(broadcastReceiverInfoAlt2Provider);
        broadcastReceiverInfoSet = setBuilder.a();
        Provider<Set<BroadcastReceiverInfo>> broadcastReceiverInfoSetProvider = broadcastReceiverInfoSet;
        // The registrar receives the set provider, not the individual receiver providers. It
        // therefore sees exactly what was added to setBuilder.a above.
        receiverRegistrarImpl = new ReceiverRegistrarImpl_Factory(broadcastReceiverInfoSetProvider);
        receiverRegistrar = i.d.b.b(receiverRegistrarImpl);
        Provider<CurrentGroupDataManager> currentGroupDataManagerProvider = this.currentGroupDataManager;
        Provider<ControlsService> controlsServiceProvider = this.controlsService;
        // Unlike most services here, onboardingServiceImpl holds the i.d.b.b result itself rather
        // than the bare *_Factory. Code that expects a factory instance in an *Impl field will not
        // find one for onboarding or pause internet.
        onboardingServiceImpl = i.d.b.b(new OnboardingServiceImpl_Factory(currentGroupDataManagerProvider, controlsServiceProvider));
        Provider<CurrentGroupDataManager> currentGroupDataManagerProvider2 = this.currentGroupDataManager;
        Provider<ControlsService> controlsServiceProvider2 = this.controlsService;
        Provider<FolderService> folderServiceProvider2 = this.folderService;
        // Pause internet takes the same current group and controls providers as onboarding, plus
        // folderService.
        pauseInternetServiceImpl = i.d.b.b(new PauseInternetServiceImpl_Factory(currentGroupDataManagerProvider2, controlsServiceProvider2, folderServiceProvider2));
        Provider<e0> e0DependencyProvider = this.e0Dependency;
        // Each gateway API is built in two layers. First a RetrofitApiModule factory is built over
        // e0Dependency, then an ApiModule factory takes apiModule plus the first layer's provider.
        // The networking factory receives the second layer, here notificationSettingsApi2, not the
        // first.
        this.notificationSettingsApi = i.d.b.b(new RetrofitApiModule_NotificationSettingsApiFactory(e0DependencyProvider));
        Provider<NotificationSettingsApi> notificationSettingsApiProvider = this.notificationSettingsApi;
        // apiModule is passed to every ApiModule_* factory in this method, and nowhere else.
        this.notificationSettingsApi2 = i.d.b.b(new ApiModule_NotificationSettingsApiFactory(apiModule, notificationSettingsApiProvider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider = this.accessTokenValidator;
        Provider<NotificationSettingsApi> notificationSettingsApi2Provider = this.notificationSettingsApi2;
        notificationSettingsNetworkingImpl = new NotificationSettingsNetworkingImpl_Factory(accessTokenValidatorProvider, notificationSettingsApi2Provider);
        // Networking factories take accessTokenValidator before the API provider. The same
        // validator field feeds the categories, screen time, mobile billing, emergency indicator
        // and location request wiring.
        this.notificationSettingsNetworking = i.d.b.b(notificationSettingsNetworkingImpl);
        Provider<NotificationSettingsNetworking> notificationSettingsNetworkingProvider = this.notificationSettingsNetworking;
        Provider<IDataStore> dataStoreProvider2 = this.dataStore;
        notificationSettingsDataManagerImpl = new NotificationSettingsDataManagerImpl_Factory(notificationSettingsNetworkingProvider, dataStoreProvider2);
        this.notificationSettingsDataManager = i.d.b.b(notificationSettingsDataManagerImpl);
        Provider<NotificationSettingsDataManager> notificationSettingsDataManagerProvider = this.notificationSettingsDataManager;
        notificationSettingsServiceImpl = new NotificationSettingsServiceImpl_Factory(notificationSettingsDataManagerProvider);
        notificationSettingsService = i.d.b.b(notificationSettingsServiceImpl);
        // The suggested upgrade service is also built from a shared InstanceHolder instance with
        // no dependencies passed.
        suggestedUpgradeService = i.d.b.b(SuggestedUpgradeServiceImpl_Factory.InstanceHolder.INSTANCE);
        Provider<e0> e0DependencyProvider2 = this.e0Dependency;
        this.upgradeConfigApi = i.d.b.b(new RetrofitApiModule_UpgradeConfigApiFactory(e0DependencyProvider2));
        Provider<UpgradeConfigApi> upgradeConfigApiProvider = this.upgradeConfigApi;
        this.upgradeConfigApi2 = i.d.b.b(new ApiModule_UpgradeConfigApiFactory(apiModule, upgradeConfigApiProvider));
        Provider<UpgradeConfigApi> upgradeConfigApi2Provider = this.upgradeConfigApi2;
        upgradeConfigNetworkingImpl = new UpgradeConfigNetworkingImpl_Factory(upgradeConfigApi2Provider);
        // The upgrade config chain runs API layers, then networking, then data manager, then
        // service. Unlike the notification settings networking above, upgrade config networking
        // takes no accessTokenValidator.
        this.upgradeConfigNetworking = i.d.b.b(upgradeConfigNetworkingImpl);
        Provider<UpgradeConfigNetworking> upgradeConfigNetworkingProvider = this.upgradeConfigNetworking;
        upgradeConfigDataManagerImpl = new UpgradeConfigDataManagerImpl_Factory(upgradeConfigNetworkingProvider);
        this.upgradeConfigDataManager = i.d.b.b(upgradeConfigDataManagerImpl);
        Provider<UpgradeConfigDataManager> upgradeConfigDataManagerProvider = this.upgradeConfigDataManager;
        Provider<ContextResourceProvider> contextResourceProviderProvider = this.contextResourceProvider;
        Provider<String> stringValueProvider = this.stringValue;
        // The raw Provider cast drops the type argument. As a result, the compiler does not check
        // that the constructor's expected provider type matches ContextResourceProvider, and a
        // mismatch would only show up at runtime when the provided value is used.
        upgradeConfigServiceImpl = new UpgradeConfigServiceImpl_Factory(upgradeConfigDataManagerProvider, (Provider) contextResourceProviderProvider, stringValueProvider);
        // The service also takes contextResourceProvider and stringValue, which are read from
        // fields not set in this method.
        upgradeConfigService = i.d.b.b(upgradeConfigServiceImpl);
        Provider<CurrentGroupDataManager> currentGroupDataManagerProvider3 = this.currentGroupDataManager;
        Provider<IDataStore> dataStoreProvider3 = this.dataStore;
        activeUserServiceImpl = new ActiveUserServiceImpl_Factory(currentGroupDataManagerProvider3, dataStoreProvider3);
        i.d.b.b(activeUserServiceImpl);
        Provider<Application> applicationProvider = this.application;
        Provider<AuthenticationService> authenticationServiceProvider = authenticationService;
        badRealmStateListenerImpl = new BadRealmStateListenerImpl_Factory(applicationProvider, authenticationServiceProvider);
        // The bad realm state listener takes application and authenticationService, both read from
        // fields not assigned here.
        badRealmStateListener = i.d.b.b(badRealmStateListenerImpl);
        Provider<SingleDeviceService> singleDeviceServiceProvider = singleDeviceService;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider3 = this.currentGroupAndUserService;
        Provider<UserFinderService> userFinderServiceProvider = userFinderService;
        Provider<EnrollmentStateManager> enrollmentStateManagerProvider = this.enrollmentStateManager;
        // The pair-all service reads four providers, all from fields assigned before this method.
        pairAllServiceImpl = new PairAllServiceImpl_Factory(singleDeviceServiceProvider, currentGroupAndUserServiceProvider3, userFinderServiceProvider, enrollmentStateManagerProvider);
        pairAllService = i.d.b.b(pairAllServiceImpl);
        Provider<e0> e0DependencyProvider3 = this.e0Dependency;
        // Field naming is reversed for categories. Here categoriesApi2 holds the RetrofitApiModule
        // layer and categoriesApi holds the ApiModule layer that networking uses. For notification
        // settings, upgrade config and mobile billing, the field ending in 2 is the outer layer
        // instead.
        this.categoriesApi2 = i.d.b.b(new RetrofitApiModule_CategoriesApiFactory(e0DependencyProvider3));
        Provider<CategoriesApi> categoriesApi2Provider = this.categoriesApi2;
        categoriesApi = i.d.b.b(new ApiModule_CategoriesApiFactory(apiModule, categoriesApi2Provider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider2 = this.accessTokenValidator;
        Provider<CategoriesApi> categoriesApiProvider = categoriesApi;
        Provider<IDataStore> dataStoreProvider4 = this.dataStore;
        categoriesNetworkingImpl = new CategoriesNetworkingImpl_Factory(accessTokenValidatorProvider2, categoriesApiProvider, dataStoreProvider4);
        categoriesNetworking = i.d.b.b(categoriesNetworkingImpl);
        Provider<CategoriesNetworking> categoriesNetworkingProvider = categoriesNetworking;
        Provider<IDataStore> dataStoreProvider5 = this.dataStore;
        categoriesDataManagerImpl = new CategoriesDataManagerImpl_Factory(categoriesNetworkingProvider, dataStoreProvider5);
        categoriesDataManager = i.d.b.b(categoriesDataManagerImpl);
        Provider<PoliciesDataManager> policiesDataManagerProvider = policiesDataManager;
        // categoriesDataManager is assigned just above. The policies wiring must stay after the
        // categories chain so it receives the wrapped provider and not a stale value.
        Provider<CategoriesDataManager> categoriesDataManagerProvider = categoriesDataManager;
        policiesServiceImpl = new PoliciesServiceImpl_Factory(policiesDataManagerProvider, categoriesDataManagerProvider);
        policiesService = i.d.b.b(policiesServiceImpl);
        Provider<PoliciesDataManager> policiesDataManagerProvider2 = policiesDataManager;
        // The language service depends only on policiesDataManager, which this method reads but
        // does not assign.
        languageServiceImpl = new LanguageServiceImpl_Factory(policiesDataManagerProvider2);
        languageService = i.d.b.b(languageServiceImpl);
        Provider<Application> applicationProvider2 = this.application;
        i.d.b.b(new DataStoresModule_ProvidesDataStoreFactory(dataStoresModule, applicationProvider2));
        Provider<SingleDeviceService> singleDeviceServiceProvider2 = singleDeviceService;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider4 = this.currentGroupAndUserService;
        Provider<UserFinderService> userFinderServiceProvider2 = userFinderService;
        // This is the only use of servicesModule. The enrollment manager takes the same
        // single-device, current group and user finder providers as pair-all, but without the
        // enrollment state manager.
        enrollmentManager = i.d.b.b(new ServicesModule_EnrollmentManagerFactory(servicesModule, singleDeviceServiceProvider2, currentGroupAndUserServiceProvider4, userFinderServiceProvider2));
        // The cellular data block data manager takes no dependencies here. The service built from
        // it depends on nothing else.
        cellularDataBlockDataManager = i.d.b.b(CellularDataBlockDataManagerImpl_Factory.InstanceHolder.INSTANCE);
        Provider<CellularDataBlockDataManager> cellularDataBlockDataManagerProvider = cellularDataBlockDataManager;
        cellularDataBlockServiceImpl = new CellularDataBlockServiceImpl_Factory(cellularDataBlockDataManagerProvider);
        cellularDataBlockService = i.d.b.b(cellularDataBlockServiceImpl);
        Provider<UsageControlsApi> usageControlsApiProvider = usageControlsApi;
        Provider<LimitConverter> limitConverterProvider = limitConverter;
        Provider<AccessTokenValidator> accessTokenValidatorProvider3 = this.accessTokenValidator;
        // BannerStatusStore_Factory is passed as the factory itself, not wrapped by i.d.b.b,
        // unlike the providers around it.
        BannerStatusStore_Factory bannerStatusStoreFactory = BannerStatusStore_Factory.InstanceHolder.INSTANCE;
        // The emergency indicator service gets usageControlsApi and limitConverter from fields not
        // assigned here.
        emergencyIndicatorServiceImpl = new EmergencyIndicatorServiceImpl_Factory(usageControlsApiProvider, limitConverterProvider, accessTokenValidatorProvider3, bannerStatusStoreFactory);
        emergencyIndicatorService = i.d.b.b(emergencyIndicatorServiceImpl);
        // The usage activity feature service is built from its shared InstanceHolder instance with
        // no dependencies passed.
        usageActivityFeatureService = i.d.b.b(UsageActivityFeatureServiceImpl_Factory.InstanceHolder.INSTANCE);
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider5 = this.currentGroupAndUserService;
        Provider<GroupsDataManager> groupsDataManagerProvider = this.groupsDataManager;
        groupDeletionServiceImpl = new GroupDeletionServiceImpl_Factory(currentGroupAndUserServiceProvider5, groupsDataManagerProvider);
        i.d.b.b(groupDeletionServiceImpl);
        Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider = singleDeviceNetworking;
        appListDataManagerImpl = new AppListDataManagerImpl_Factory(singleDeviceNetworkingProvider);
        // The app list data manager depends only on singleDeviceNetworking.
        appListDataManager = i.d.b.b(appListDataManagerImpl);
        Provider<AdminService> adminServiceProvider2 = this.adminService;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider6 = this.currentGroupAndUserService;
        Provider<MeService> meServiceProvider2 = meService;
        Provider<AppListDataManager> appListDataManagerProvider = appListDataManager;
        appListServiceImpl = new AppListServiceImpl_Factory(adminServiceProvider2, currentGroupAndUserServiceProvider6, meServiceProvider2, appListDataManagerProvider);
        i.d.b.b(appListServiceImpl);
        Provider<e0> e0DependencyProvider4 = this.e0Dependency;
        // For screen time reports, retrofitScreenTimeReportApi is the inner layer.
        // screenTimeReportApi is the layer that gets passed to networking.
        retrofitScreenTimeReportApi = i.d.b.b(new RetrofitApiModule_ScreenTimeReportApiFactory(e0DependencyProvider4));
        Provider<ScreenTimeReportApi> retrofitScreenTimeReportApiProvider = retrofitScreenTimeReportApi;
        screenTimeReportApi = i.d.b.b(new ApiModule_ScreenTimeReportApiFactory(apiModule, retrofitScreenTimeReportApiProvider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider4 = this.accessTokenValidator;
        Provider<ScreenTimeReportApi> screenTimeReportApiProvider = screenTimeReportApi;
        // create() is called separately for screen time and for location request networking. Each
        // result is passed to only that one factory.
        ConverterFactory_Factory factory = ConverterFactory_Factory.create();
        screenTimeReportNetworkingImpl = new ScreenTimeReportNetworkingImpl_Factory(accessTokenValidatorProvider4, screenTimeReportApiProvider, factory);
        screenTimeReportNetworking = i.d.b.b(screenTimeReportNetworkingImpl);
        Provider<ScreenTimeReportNetworking> screenTimeReportNetworkingProvider = screenTimeReportNetworking;
        Provider<IDataStore> dataStoreProvider6 = this.dataStore;
        screenTimeReportDataManagerImpl = new ScreenTimeReportDataManagerImpl_Factory(screenTimeReportNetworkingProvider, dataStoreProvider6);
        screenTimeReportDataManager = i.d.b.b(screenTimeReportDataManagerImpl);
        Provider<ScreenTimeReportDataManager> screenTimeReportDataManagerProvider = screenTimeReportDataManager;
        screenTimeReportServiceImpl = new ScreenTimeReportServiceImpl_Factory(screenTimeReportDataManagerProvider);
        screenTimeReportService = i.d.b.b(screenTimeReportServiceImpl);
        Provider<e0> e0DependencyProvider5 = this.e0Dependency;
        this.mobileBillingApi = i.d.b.b(new RetrofitApiModule_MobileBillingApiFactory(e0DependencyProvider5));
        Provider<MobileBillingApi> mobileBillingApiProvider = this.mobileBillingApi;
        this.mobileBillingApi2 = i.d.b.b(new ApiModule_MobileBillingApiFactory(apiModule, mobileBillingApiProvider));
        Provider<AccessTokenValidator> accessTokenValidatorProvider5 = this.accessTokenValidator;
        Provider<MobileBillingApi> mobileBillingApi2Provider = this.mobileBillingApi2;
        // Mobile billing follows the same pattern as notification settings. mobileBillingApi is
        // the RetrofitApiModule layer and mobileBillingApi2 is the one passed to networking.
        mobileBillingNetworkingImpl = new MobileBillingNetworkingImpl_Factory(accessTokenValidatorProvider5, mobileBillingApi2Provider);
        this.mobileBillingNetworking = i.d.b.b(mobileBillingNetworkingImpl);
        Provider<MobileBillingNetworking> mobileBillingNetworkingProvider = this.mobileBillingNetworking;
        mobileBillingDataManagerImpl = new MobileBillingDataManagerImpl_Factory(mobileBillingNetworkingProvider);
        this.mobileBillingDataManager = i.d.b.b(mobileBillingDataManagerImpl);
        Provider<MobileBillingDataManager> mobileBillingDataManagerProvider = this.mobileBillingDataManager;
        Provider<ContextResourceProvider> contextResourceProviderProvider2 = this.contextResourceProvider;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider7 = this.currentGroupAndUserService;
        // This uses the same raw cast as the upgrade config service, so the provider's element
        // type is not checked at compile time.
        mobileBillingServiceImpl = new MobileBillingServiceImpl_Factory(mobileBillingDataManagerProvider, (Provider) contextResourceProviderProvider2, currentGroupAndUserServiceProvider7);
        i.d.b.b(mobileBillingServiceImpl);
        Provider<FolderService> folderServiceProvider3 = this.folderService;
        Provider<AdminService> adminServiceProvider3 = this.adminService;
        Provider<FeaturesService> featuresServiceProvider = this.featuresService;
        Provider<EnrollmentStateManager> enrollmentStateManagerProvider2 = this.enrollmentStateManager;
        homeNetworkEnrollmentServiceImpl = new HomeNetworkEnrollmentServiceImpl_Factory(folderServiceProvider3, adminServiceProvider3, featuresServiceProvider, enrollmentStateManagerProvider2);
        // Home network enrollment reads folderService, adminService, featuresService and
        // enrollmentStateManager. All four must be set before this method runs.
        homeNetworkEnrollmentService = i.d.b.b(homeNetworkEnrollmentServiceImpl);
        Provider<AccessTokenValidator> accessTokenValidatorProvider6 = this.accessTokenValidator;
        ConverterFactory_Factory factory1 = ConverterFactory_Factory.create();
        Provider<LocateApi> locateApi2Provider = this.locateApi2;
        Provider<LocationStore> locationStoreProvider2 = locationStore;
        Provider<LocationAnalytics> locationAnalyticsProvider = this.locationAnalytics;
        // MapEvents_Factory and ChildEvents_Factory are passed as their shared instances directly,
        // not wrapped by i.d.b.b.
        MapEvents_Factory mapEventsFactory = MapEvents_Factory.InstanceHolder.INSTANCE;
        ChildEvents_Factory childEventsFactory = ChildEvents_Factory.InstanceHolder.INSTANCE;
        Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider = this.analyticsPropertiesService;
        // This factory takes eight arguments. Three of them (converter factory, map events, child
        // events) are factory instances rather than fields. locateApi2, locationAnalytics and
        // analyticsPropertiesService must be set before this method.
        locationRequestNetworkingImpl = new LocationRequestNetworkingImpl_Factory(accessTokenValidatorProvider6, factory1, locateApi2Provider, locationStoreProvider2, locationAnalyticsProvider, mapEventsFactory, childEventsFactory, analyticsPropertiesServiceProvider);
        this.locationRequestNetworking = i.d.b.b(locationRequestNetworkingImpl);
        Provider<LocationStore> locationStoreProvider3 = locationStore;
        Provider<LocationRequestNetworking> locationRequestNetworkingProvider = this.locationRequestNetworking;
        // This factory takes locationStore first and networking second, the reverse of the order
        // used for the history data manager's networking and store arguments.
        locationRequestDataManagerImpl = new LocationRequestDataManagerImpl_Factory(locationStoreProvider3, locationRequestNetworkingProvider);
        this.locationRequestDataManager = i.d.b.b(locationRequestDataManagerImpl);
        Provider<LocationRequestDataManager> locationRequestDataManagerProvider = this.locationRequestDataManager;
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider8 = this.currentGroupAndUserService;
        Provider<OverviewService> overviewServiceProvider = overviewService;
        Provider<LocationStore> locationStoreProvider4 = locationStore;
        Provider<LocalDeviceLocationStateService> localDeviceLocationStateServiceProvider = this.localDeviceLocationStateService;
        // The location request service also reads overviewService and
        // localDeviceLocationStateService. Both must be assigned before this method runs.
        locationRequestServiceImpl = new LocationRequestServiceImpl_Factory(locationRequestDataManagerProvider, currentGroupAndUserServiceProvider8, overviewServiceProvider, locationStoreProvider4, localDeviceLocationStateServiceProvider);
        locationRequestService = i.d.b.b(locationRequestServiceImpl);
        // historyService is assigned earlier in this method. If this block moved above the history
        // wiring, the factory would receive whatever the field held before, possibly null.
        Provider<HistoryService> historyServiceProvider = historyService;
        checkInRecordServiceImpl = new CheckInRecordServiceImpl_Factory(historyServiceProvider);
        // Check-in records share the historyService provider with the rest of the graph rather
        // than building a second history chain.
        checkInRecordService = i.d.b.b(checkInRecordServiceImpl);
        Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider9 = this.currentGroupAndUserService;
        Provider<MeService> meServiceProvider3 = meService;
        Provider<EventPublisher> eventPublisherProvider2 = this.eventPublisher;
        // Check-in acknowledge takes the same eventPublisher provider that the battery service
        // receives.
        checkinAcknowledgeServiceImpl = new CheckinAcknowledgeServiceImpl_Factory(currentGroupAndUserServiceProvider9, meServiceProvider3, eventPublisherProvider2);
        checkinAcknowledgeService = i.d.b.b(checkinAcknowledgeServiceImpl);
    }
}
