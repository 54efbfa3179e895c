package com.fenlazo.locator.app.di;

import android.content.Context;
import android.content.SharedPreferences;
import com.fenlazo.ActivationFlagsService;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity_v2.WebAppActivityV2Initializer;
import com.fenlazo.cni.activity_v2.analytics.AnalyticsService;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.contentfiltering.screens.pair.PairingJobCreator;
import com.fenlazo.cni.noteworthyevents.NoteworthyEventsInitializer;
import com.fenlazo.cni.noteworthyevents.bizlogic.NoteworthyEventsEnablingService;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.analytics.ExternalAnalyticsService;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import com.fenlazo.locator.bizlogic.BatteryLevelJobCreator;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.DiagnosticsDisableJobCreator;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.PushTokenRegisterJobCreator;
import com.fenlazo.locator.bizlogic.RegisterGeofenceJobCreator;
import com.fenlazo.locator.bizlogic.ReportDeviceParametersJobCreator;
import com.fenlazo.locator.bizlogic.SystemInfoServiceImpl;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.auth.AuthenticationService;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.controls.OnboardingService;
import com.fenlazo.locator.bizlogic.controls.impl.OnboardingServiceImpl;
import com.fenlazo.locator.bizlogic.dagger.CommonProjectInitializerModule;
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl;
import com.fenlazo.locator.bizlogic.language.LanguageService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.media.impl.FenlaZoImageStorageProvider;
import com.fenlazo.locator.bizlogic.notifications.AppStartNotificationPermissionChecker;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockJobCreator;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.screentime.ScreenTimeReportService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserDeletionService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserNotificationsService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.bizlogic.user.impl.UserFinderServiceImpl;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.locator.data.manager.impl.AuthenticationDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.SingleDeviceDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.network.pubsub.EventSubscriber;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.locator.data.network.rest.LimitsNetworking;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.SingleDeviceNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;
import com.fenlazo.locator.data.stores.LocationHistoryStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.NoOpKidsPlanUnlimitedDataStoreImpl;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideFeatureDebugStoreFactory;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.data.stores.impl.CurrentGroupStoreImpl;
import com.fenlazo.locator.data.stores.impl.CurrentUserStoreImpl;
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.BottomNavigationItemMapper;
import com.fenlazo.locator.presentation.maintabs.home.fab.DefaultFabClickHandler;
import com.fenlazo.locator.presentation.maintabs.home.fab.FabClickHandler;
import com.fenlazo.locator.presentation.settings.SettingsItemsProvider;
import com.fenlazo.locator.presentation.settings.VerizonSettingsItemsProvider;
import com.fenlazo.locator.presentation.settings.managefamily.VerizonManageFamilyInteractor;
import com.fenlazo.onboardingpairing.OnboardingPairingInitializer;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;
import com.fenlazo.ring.gateway.api.DevicesApi;
import com.fenlazo.ring.gateway.api.OverviewApi;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gateway.api.UserNotificationsApi;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.pairall.PairAllService;
import com.fenlazo.screentime.common.ScreenTimeInitializer;
import com.fenlazo.util.android.IPackageUtils;

import g.p.k_2;
import h.k.a.a.f_2;

