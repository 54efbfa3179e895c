package com.fenlazo.locator.app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter;
import com.fenlazo.cni.verizon.contacts.dagger.ContactsApiModule;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.LocalyticsListeners;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserServiceImpl;
import com.fenlazo.locator.bizlogic.EndpointProtectionService;
import com.fenlazo.locator.bizlogic.ShippingInfoService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService;
import com.fenlazo.locator.bizlogic.apptentive.impl.ApptentiveServiceImpl;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.UnifiedDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.controls.PauseInternetService;
import com.fenlazo.locator.bizlogic.controls.impl.PauseInternetServiceImpl;
import com.fenlazo.locator.bizlogic.dagger.CommonProjectInitializerModule;
import com.fenlazo.locator.bizlogic.dagger.ContextModule;
import com.fenlazo.locator.bizlogic.dagger.GeocoderModule;
import com.fenlazo.locator.bizlogic.dagger.GeospatialModule;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkHandler;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.bizlogic.feedback.FeedbackServiceImpl;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.location.NetworkLocateService;
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService;
import com.fenlazo.locator.bizlogic.location.impl.RecentlySentLocationCache;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.realm.BadRealmStateListener;
import com.fenlazo.locator.bizlogic.receivers.impl.SdkReceiversModule;
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeService;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserCreationService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserCreationService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.ApptentiveDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.impl.ApptentiveDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ControlsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentGroupDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentUserDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.FolderDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.impl.ParentPubNubSubscribeProvider;
import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitModule;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.DataStoresModule;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.presentation.addfm.services.AddFMService;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DefaultSubscriptionBannerInteractor;
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.SubscriptionBannerInteractor;
import com.fenlazo.locator.presentation.notification.ApptentivePopupNotification;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.NotificationModule;
import com.fenlazo.locator.presentation.settings.about.AboutItemsProvider;
import com.fenlazo.locator.presentation.settings.about.di.VerizonAboutModule;
import com.fenlazo.locator.presentation.settings.managefamily.FlavoredManageFamilyInteractor;
import com.fenlazo.locator.presentation.splash.PostSplashActionResolver;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.pairall.PairAllService;
import com.fenlazo.scheduledjob.ScheduledJobLoggedInRunner;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import n.a0;

import q.e0;