import i.d.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * Exposes the parent app's dependency graph. Every getter reads one of the public provider fields,
 * so each field must be assigned before its getter runs; a field left null makes that getter throw
 * NullPointerException. Getters that call a constructor directly hand out a new object on every
 * call, so callers must not count on getting the same instance twice.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
  public final PreferenceFileModule preferenceFileModule;

  public final CommonProjectInitializerModule commonProjectInitializerModule;

  public final ParentProjectInitializerModule parentProjectInitializerModule;

  public Provider<AuthenticationNetworkingImpl> authenticationNetworkingImplProvider;

  public Provider<VzwSubscriptionDataManager> vzwSubscriptionDataManagerProvider;

  public Provider<UsageControlsApi> usageControlsApiProvider;

  public Provider<PlaceService> placeServiceProvider;

  public Provider<EditUserService> editUserServiceProvider;

  public Provider<ReactiveStore> reactiveStoreProvider;

  public Provider<PremiumService> premiumServiceProvider;

  public Provider<TimeLimitConverter> timeLimitConverterProvider;

  public Provider<AuthenticationService> authenticationServiceProvider;

  public Provider<SuggestedPlaceService> suggestedPlaceServiceProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<UserFinderServiceImpl> userFinderServiceImplProvider;

  public Provider<VerizonTimeLimitsNetworkingImpl> verizonTimeLimitsNetworkingImplProvider;

  public Provider<UserService> userServiceProvider;

  public Provider<CurrentGroupStoreImpl> currentGroupStoreImplProvider;

  public Provider<UserFinderService> userFinderServiceProvider;

  public Provider<TimeLimitsNetworking> timeLimitsNetworkingProvider;

  public Provider<CurrentGroupStore> currentGroupStoreProvider;

  public Provider<DevicesApi> devicesApiProvider;

  public Provider<TimeLimitsDataManagerImpl> timeLimitsDataManagerImplProvider;

  public Provider<GeoProviderService> geoProviderServiceProvider;

  public Provider<LocationHistoryStore> locationHistoryStoreProvider;

  public Provider<CurrentUserStoreImpl> currentUserStoreImplProvider;

  /**
   * This is a second DevicesApi binding held apart from devicesApiProvider; the two are separate
   * bindings and are not to be swapped for each other.
   */
  public Provider<DevicesApi> devicesApiProvider2;

  public Provider<TimeLimitsDataManager> timeLimitsDataManagerProvider;

  public Provider<CurrentUserStore> currentUserStoreProvider;

  public Provider<SingleDeviceNetworkingImpl> singleDeviceNetworkingImplProvider;

  public Provider<LimitTypeConverter> limitTypeConverterProvider;

  public Provider<PoliciesService> policiesServiceProvider;

  public Provider<AuthenticationDataManagerImpl> authenticationDataManagerImplProvider;

  public Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider;

  public Provider<LimitConverter> limitConverterProvider;

  public Provider<GeofencePublisherService> geofencePublisherServiceProvider;

  public Provider<AuthenticationDataManager> authenticationDataManagerProvider;

  public Provider<SingleDeviceDataManagerImpl> singleDeviceDataManagerImplProvider;

  public Provider<LimitsNetworkingImpl> limitsNetworkingImplProvider;

  public Provider<LanguageService> languageServiceProvider;

  public Provider<IPackageUtils> iPackageUtilsProvider;

  public Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider;

  public Provider<LimitsNetworking> limitsNetworkingProvider;

  public Provider<PermissionStateProvider> permissionStateProvider;

  public Provider<SingleDeviceServiceImpl> singleDeviceServiceImplProvider;

  public Provider<LimitsDataManagerImpl> limitsDataManagerImplProvider;

  public Provider<PhoneActivityService> phoneActivityService;

  public Provider<OverviewApi> overviewApiProvider;

  public Provider<SingleDeviceService> singleDeviceServiceProvider;

  public Provider<FilterSortUserService> filterSortUserServiceProvider;

  public Provider<DnsActivityService> dnsActivityServiceProvider;

  /**
   * This is a second OverviewApi binding held apart from overviewApiProvider; it is kept as its
   * own field and is not to be swapped for the other.
   */
  public Provider<OverviewApi> overviewApiProvider2;

  public Provider<FenlaZoImageStorageProvider> fenlaZoImageStorageProvider;

  public Provider<ActivationFlagsService> activationFlagsServiceProvider;

  public Provider<OnboardingActionService> onboardingActionServiceProvider;

  public Provider<ExternalAnalyticsService> externalAnalyticsServiceProvider;

  public Provider<UserDeletionService> userDeletionServiceProvider;

  public Provider<LocationStore> locationStoreProvider;

  public Provider<ProfileImageGetterImpl> profileImageGetterImplProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<MessageCenterService> messageCenterServiceProvider;

  public Provider<OverviewService> overviewServiceProvider;

  public Provider<MeService> meServiceProvider;

  public Provider<UserNetworking> userNetworkingProvider;

  public Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;

  public Provider<LastKnownLocationService> lastKnownLocationServiceProvider;

  public Provider<LocalDeviceLocationService> localDeviceLocationServiceProvider;

  public Provider<DnsActivityDataProvider> dnsActivityDataProvider;

  public Provider<OnboardingServiceImpl> onboardingServiceImplProvider;

  public Provider<ScreenTimeReportService> screenTimeReportServiceProvider;

  public Provider<MultiDeviceService> multiDeviceServiceProvider;

  /**
   * getContext returns this binding, while the initializers and the enabling service use
   * provideContextProvider. Each call site stays on its own binding, and the shown code does not
   * make the two interchangeable.
   */
  public Provider<Context> appContextProvider;

  public Provider<UserNotificationsApi> provideUserNotificationsApiProvider;

  public Provider<EventSubscriber> eventSubscriberProvider;

  public Provider<AdminService> adminServiceProvider;

  public Provider<LocationStatePublisherService> locationStatePublisherServiceProvider;

  public Provider<Context> provideContextProvider;

  public Provider<FeedbackService> feedbackServiceProvider;

  public Provider<OverviewDataManager> overviewDataManagerProvider;

  public Provider<EnrollmentStateManager> enrollmentStateManagerProvider;

  public Provider<BottomNavigationItemMapper> bottomNavigationItemMapperProvider;

  public Provider<UserNotificationsService> userNotificationsServiceProvider;

  public Provider<IDataStore> iDataStoreProvider;

  public Provider<DnsSummaryService> dnsSummaryServiceProvider;

  public Provider<IsRouterPairingNeededService> isRouterPairingNeededServiceProvider;

  public Provider<ControlsNetworkingImpl> controlsNetworkingImplProvider;

  public Provider<PubSubGateway> pubSubGatewayProvider;

  public Provider<LoginStateService> loginStateServiceProvider;

  public Provider<TokensStore> tokensStoreProvider;

  public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;

  public Provider<FeaturesService> featuresServiceProvider;

  public Provider<WebAppBlockingService> webAppBlockingServiceProvider;

  public Provider<AccessTokenValidator> accessTokenValidatorProvider;

  public Provider<ScreenTimeApi> screenTimeApiProvider;

  public Provider<PairAllService> pairAllServiceProvider;

  public Provider<SignInHandler> signInHandlerProvider;

  @Override
  public LocationStatePublisherService getLocationStatePublisherService() {
    return this.locationStatePublisherServiceProvider.get();
  }

  @Override
  public ActivationFlagsService getActivationFlagsService() {
    return this.activationFlagsServiceProvider.get();
  }

  @Override
  public BottomNavigationItemMapper getBottomNavigationItemMapper() {
    return this.bottomNavigationItemMapperProvider.get();
  }

  @Override
  public AuthenticationService getAuthenticationService() {
    return this.authenticationServiceProvider.get();
  }

  @Override
  public ProfileIconGenerator getProfileIconGenerator() {
    return new ProfileIconGenerator(appContextProvider.get(), getMapMarkerProvider());
  }

  @Override
  public GeoProviderService getGeoProviderService() {
    return geoProviderServiceProvider.get();
  }

  @Override
  public MultiDeviceService getMultiDeviceService() {
    return multiDeviceServiceProvider.get();
  }

  @Override
  public OnboardingService getOnboardingService() {
    return onboardingServiceImplProvider.get();
  }

  @Override
  public IsRouterPairingNeededService getIsRouterPairingNeededService() {
    return isRouterPairingNeededServiceProvider.get();
  }

  @Override
  public UserNotificationsService getUserNotificationsService() {
    return userNotificationsServiceProvider.get();
  }

  @Override
  public LoginStateService getLoginStateService() {
    return loginStateServiceProvider.get();
  }

  @Override
  public SignInHandler getSignInHandler() {
    return signInHandlerProvider.get();
  }

  @Override
  public LastKnownLocationService getLastKnownLocationService() {
    return lastKnownLocationServiceProvider.get();
  }

  @Override
  public LocationStore getLocationStore() {
    return locationStoreProvider.get();
  }

  @Override
  public SettingsItemsProvider getSettingsItemsProvider() {
    // Settings come from the Verizon-specific provider, which is rebuilt on every call from the
    // current service instances.
    return getVerizonSettingsItemsProvider();
  }

  @Override
  public UserService getUserService() {
    return userServiceProvider.get();
  }

  @Override
  public TokensStore getTokensStore() {
    return tokensStoreProvider.get();
  }

  @Override
  public MessageCenterService getMessageCenterService() {
    return messageCenterServiceProvider.get();
  }

  @Override
  public OverviewService getOverviewService() {
    return overviewServiceProvider.get();
  }

  @Override
  public ExternalAnalyticsService getExternalAnalyticsService() {
    return externalAnalyticsServiceProvider.get();
  }

  @Override
  public LocationHistoryStore getLocationHistoryStore() {
    return locationHistoryStoreProvider.get();
  }

  @Override
  public SuggestedPlaceService getSuggestedPlaceService() {
    return suggestedPlaceServiceProvider.get();
  }

  @Override
  public FabClickHandler getFabClickHandler() {
    // A new DefaultFabClickHandler is returned on every call; it takes no dependencies.
    return new DefaultFabClickHandler();
  }

  @Override
  public LocalDeviceLocationService getLocalDeviceLocationService() {
    return localDeviceLocationServiceProvider.get();
  }

  @Override
  public FeaturesService getFeaturesService() {
    return featuresServiceProvider.get();
  }

  @Override
  public UserDeletionService getUserDeletionService() {
    return userDeletionServiceProvider.get();
  }

  @Override
  public EditUserService getEditUserService() {
    return editUserServiceProvider.get();
  }

  @Override
  public SystemInfoService getSystemInfoService() {
    // This is not provider-backed: each call builds a new SystemInfoServiceImpl with a no-op
    // kids-plan data store.
    return getSystemInfoServiceImpl();
  }

  @Override
  public LanguageService getLanguageService() {
    return languageServiceProvider.get();
  }

  @Override
  public PoliciesService getPoliciesService() {
    return policiesServiceProvider.get();
  }

  @Override
  public IPackageUtils getPackageUtils() {
    return iPackageUtilsProvider.get();
  }

  @Override
  public EventSubscriber getEventSubscriber() {
    return eventSubscriberProvider.get();
  }

  @Override
  public Context getContext() {
    return appContextProvider.get();
  }

  @Override
  public PhoneActivityService getPhoneActivityService() {
    return phoneActivityService.get();
  }

  private PushTokenRegisterJobCreator getPushTokenRegisterJobCreator() {
    // Dependencies are passed wrapped from their provider fields with no get() call here, unlike
    // the initializers further down, which fetch their instances at construction time.
    return new PushTokenRegisterJobCreator(i.d.b.a(feedbackServiceProvider), i.d.b.a(loginStateServiceProvider), i.d.b.a(meServiceProvider), i.d.b.a(pubSubGatewayProvider), i.d.b.a(externalAnalyticsServiceProvider));
  }

  private RegisterGeofenceJobCreator getRegisterGeofenceJobCreator() {
    return new RegisterGeofenceJobCreator(i.d.b.a(geofencePublisherServiceProvider), i.d.b.a(placeServiceProvider));
  }

  private ReportDeviceParametersJobCreator getReportDeviceParametersJobCreator() {
    return new ReportDeviceParametersJobCreator(i.d.b.a(meServiceProvider), i.d.b.a(multiDeviceServiceProvider));
  }

  public NoteworthyEventsInitializer getNoteworthyEventsInitializer() {
    // This calls get() on each listed provider and builds a new ConverterFactory and a new
    // enabling service. Each call therefore yields a separate initializer whose dependencies are
    // resolved at the moment of the call.
    return new NoteworthyEventsInitializer(navigatorProvider.get(), iDataStoreProvider.get(), accessTokenValidatorProvider.get(), provideUserNotificationsApiProvider.get(), new ConverterFactory(), dnsActivityDataProvider.get(), meServiceProvider.get(), provideContextProvider.get(), getNoteworthyEventsEnablingService(), userNotificationsServiceProvider.get());
  }

  private Set<f_2> getSetOfJobCreator() {
    // The 13 matches the thirteen contributions below: nine come from getter methods and four are
    // built here. Keep the number in step when a job creator is added or removed.
    e<f_2> builder = new e<>(13);
    builder.a(getAppVersionPublisherJobCreator());
    // Directly created contributions are null-checked and appended to the builder's list.
    BatteryLevelJobCreator batteryLevelJobCreator = new BatteryLevelJobCreator();
    WhereUtil.checkNotNull(batteryLevelJobCreator, "Set contributions cannot be null");
    builder.a.add(batteryLevelJobCreator);
    builder.a(getBootJobCreator());
    DiagnosticsDisableJobCreator diagnosticsDisableJobCreator = new DiagnosticsDisableJobCreator();
    WhereUtil.checkNotNull(diagnosticsDisableJobCreator, "Set contributions cannot be null");
    builder.a.add(diagnosticsDisableJobCreator);
    builder.a(getPushTokenRegisterJobCreator());
    ProhibitedCountriesBlockJobCreator prohibitedCountriesBlockJobCreator = new ProhibitedCountriesBlockJobCreator();
    WhereUtil.checkNotNull(prohibitedCountriesBlockJobCreator, "Set contributions cannot be null");
    builder.a.add(prohibitedCountriesBlockJobCreator);
    builder.a(getReportDeviceParametersJobCreator());
    builder.a(getRegisterGeofenceJobCreator());
    builder.a(getNotificationPermissionStateJobCreator());
    builder.a(getCheckInAcknowledgeJobCreator());
    PairingJobCreator pairingJobCreator = new PairingJobCreator();
    WhereUtil.checkNotNull(pairingJobCreator, "Set contributions cannot be null");
    builder.a.add(pairingJobCreator);
    builder.a(getContactSyncJobCreator());
    builder.a(getLocalyticsJobCreator());
    return builder.a();
  }

  private OnboardingPairingInitializer getOnboardingPairingInitializer() {
    return new OnboardingPairingInitializer(currentGroupAndUserServiceProvider.get(), enrollmentStateManagerProvider.get(), filterSortUserServiceProvider.get(), pairAllServiceProvider.get(), profileImageGetterImplProvider.get(), getContextResourceProvider(), singleDeviceServiceProvider.get(), onboardingActionServiceProvider.get());
  }

  private SystemInfoServiceImpl getSystemInfoServiceImpl() {
    return new SystemInfoServiceImpl(overviewDataManagerProvider.get(), new NoOpKidsPlanUnlimitedDataStoreImpl());
  }

  private VerizonSettingsItemsProvider getVerizonSettingsItemsProvider() {
    return new VerizonSettingsItemsProvider(adminServiceProvider.get(), loginStateServiceProvider.get(), featuresServiceProvider.get(), currentGroupAndUserServiceProvider.get(), vzwSubscriptionServiceProvider.get(), messageCenterServiceProvider.get());
  }

  private VerizonManageFamilyInteractor getVerizonManageFamilyInteractor() {
    return new VerizonManageFamilyInteractor(currentGroupAndUserServiceProvider.get(), userFinderServiceProvider.get(), filterSortUserServiceProvider.get(), getContextResourceProvider());
  }

  private WebAppActivityV2Initializer getWebAppActivityV2Initializer() {
    return new WebAppActivityV2Initializer(navigatorProvider.get(), userFinderServiceProvider.get(), dnsSummaryServiceProvider.get(), dnsActivityServiceProvider.get(), enrollmentStateManagerProvider.get(), new TamperAnalytics(), adminServiceProvider.get(), singleDeviceServiceProvider.get(), feedbackServiceProvider.get(), premiumServiceProvider.get(), new AnalyticsService(), webAppBlockingServiceProvider.get());
  }

  private Set<k_2> getSetOfLifecycleObserver() {
    List<k_2> list = new ArrayList<>(2);
    LocationStateChangedReceiver locationStateChangedReceiver = getLocationStateChangedReceiver();
    WhereUtil.checkNotNull(locationStateChangedReceiver, "Set contributions cannot be null");
    list.add(locationStateChangedReceiver);
    AppStartNotificationPermissionChecker checker = new AppStartNotificationPermissionChecker();
    WhereUtil.checkNotNull(checker, "Set contributions cannot be null");
    list.add(checker);
    int size = list.size();
    // This is the same three-way return as for the sub-app initializers. Both contributions above
    // are always added, so the size here is 2 and only the HashSet branch runs, which means the
    // order of the two observers is not fixed.
    return size != 0
        ? size != 1 ? Collections.unmodifiableSet(new HashSet<>(list)) : Collections.singleton(list.get(0))
        : Collections.emptySet();
  }

  private Set<ProjectInitializer> getProvideBasicProjectInitializers() {
    // The module receives freshly built screen-time and noteworthy-events initializers. A null set
    // from the module is rejected with the message below rather than returned.
    Set<ProjectInitializer> set = commonProjectInitializerModule.provideBasicProjectInitializers(getScreenTimeInitializer(), getNoteworthyEventsInitializer());
    WhereUtil.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }

  /**
   * Contributions are gathered in a list and then copied into a HashSet, so the returned set keeps
   * no insertion order. The onboarding pairing initializer is not guaranteed to be iterated after
   * the module's initializers, and equal elements collapse into one.
   */
  private Set<ProjectInitializer> getSubAppInitializerSetOfProjectInitializer() {
    List<ProjectInitializer> list = new ArrayList<>(2);
    Collection<ProjectInitializer> initializers = parentProjectInitializerModule.provideSubAppInitializers();
    WhereUtil.checkNotNull(initializers, "Cannot return null from a non-@Nullable @Provides method");
    // Every element from the module is checked before addAll runs, so a single null among them
    // stops the set from being built instead of being added to it.
    for (Object initializer : initializers) {
      WhereUtil.checkNotNull(initializer, "Set contributions cannot be null");
    }
    list.addAll(initializers);
    OnboardingPairingInitializer onboardingPairingInitializer = getOnboardingPairingInitializer();
    WhereUtil.checkNotNull(onboardingPairingInitializer, "Set contributions cannot be null");
    list.add(onboardingPairingInitializer);
    int size = list.size();
    // With 0 elements the shared empty set is returned, with 1 a singleton, otherwise an
    // unmodifiable copy. All three reject modification, so callers must not add to the result.
    return size != 0
        ? size != 1 ? Collections.unmodifiableSet(new HashSet<>(list)) : Collections.singleton(list.get(0))
        : Collections.emptySet();
  }

  @Override
  public NoteworthyEventsEnablingService getNoteworthyEventsEnablingService() {
    // This reads preferences through preferenceFileModule, so that module field must be set before
    // the call. A new enabling service is created each time, so the one passed into
    // NoteworthyEventsInitializer is not the object returned to a caller of this getter.
    return new NoteworthyEventsEnablingService(PreferenceFileModule_ProvideFeatureDebugStoreFactory.providePreferences(preferenceFileModule), provideContextProvider.get());
  }

  public ScreenTimeInitializer getScreenTimeInitializer() {
    // The argument order matches NoteworthyEventsInitializer's. Only the API, the enabling service
    // and the final service are swapped for their screen-time counterparts; the other seven
    // arguments are the same.
    return new ScreenTimeInitializer(navigatorProvider.get(), iDataStoreProvider.get(), accessTokenValidatorProvider.get(), screenTimeApiProvider.get(), new ConverterFactory(), dnsActivityDataProvider.get(), meServiceProvider.get(), provideContextProvider.get(), getScreenTimeEnablingService(), screenTimeReportServiceProvider.get());
  }
}