/**
 * Object graph for the Verizon parent app. Most getters return the matching provider's get(), so
 * whether repeated calls share an instance is decided by that provider's wiring, not by the
 * getter. A few getters bypass providers: getAboutItemsProvider calls its module directly,
 * getSubscriptionBannerInteractor constructs a new object, and the two scheduled-job getters
 * return fixed empty sets.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {

    /**
     * Provider fields are not final because they are assigned in the initializer methods called
     * from the constructor. Java allows a final field to be assigned only directly in a
     * constructor or initializer. Getters call get() on them without null checks, so every field a
     * getter reads must be set before the constructor returns.
     */
    public Provider<LocalyticsListeners> localyticsListenersProvider;

    public Provider<PairingActionResolver> pairingActionResolverProvider;

    public Provider<ContactSyncService> contactSyncServiceProvider;

    public Provider<ContactSyncStatusNetworking> contactSyncStatusNetworkingProvider;

    public Provider<GeofencePublisherService> geofencePublisherServiceProvider;

    public Provider<SingleDeviceService> singleDeviceServiceProvider;

    public Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider;

    public Provider<FilterSortUserService> filterSortUserServiceProvider;

    public Provider<FirstSeenService> firstSeenServiceProvider;

    public Provider<DnsActivityService> dnsActivityServiceProvider;

    public Provider<ShippingInfoService> shippingInfoServiceProvider;

    public Provider<LimitsService> limitsServiceProvider;

    public Provider<OnboardingActionService> onboardingActionServiceProvider;

    public Provider<UserImageService> userImageServiceProvider;

    public Provider<LocationPublisherService> locationPublisherServiceProvider;

    public Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherServiceProvider;

    public Provider<BatteryService> batteryServiceProvider;

    public Provider<CanAddUserService> canAddUserServiceProvider;

    public Provider<ProfileImageGetterImpl> profileImageGetterImplProvider;

    public Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;

    public Provider<DirectPairService> directPairServiceProvider;

    public Provider<Navigator> navigatorProvider;

    public Provider<WebAppDialogService> webAppDialogServiceProvider;

    public Provider<TosService> tosServiceProvider;

    public Provider<AttributionUtils> attributionUtilsProvider;

    public Provider<PubNubCryptoService> pubNubCryptoServiceProvider;

    public Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;

    /**
     * FoldersApi has two provider fields, this one and foldersApiProvider2. They are separate
     * fields, so keep them distinct when rewiring.
     */
    public Provider<FoldersApi> foldersApiProvider;

    public Provider<ApptentiveNetworking> apptentiveNetworkingProvider;

    public Provider<FoldersApi> foldersApiProvider2;

    public Provider<ApptentiveDataManagerImpl> apptentiveDataManagerImplProvider;

    /**
     * GroupsApi also has two provider fields, this one and groupsApiProvider2, which are held
     * separately.
     */
    public Provider<GroupsApi> groupsApiProvider;

    public Provider<ApptentiveDataManager> apptentiveDataManagerProvider;

    public Provider<PauseInternetServiceImpl> pauseInternetServiceImplProvider;

    public Provider<GroupsApi> groupsApiProvider2;

    public Provider<ApptentiveServiceImpl> apptentiveServiceImplProvider;

    public Provider<FolderNetworkingImpl> folderNetworkingImplProvider;

    public Provider<ApptentiveService> apptentiveServiceProvider;

    public Provider<LocationStateSubscriberService> locationStateSubscriberServiceProvider;

    public Provider<FolderNetworking> folderNetworkingProvider;

    public Provider<NotificationManager> notificationManagerProvider;

    /**
     * Context has two provider fields. getContext returns from contextProvider, not from this one.
     */
    public Provider<Context> contextProvider2;

    public Provider<NotificationChannels> notificationChannelsProvider;

    public Provider<EventPublisher> eventPublisherProvider;

    public Provider<ContextResourceProvider> contextResourceProviderProvider;

    public Provider<ApptentivePopupNotification> apptentivePopupNotificationProvider;

    public Provider<FolderDataManagerImpl> folderDataManagerImplProvider;

    public Provider<FeedbackServiceImpl> feedbackServiceImplProvider;

    public Provider<AdminService> adminServiceProvider;

    /**
     * This is the Context provider that getContext reads.
     */
    public Provider<Context> contextProvider;

    public Provider<FolderDataManager> folderDataManagerProvider;

    public Provider<FeedbackService> feedbackServiceProvider;

    public Provider<Application> applicationProvider;

    public Provider<OverviewDataManagerImpl> overviewDataManagerImplProvider;

    public Provider<FolderServiceImpl> folderServiceImplProvider;

    public Provider<LocalDeviceLocationStateService> localDeviceLocationStateServiceProvider;

    public Provider<HomeNetworkEnrollmentService> homeNetworkEnrollmentServiceProvider;

    public Provider<OptimizelyNetworkingImpl> optimizelyNetworkingImplProvider;

    public Provider<OverviewDataManager> overviewDataManagerProvider;

    public Provider<FolderService> folderServiceProvider;

    public Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

    public Provider<SuggestedUpgradeService> suggestedUpgradeServiceProvider;

    public Provider<OptimizelyNetworking> optimizelyNetworkingProvider;

    public Provider<CurrentGroupDataManagerImpl> currentGroupDataManagerImplProvider;

    /**
     * ControlsApi has two provider fields, this one and controlsApiProvider2, which are held
     * separately.
     */
    public Provider<ControlsApi> controlsApiProvider;

    public Provider<LocationStreamController> locationStreamControllerProvider;

    public Provider<IDataStore> dataStoreProvider;

    public Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;

    public Provider<ControlsApi> controlsApiProvider2;

    public Provider<DnsSummaryService> dnsSummaryServiceProvider;

    public Provider<InMemoryTokenStore> inMemoryTokenStoreProvider;

    public Provider<CurrentUserDataManagerImpl> currentUserDataManagerImplProvider;

    public Provider<ControlsNetworkingImpl> controlsNetworkingImplProvider;

    public Provider<TokensStoreImpl> tokensStoreImplProvider;

    public Provider<CurrentUserDataManager> currentUserDataManagerProvider;

    public Provider<ControlsDataManagerImpl> controlsDataManagerImplProvider;

    public Provider<WebAppUpdatedConsentsService> webAppUpdatedConsentsServiceProvider;

    public Provider<AppUpdateNotifier> appUpdateNotifierProvider;

    public Provider<TokensStore> tokensStoreProvider;

    public Provider<CurrentGroupAndUserServiceImpl> currentGroupAndUserServiceImplProvider;

    public Provider<ControlsServiceImpl> controlsServiceImplProvider;

    public Provider<GeofenceEventFilter> geofenceEventFilterProvider;

    public Provider<Gson> gsonProvider;

    public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

    public Provider<ControlsService> controlsServiceProvider;

    public Provider<LogoutHandler> logoutHandlerProvider;

    public Provider<RecentlySentLocationCache> recentlySentLocationCacheProvider;

    public Provider<a0> httpClientProvider;

    public Provider<SubscriptionApi> subscriptionApiProvider;

    public Provider<UnifiedDeviceServiceImpl> unifiedDeviceServiceImplProvider;

    public Provider<AccessTokenValidator> accessTokenValidatorProvider;

    public Provider<AnalyticsPropertiesService> analyticsPropertiesServiceProvider;

    public Provider<VerizonUserCreationService> verizonUserCreationServiceProvider;

    public Provider<e0> retrofitProvider;

    public Provider<BadRealmStateListener> badRealmStateListenerProvider;

    public Provider<NewFeatureService> newFeatureServiceProvider;

    public Provider<AppVersionPublisherService> appVersionPublisherServiceProvider;

    public Provider<UsageControlsContactsService> usageControlsContactsServiceProvider;

    public Provider<AddFMService> addFMServiceProvider;

    /**
     * Kept as a field because getAboutItemsProvider calls it directly on each request instead of
     * going through a provider.
     */
    public final VerizonAboutModule verizonAboutModule;

    public final PreferenceFileModule preferenceFileModule;

    public final CommonProjectInitializerModule commonProjectInitializerModule;

    @Override
    public e0 getRetrofit() {
        // Returns whatever retrofitProvider yields. Whether each call gives the same instance
        // depends on how that provider is wired.
        return retrofitProvider.get();
    }

    @Override
    public LocationStateSubscriberService getLocationStateSubscriberService() {
        // Like the other provider-backed getters, this hands out retrofit-independent results
        // straight from its provider's get() with no extra checks.
        return locationStateSubscriberServiceProvider.get();
    }

    @Override
    public CurrentGroupAndUserService getCurrentGroupAndUserService() {
        return currentGroupAndUserServiceProvider.get();
    }

    @Override
    public PauseInternetService getPauseInternetService() {
        // The interface is served straight from the implementation's provider. Lookups of
        // PauseInternetService and of PauseInternetServiceImpl go through the same
        // pauseInternetServiceImplProvider and share whatever scoping it has.
        return pauseInternetServiceImplProvider.get();
    }

    @Override
    public LocalDeviceLocationStateService getLocalDeviceLocationStateService() {
        return localDeviceLocationStateServiceProvider.get();
    }

    @Override
    public EnrollmentStateManager getEnrollmentStateManager() {
        return enrollmentStateManagerProvider.get();
    }

    @Override
    public UsageControlsContactsService getUsageControlsContactsService() {
        return usageControlsContactsServiceProvider.get();
    }

    @Override
    public UserCreationService getUserCreationService() {
        // UserCreationService is always satisfied by the Verizon-specific implementation's
        // provider. Changing the implementation means rewiring verizonUserCreationServiceProvider,
        // not only this return type.
        return verizonUserCreationServiceProvider.get();
    }

    @Override
    public FeedbackService getFeedbackService() {
        return feedbackServiceProvider.get();
    }

    @Override
    public UserImageService getUserImageService() {
        return userImageServiceProvider.get();
    }

    @Override
    public PubNubCryptoService getPubNubCryptoService() {
        return pubNubCryptoServiceProvider.get();
    }

    @Override
    public OnboardingActionService getOnboardingActionService() {
        return onboardingActionServiceProvider.get();
    }

    @Override
    public HomeNetworkEnrollmentService getHomeNetworkEnrollmentService() {
        return homeNetworkEnrollmentServiceProvider.get();
    }

    @Override
    public LocationPublisherService getLocationPublisherService() {
        return locationPublisherServiceProvider.get();
    }

    @Override
    public AdminService getAdminService() {
        return adminServiceProvider.get();
    }

    @Override
    public BadRealmStateListener getBadRealmStateListener() {
        return badRealmStateListenerProvider.get();
    }

    @Override
    public SuggestedUpgradeService getSuggestedUpgradeService() {
        return suggestedUpgradeServiceProvider.get();
    }

    @Override
    public Navigator getNavigator() {
        return navigatorProvider.get();
    }

    @Override
    public BatteryService getBatteryService() {
        return batteryServiceProvider.get();
    }

    @Override
    public ShippingInfoService getShippingInfoService() {
        return shippingInfoServiceProvider.get();
    }

    @Override
    public SingleDeviceService getSingleDeviceService() {
        return singleDeviceServiceProvider.get();
    }

    @Override
    public ControlsService getControlsService() {
        return controlsServiceProvider.get();
    }

    @Override
    public AddFMService getAddFMService() {
        return addFMServiceProvider.get();
    }

    @Override
    public AttributionUtils getAttributionUtils() {
        return attributionUtilsProvider.get();
    }

    @Override
    public WebAppDialogService getWebAppDialogService() {
        return webAppDialogServiceProvider.get();
    }

    @Override
    public ContactSyncStatusNetworking getContactSyncStatusNetworking() {
        return contactSyncStatusNetworkingProvider.get();
    }

    @Override
    public DnsSummaryService getDnsSummaryService() {
        return dnsSummaryServiceProvider.get();
    }

    @Override
    public PairingActionResolver getPairingActionResolver() {
        return pairingActionResolverProvider.get();
    }

    @Override
    public FirstSeenService getFirstSeenService() {
        return firstSeenServiceProvider.get();
    }

    @Override
    public NewFeatureService getNewFeatureService() {
        return newFeatureServiceProvider.get();
    }

    @Override
    public AnalyticsPropertiesService getAnalyticsPropertiesService() {
        return analyticsPropertiesServiceProvider.get();
    }

    @Override
    public LocalyticsListeners getLocalyticsListeners() {
        return localyticsListenersProvider.get();
    }

    @Override
    public AppVersionPublisherService getAppVersionPublisherService() {
        return appVersionPublisherServiceProvider.get();
    }

    @Override
    public RecentlySentLocationCache getRecentlySentLocationCache() {
        return recentlySentLocationCacheProvider.get();
    }

    @Override
    public VzwSubscriptionService getVzwSubscriptionService() {
        return vzwSubscriptionServiceProvider.get();
    }

    @Override
    public TosService getTosService() {
        return tosServiceProvider.get();
    }

    @Override
    public WebAppUpdatedConsentsService getWebAppUpdatedConsentsService() {
        return webAppUpdatedConsentsServiceProvider.get();
    }

    @Override
    public AnalyticsEventsTracker getAnalyticsEventsTracker() {
        return analyticsEventsTrackerProvider.get();
    }

    @Override
    public LogoutHandler getLogoutHandler() {
        return logoutHandlerProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ContactSyncService getContactSyncService() {
        return contactSyncServiceProvider.get();
    }

    @Override
    public LimitsService getLimitsService() {
        return limitsServiceProvider.get();
    }

    @Override
    public LocationStreamController getLocationStreamController() {
        return locationStreamControllerProvider.get();
    }

    @Override
    public BurgerSpecificAnalytics getBurgerSpecificAnalytics() {
        return burgerSpecificAnalyticsProvider.get();
    }

    @Override
    public FolderService getFolderService() {
        return folderServiceProvider.get();
    }

    @Override
    public GeofenceEventFilter getGeofenceEventFilter() {
        return geofenceEventFilterProvider.get();
    }

    @Override
    public Set<ScheduledJobLoggedInRunner> getLoggedInScheduledJobRunners() {
        // Always the immutable empty set from Collections, so no logged-in scheduled job runners
        // are bound here. Callers must not add to it, because the set rejects modification.
        return Collections.emptySet();
    }

    @Override
    public DnsActivityService getDnsActivityService() {
        return dnsActivityServiceProvider.get();
    }

    @Override
    public GeofencePublisherService getGeofencePublisherService() {
        return geofencePublisherServiceProvider.get();
    }

    @Override
    public DirectPairService getDirectPairService() {
        return directPairServiceProvider.get();
    }

    @Override
    public AppUpdateNotifier getAppUpdateNotifier() {
        return appUpdateNotifierProvider.get();
    }

    @Override
    public EventPublisher getEventPublisher() {
        return eventPublisherProvider.get();
    }

    @Override
    public FlavoredManageFamilyInteractor getFlavoredManageFamilyInteractor() {
        // This binding has no provider field, and every call goes through
        // getVerizonManageFamilyInteractor. Whether callers share an instance is decided by that
        // method, not here.
        return getVerizonManageFamilyInteractor();
    }

    @Override
    public ProfileImageGetter getProfileImageGetter() {
        return profileImageGetterImplProvider.get();
    }

    @Override
    public PickMeUpLocationPublisherService getPickMeUpLocationPublisherService() {
        return pickMeUpLocationPublisherServiceProvider.get();
    }

    @Override
    public CanAddUserService getCanAddUserService() {
        return canAddUserServiceProvider.get();
    }

    @Override
    public FilterSortUserService getFilterSortUserService() {
        return filterSortUserServiceProvider.get();
    }

    @Override
    public NetworkLocateService getNetworkLocateService() {
        return networkLocateServiceProvider.get();
    }

    @Override
    public PostSplashActionResolver getPostSplashActionResolver() {
        // This binding has no provider field, and every call goes through
        // getDefaultPostSplashActionResolver. Instance sharing is decided by that method.
        return getDefaultPostSplashActionResolver();
    }

    @Override
    public PairAllService getPairAllService() {
        return pairAllServiceProvider.get();
    }

    @Override
    public CurrentGroupDataManager getCurrentGroupDataManager() {
        return currentGroupDataManagerProvider.get();
    }

    @Override
    public EndpointProtectionService getEndpointProtectionService() {
        return endpointProtectionServiceProvider.get();
    }

    @Override
    public ContactSyncStatusService getContactSyncStatusService() {
        return contactSyncStatusServiceProvider.get();
    }

    @Override
    public ResourceProvider getResourceProvider() {
        // ResourceProvider is reached through getContextResourceProvider, while the concrete
        // ContextResourceProvider also has its own field, contextResourceProviderProvider. Keep
        // the two paths in agreement when rewiring either one.
        return getContextResourceProvider();
    }

    @Override
    public AboutItemsProvider getAboutItemsProvider() {
        // No provider field caches this binding. The module method runs again on every call, so
        // whether callers share one AboutItemsProvider depends entirely on what verizonAboutModule
        // returns each time.
        AboutItemsProvider provider = verizonAboutModule.provideAboutItemsProvider();
        // The result is passed through the not-null check, with this message, before it is
        // returned, because the @Provides method is not declared @Nullable. Keep that check if the
        // module method or its annotation changes.
        WhereUtil.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }

    @Override
    public ContactsService getContactsService() {
        return contactsServiceProvider.get();
    }

    @Override
    public UsageActivityFeatureService getUsageActivityFeatureService() {
        return usageActivityFeatureServiceProvider.get();
    }

    @Override
    public TimezonesListService getTimezonesListService() {
        // TimezonesListService is served from the implementation's provider, so both types share
        // that provider's scoping.
        return timezonesListServiceImplProvider.get();
    }

    @Override
    public PremiumService getPremiumService() {
        return premiumServiceProvider.get();
    }

    @Override
    public PlaceMatcherService getPlaceMatcherService() {
        return placeMatcherServiceProvider.get();
    }

    @Override
    public UnifiedDeviceService getUnifiedDeviceService() {
        return unifiedDeviceServiceProvider.get();
    }

    @Override
    public ABExperimentService getABExperimentService() {
        return abExperimentServiceProvider.get();
    }

    @Override
    public DeepLinkHandler getDeepLinkHandler() {
        // DeepLinkHandler is always answered by the parent deep link handler's provider.
        return parentDeepLinkHandlerProvider.get();
    }

    @Override
    public Set<ScheduledJobLoggedInRunner> getExtraLoggedInScheduledJobRunners() {
        // Also always the immutable empty set. The same rules apply as for
        // getLoggedInScheduledJobRunners, and the two getters do not share entries.
        return Collections.emptySet();
    }

    @Override
    public FirstTermsService getFirstTermsService() {
        return firstTermsServiceProvider.get();
    }

    @Override
    public HistoryService getHistoryService() {
        return historyServiceProvider.get();
    }

    @Override
    public SubscriptionBannerInteractor getSubscriptionBannerInteractor() {
        // A new instance is built on every call, with no provider or module involved. Two calls
        // never return the same object, so any state it holds is not shared between callers.
        return new DefaultSubscriptionBannerInteractor();
    }

    /**
     * Private, so instances are only created from inside this class. Two different
     * RetrofitApiModule types are taken. The contacts one is written with its full package name
     * because the other is imported under the same simple name, and the two must not be swapped.
     */
    private DaggerVerizonParentAppComponent(ApiModule apiModuleParam, RetrofitApiModule retrofitApiModuleParam, RetrofitModule retrofitModuleParam, GsonModule gsonModuleParam, ServicesModule servicesModuleParam, ContextModule contextModuleParam, DataStoresModule dataStoresModuleParam, PreferenceFileModule preferenceFileModuleParam, OkHttpModule okHttpModuleParam, NotificationModule notificationModuleParam, GeocoderModule geocoderModuleParam, GeospatialModule geospatialModuleParam, NavigationModule navigationModuleParam, SdkReceiversModule sdkReceiversModuleParam, CommonProjectInitializerModule commonProjectInitializerModuleParam, ParentPubNubSubscribeProvider parentPubNubSubscribeProviderParam, ParentProjectInitializerModule parentProjectInitializerModuleParam, ContactsApiModule contactsApiModuleParam, com.fenlazo.cni.verizon.contacts.dagger.RetrofitApiModule retrofitApiModuleParam2, VerizonAboutModule verizonAboutModuleParam, AvailableResourceLanguagesModule availableResourceLanguagesModuleParam) {

        // The three modules kept in fields are stored before any wiring step runs.
        // verizonAboutModule is read again on every getAboutItemsProvider call.
        this.verizonAboutModule = verizonAboutModuleParam;
        this.preferenceFileModule = preferenceFileModuleParam;
        this.commonProjectInitializerModule = commonProjectInitializerModuleParam;
        this.parentProjectInitializerModule = parentProjectInitializerModuleParam;
        // Provider wiring is split over several initializer methods
        initialize(apiModuleParam, gsonModuleParam, servicesModuleParam, contextModuleParam, preferenceFileModuleParam, okHttpModuleParam);
        initializeNotificationProviders(apiModuleParam, notificationModuleParam, geospatialModuleParam);
        wireDependencies(apiModuleParam, retrofitModuleParam, servicesModuleParam, contextModuleParam, dataStoresModuleParam, preferenceFileModuleParam, parentPubNubSubscribeProviderParam);
        // This step receives the contacts RetrofitApiModule (retrofitApiModuleParam2), not the one
        // imported at the top of the file.
        initializeProviders(apiModuleParam, preferenceFileModuleParam, geocoderModuleParam, contactsApiModuleParam, retrofitApiModuleParam2);
        // This step also gets the contacts RetrofitApiModule, along with the only use of
        // availableResourceLanguagesModuleParam.
        configureBindings(apiModuleParam, servicesModuleParam, geocoderModuleParam, navigationModuleParam, contactsApiModuleParam, retrofitApiModuleParam2, availableResourceLanguagesModuleParam);
        initializeReceiverProviders(apiModuleParam, servicesModuleParam, dataStoresModuleParam, sdkReceiversModuleParam);
        // This is the final step, and the only one given retrofitApiModuleParam. Each step
        // receives only the modules it uses, so a new binding that needs a module must have that
        // module added to the step that wires it.
        configureProviders(apiModuleParam, retrofitApiModuleParam, preferenceFileModuleParam);
    }
}
