package com.fenlazo.locator.app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenlazo.ActivationFlagsService;
import com.fenlazo.locator.analytics.AnalyticsPropertiesServiceImpl_Factory;
import com.fenlazo.locator.analytics.LocationAnalytics;
import com.fenlazo.locator.analytics.NoOpBurgerSpecificAnalytics_Factory;
import com.fenlazo.locator.analytics.NoOpProvisioningEventService_Factory;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver_Factory;
import com.fenlazo.locator.app.PostEulaInitializer;
import com.fenlazo.locator.app.PostEulaInitializer_Factory;
import com.fenlazo.locator.bizlogic.ActivationFlagsServiceImpl;
import com.fenlazo.locator.bizlogic.ActivationFlagsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.AppVersionPublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.EventsService;
import com.fenlazo.locator.bizlogic.EventsServiceImpl;
import com.fenlazo.locator.bizlogic.EventsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.LocalTamperStateService;
import com.fenlazo.locator.bizlogic.LocationStateUpdateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.analytics.ProvisioningEventService;
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerService;
import com.fenlazo.locator.bizlogic.appsflyer.NoOpAppsFlyerServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.auth.AuthenticationService;
import com.fenlazo.locator.bizlogic.auth.DeviceRegistrationResponseHandler;
import com.fenlazo.locator.bizlogic.auth.impl.AuthenticationServiceImpl;
import com.fenlazo.locator.bizlogic.auth.impl.AuthenticationServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.DefaultDeviceRegistrationResponseHandler_Factory;
import com.fenlazo.locator.bizlogic.auth.impl.DefaultLogoutHandler_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.dagger.ContextModule;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_ClientVersion$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_AppBackgroundDetectorFactory;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.directpair.impl.VerizonDirectPairServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.dns.DnsActivityDataProvider;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.bizlogic.encryption.impl.PubNubCryptoServiceImpl;
import com.fenlazo.locator.bizlogic.encryption.impl.PubNubCryptoServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.folder.FolderServiceImpl;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.localtamper.NoOpLocalTamperStateService_Factory;
import com.fenlazo.locator.bizlogic.location.LocationPublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocalDeviceLocationStateServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherUtilImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.location.impl.LocationStatePublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationStatePublisherServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.RecentlySentLocationCacheImpl_Factory;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.message.impl.ApptentiveCenterServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyABExperimentServiceImpl;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyABExperimentServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyAnalytics_Factory;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsServiceImpl;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.place.impl.PlaceMatcherServiceImpl;
import com.fenlazo.locator.bizlogic.settings.notification.impl.NotificationSettingsServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.terms.UserFirstTermsServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.terms.UserFirstTermsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.timezones.TimezonesListServiceImpl;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.bizlogic.user.UserDeletionService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonCanAddUserService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonCanAddUserService_Factory;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserDeletionService;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserDeletionService_Factory;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.bizlogic.webapp.impl.DnsSummaryServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppUpdatedConsentsServiceImpl_Factory;
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider;
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider_Factory;
import com.fenlazo.locator.data.manager.ActivationFlagsDataManager;
import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.manager.DnsSummaryDataManager;
import com.fenlazo.locator.data.manager.EventsDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager;
import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.manager.impl.ActivationFlagsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ActivationFlagsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.DnsActivityDataProviderImpl;
import com.fenlazo.locator.data.manager.impl.DnsActivityDataProviderImpl_Factory;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp;
import com.fenlazo.locator.data.manager.impl.DnsSummaryDataManagerImp_Factory;
import com.fenlazo.locator.data.manager.impl.EventsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.EventsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.MeDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MeDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.NetworkLocateDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UserNotificationsDataManagerImpl;
import com.fenlazo.locator.data.manager.optimizely.impl.VzwOptimizelyABExperimentDataManagerImpl;
import com.fenlazo.locator.data.manager.optimizely.impl.VzwOptimizelyABExperimentDataManagerImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.impl.EventPublisherImpl;
import com.fenlazo.locator.data.network.pubsub.impl.EventPublisherImpl_Factory;
import com.fenlazo.locator.data.network.pubsub.impl.ParentPubNubSubscribeProvider;
import com.fenlazo.locator.data.network.pubsub.impl.ParentPubNubSubscribeProvider_GetGatewayFactory;
import com.fenlazo.locator.data.network.pubsub.impl.PresenceSubscriberImpl_Factory;
import com.fenlazo.locator.data.network.rest.AccessTokenInterceptor_Factory;
import com.fenlazo.locator.data.network.rest.ActivationFlagsNetworking;
import com.fenlazo.locator.data.network.rest.DnsActivityNetworking;
import com.fenlazo.locator.data.network.rest.DnsSummaryNetworking;
import com.fenlazo.locator.data.network.rest.EventsNetworking;
import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DnsSummaryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_EventsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_FeatureActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_MdmApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ScheduleChecksApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_TempHackMeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_TokensApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DnsSummaryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_EventsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_FeatureActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_MdmApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ScheduleChecksApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_TempHackMeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_TokensApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitModule_RetrofitFactory;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ActivationFlagsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ActivationFlagsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.DnsSummaryNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.EventsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.EventsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MeNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MeNetworkingImpl_Factory;
import com.fenlazo.locator.data.stores.DataStoresModule;
import com.fenlazo.locator.data.stores.DataStoresModule_LoginStateStoreFactory;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStoreImpl;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStoreImpl_Factory;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideABExperimentStoreFactory;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.ring.common.analytics.AnalyticsEventsTracker;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;
import com.fenlazo.ring.gateway.api.DnsSummaryApi;
import com.fenlazo.ring.gateway.api.EventsApi;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.MdmApi;
import com.fenlazo.ring.gateway.api.ScheduleChecksApi;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import i.d.f_2;

import javax.inject.Provider;

/**
 * Each binding is either an unscoped *_Factory, which builds a new object on every get(), or a
 * DoubleCheck wrapper, which creates one instance lazily, thread-safely and once per component.
 * Consumers are handed the scoped interface provider, not the Impl factory, so they share that
 * instance.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    public Provider<MeNetworkingImpl> meNetworkingImplProvider;
    public Provider<AuthenticationServiceImpl> authenticationServiceImplProvider;
    public Provider<ReactiveStore> reactiveStoreProvider;
    public Provider<MeNetworking> meNetworkingProvider;
    public Provider<AuthenticationService> authenticationServiceProvider;
    public Provider<MeDataManagerImpl> meDataManagerImplProvider;
    public Provider<MdmApi> retrofitMdmApiProvider;
    public Provider<SharedPreferences> abExperimentPreferencesProvider;
    public Provider<MdmApi> mdmApiProvider;
    public Provider<VzwOptimizelyABExperimentDataManagerImpl> vzwOptimizelyABExperimentDataManagerImplProvider;
    public Provider<FeatureActivationApi> retrofitFeatureActivationApiProvider;
    public Provider<OptimizelyABExperimentDataManager> optimizelyABExperimentDataManagerProvider;
    public Provider<FeatureActivationApi> featureActivationApiProvider;
    public Provider<OptimizelyABExperimentServiceImpl> optimizelyABExperimentServiceImplProvider;
    public Provider<ActivationFlagsNetworkingImpl> activationFlagsNetworkingImplProvider;
    public Provider<GeofencePublisherService> geofencePublisherServiceProvider;
    public Provider<ABExperimentService> abExperimentServiceProvider;
    public Provider<ActivationFlagsNetworking> activationFlagsNetworkingProvider;
    public Provider<AuthenticationDataManager> authenticationDataManagerProvider;
    public Provider<FirstTermsService> firstTermsServiceProvider;
    public Provider<DeviceRegistrationResponseHandler> deviceRegistrationResponseHandlerProvider;
    public Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider;
    public Provider<AppsFlyerService> appsFlyerServiceProvider;
    public Provider<ActivationFlagsDataManagerImpl> activationFlagsDataManagerImplProvider;
    public Provider<PersonalPrivacySettingsServiceImpl> personalPrivacySettingsServiceImplProvider;
    public Provider<ActivationFlagsDataManager> activationFlagsDataManagerProvider;
    public Provider<SingleDeviceService> singleDeviceServiceProvider;
    public Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider;
    public Provider<ActivationFlagsServiceImpl> activationFlagsServiceImplProvider;
    public Provider<ProvisioningEventService> provisioningEventServiceProvider;
    public Provider<ActivationFlagsService> activationFlagsServiceProvider;
    public Provider<PoliciesDataManager> policiesDataManagerProvider;
    public Provider<PostEulaInitializer> postEulaInitializerProvider;
    public Provider<ContextNotificationStateProvider> contextNotificationStateProvider;
    public Provider<UserFirstTermsServiceImpl> userFirstTermsServiceImplProvider;
    public Provider<LocationPublisherServiceImpl> locationPublisherServiceImplProvider;
    public Provider<VerizonCanAddUserService> verizonCanAddUserServiceProvider;
    public Provider<LocationPublisherService> locationPublisherServiceProvider;
    public Provider<CanAddUserService> canAddUserServiceProvider;
    public Provider<ScheduleChecksApi> retrofitScheduleChecksApiProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<VerizonUserDeletionService> verizonUserDeletionServiceProvider;
    public Provider<ScheduleChecksApi> scheduleChecksApiProvider;
    public Provider<UserDeletionService> userDeletionServiceProvider;
    public Provider<LocationStore> locationStoreProvider;
    public Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;
    public Provider<DirectPairService> directPairServiceProvider;
    public Provider<MeDataManager> meDataManagerProvider;
    public Provider<MessageCenterService> messageCenterServiceProvider;
    public Provider<OverviewService> overviewServiceProvider;
    public Provider<TosService> tosServiceProvider;
    public Provider<PubNubCryptoServiceImpl> pubNubCryptoServiceImplProvider;
    public Provider<MeService> meServiceProvider;
    public Provider<PubNubCryptoService> pubNubCryptoServiceProvider;
    public Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;
    public Provider<EventsApi> retrofitEventsApiProvider;
    public Provider<EventsApi> eventsApiProvider;
    public Provider<DnsActivityNetworking> dnsActivityNetworkingProvider;
    public Provider<EventsNetworkingImpl> eventsNetworkingImplProvider;
    public Provider<FoldersApi> foldersApiProvider;
    public Provider<DnsActivityDataProviderImpl> dnsActivityDataProviderImplProvider;
    public Provider<EventsNetworking> eventsNetworkingProvider;
    public Provider<DnsActivityDataProvider> dnsActivityDataProviderProvider;
    public Provider<EventsDataManagerImpl> eventsDataManagerImplProvider;
    public Provider<DnsSummaryApi> retrofitDnsSummaryApiProvider;
    public Provider<EventsDataManager> eventsDataManagerProvider;
    public Provider<DnsSummaryApi> dnsSummaryApiProvider;
    public Provider<EventsServiceImpl> eventsServiceImplProvider;
    public Provider<FolderNetworkingImpl> folderNetworkingImplProvider;
    public Provider<DnsSummaryNetworkingImpl> dnsSummaryNetworkingImplProvider;
    public Provider<EventsService> eventsServiceProvider;
    public Provider<NotificationManager> notificationManagerProvider;
    public Provider<DnsSummaryNetworking> dnsSummaryNetworkingProvider;
    public Provider<EventPublisherImpl> eventPublisherImplProvider;
    public Provider<NotificationChannels> notificationChannelsProvider;
    public Provider<DnsSummaryDataManagerImp> dnsSummaryDataManagerImpProvider;
    public Provider<EventPublisher> eventPublisherProvider;
    public Provider<DnsSummaryDataManager> dnsSummaryDataManagerProvider;
    public Provider<LocationStatePublisherServiceImpl> locationStatePublisherServiceImplProvider;
    public Provider<DnsCollectionOptionStoreImpl> dnsCollectionOptionStoreImplProvider;
    public Provider<LocationStatePublisherService> locationStatePublisherServiceProvider;
    public Provider<Context> contextProvider;
    public Provider<FeedbackService> feedbackServiceProvider;
    public Provider<LocationSharingStateHelper> locationSharingStateHelperProvider;
    public Provider<DnsCollectionOptionStore> dnsCollectionOptionStoreProvider;
    public Provider<LocalDeviceLocationStateServiceImpl> localDeviceLocationStateServiceImplProvider;
    public Provider<PlaceMatcherServiceImpl> placeMatcherServiceImplProvider;
    public Provider<UserNotificationsDataManagerImpl> userNotificationsDataManagerImplProvider;
    public Provider<TimezonesListServiceImpl> timezonesListServiceImplProvider;
    public Provider<NetworkLocateDataManagerImpl> networkLocateDataManagerImplProvider;
    public Provider<NotificationSettingsServiceImpl> notificationSettingsServiceImplProvider;
    public Provider<Application> applicationProvider;
    public Provider<FolderServiceImpl> folderServiceImplProvider;
    public Provider<LocationAnalytics> locationAnalyticsProvider;
    public Provider<LocalTamperStateService> localTamperStateServiceProvider;

    // Wires the DNS summary, auth, Optimizely, events and location publishing bindings.
    public final void initializeServices(ApiModule apiModule, RetrofitModule retrofitModule, ServicesModule servicesModule,
            ContextModule contextModule, DataStoresModule dataStoresModule, PreferenceFileModule preferenceFileModule,
            ParentPubNubSubscribeProvider parentPubNubSubscribeProvider) {
        // Factories keep the Provider references they are given at construction. A field that is
        // still null when passed here stays null inside the factory and fails only on the first
        // get(). Statements that take a field therefore have to follow the statement that assigns
        // it, unless that field is a DelegateFactory placeholder.
        this.dnsActivityDataProviderImplProvider = new DnsActivityDataProviderImpl_Factory(ConverterFactory_Factory.create(),
                this.dnsActivityNetworkingProvider, this.dataStoreProvider);
        // Taking dnsActivityDataProviderImplProvider directly would give a fresh object per get().
        // This wrapper is the shared instance the DNS summary service receives.
        this.dnsActivityDataProviderProvider = DoubleCheck.provider(this.dnsActivityDataProviderImplProvider);
        // Two scoped layers per API: the Retrofit factory creates the interface proxy and the
        // ApiModule factory passes it on. Both are DoubleCheck, so each API proxy is created at
        // most once. retrofitProvider is still an unfilled placeholder here, which is fine because
        // nothing calls get() during wiring.
        this.retrofitDnsSummaryApiProvider = DoubleCheck.provider(new RetrofitApiModule_DnsSummaryApiFactory(this.retrofitProvider));
        this.dnsSummaryApiProvider = DoubleCheck.provider(new ApiModule_DnsSummaryApiFactory(apiModule, this.retrofitDnsSummaryApiProvider));
        this.dnsSummaryNetworkingImplProvider = new DnsSummaryNetworkingImpl_Factory(this.accessTokenValidatorProvider,
                this.dnsSummaryApiProvider, ConverterFactory_Factory.create());
        this.dnsSummaryNetworkingProvider = DoubleCheck.provider(this.dnsSummaryNetworkingImplProvider);
        this.dnsSummaryDataManagerImpProvider = new DnsSummaryDataManagerImp_Factory(this.dataStoreProvider, this.dnsSummaryNetworkingProvider);
        this.dnsSummaryDataManagerProvider = DoubleCheck.provider(this.dnsSummaryDataManagerImpProvider);
        this.dnsCollectionOptionStoreImplProvider = new DnsCollectionOptionStoreImpl_Factory(this.sharedPreferencesProvider);
        this.dnsCollectionOptionStoreProvider = DoubleCheck.provider(this.dnsCollectionOptionStoreImplProvider);
        // The tamper state is a no-op implementation. InstanceHolder.INSTANCE is a single shared
        // factory, and DoubleCheck still pins one service instance.
        this.localTamperStateServiceProvider = DoubleCheck.provider(NoOpLocalTamperStateService_Factory.InstanceHolder.INSTANCE);
        this.enrollmentStateManagerProvider = DoubleCheck.provider(this.enrollmentStateManagerFactory);
        // This needs the DNS, tamper and enrollment providers assigned just above. Moving it
        // higher would capture null fields.
        this.dnsSummaryServiceImplProvider = new DnsSummaryServiceImpl_Factory(this.contextProvider, this.dnsActivityDataProviderProvider,
                this.currentGroupDataManagerProvider, this.dnsSummaryDataManagerProvider, this.overviewDataManagerProvider,
                this.dnsCollectionOptionStoreProvider, this.singleDeviceServiceProvider, this.localTamperStateServiceProvider,
                this.enrollmentStateManagerProvider);
        this.dnsSummaryServiceProvider = DoubleCheck.provider(this.dnsSummaryServiceImplProvider);
        this.webAppUpdatedConsentsServiceImplProvider = new WebAppUpdatedConsentsServiceImpl_Factory(this.contextProvider,
                this.notificationChannelsProvider, this.meDataManagerProvider, this.tosServiceProvider, this.overviewDataManagerProvider,
                this.currentGroupAndUserServiceProvider, this.dnsSummaryServiceProvider);
        this.webAppUpdatedConsentsServiceProvider = DoubleCheck.provider(this.webAppUpdatedConsentsServiceImplProvider);
        // The raw Provider cast bypasses the generic check on deepLinkStoreProvider. A wrong
        // element type would only surface as a ClassCastException when the handler uses it.
        // Through the consents service, this handler ties Retrofit into the cycle closed further
        // down.
        this.defaultLogoutHandlerProvider = new DefaultLogoutHandler_Factory(this.authenticationDataManagerProvider,
                this.locationStreamControllerProvider, (Provider) this.deepLinkStoreProvider, this.notificationManagerProvider,
                this.pubNubResetterProvider, this.meServiceProvider, this.geofencePublisherServiceProvider, this.feedbackServiceProvider,
                this.singleDeviceDataManagerProvider, this.policiesDataManagerProvider, this.analyticsEventsTrackerProvider, f_2.c,
                this.webAppUpdatedConsentsServiceProvider, f_2.c);
        // Scoped, so the interceptor and the authentication service share one logout handler.
        this.logoutHandlerProvider = DoubleCheck.provider(this.defaultLogoutHandlerProvider);
        this.loginStateStoreProvider = DoubleCheck.provider(new DataStoresModule_LoginStateStoreFactory(dataStoresModule));
        this.appBackgroundDetectorProvider = DoubleCheck.provider(new ServicesModule_AppBackgroundDetectorFactory(servicesModule));
        // Unscoped: each get() creates a new interceptor over the same scoped logout handler,
        // login state store and background detector.
        this.accessTokenInterceptorProvider = new AccessTokenInterceptor_Factory(this.accessTokenValidatorProvider,
                this.pendingLogoutServiceProvider, this.logoutHandlerProvider, this.loginStateStoreProvider, this.appBackgroundDetectorProvider);
        // retrofitProvider is a DelegateFactory placeholder at the centre of a cycle. The
        // interceptor built just above reaches the logout handler, which reaches the consents
        // service, then the DNS summary service, then dnsSummaryApi, and that API was built from
        // retrofitProvider earlier in this method. Dagger's DelegateFactory throws
        // IllegalStateException on get() before this delegate is set, and also on a second
        // setDelegate. So Retrofit must not be resolved while wiring runs, and this statement must
        // run exactly once.
        DelegateFactory.setDelegate(this.retrofitProvider, DoubleCheck.provider(new RetrofitModule_RetrofitFactory(retrofitModule,
                this.contextProvider, this.gsonProvider, this.httpClientProvider, this.accessTokenInterceptorProvider)));
        this.retrofitTokensApiProvider = DoubleCheck.provider(new RetrofitApiModule_TokensApiFactory(this.retrofitProvider));
        this.tokensApiProvider = DoubleCheck.provider(new ApiModule_TokensApiFactory(apiModule, this.retrofitTokensApiProvider));
        this.accessTokenValidatorImplProvider = new AccessTokenValidatorImpl_Factory(this.tokensStoreProvider, this.tokensApiProvider);
        // This closes the same kind of cycle for the token validator. The DNS summary networking
        // and the interceptor captured accessTokenValidatorProvider before it had a target, and
        // the validator needs tokensApi, which in turn needs the Retrofit placeholder filled just
        // above. The delegate may be set only once.
        DelegateFactory.setDelegate(this.accessTokenValidatorProvider, DoubleCheck.provider(this.accessTokenValidatorImplProvider));
        this.retrofitTempHackMeApiProvider = DoubleCheck.provider(new RetrofitApiModule_TempHackMeApiFactory(this.retrofitProvider));
        this.tempHackMeApiProvider = DoubleCheck.provider(new ApiModule_TempHackMeApiFactory(apiModule, this.retrofitTempHackMeApiProvider));
        this.meNetworkingImplProvider = new MeNetworkingImpl_Factory(this.accessTokenValidatorProvider, this.meApiProvider,
                this.tempHackMeApiProvider, ConverterFactory_Factory.create());
        this.meNetworkingProvider = DoubleCheck.provider(this.meNetworkingImplProvider);
        this.meDataManagerImplProvider = new MeDataManagerImpl_Factory(this.meNetworkingProvider, this.dataStoreProvider,
                this.reactiveStoreProvider, f_2.c);
        // The consents service and the DNS-side wiring above captured meDataManagerProvider before
        // MeDataManagerImpl could exist, because that needs meNetworking and, through it, the
        // token validator. This fills the placeholder. The Optimizely data manager and the app
        // version publisher below read the same scoped instance.
        DelegateFactory.setDelegate(this.meDataManagerProvider, DoubleCheck.provider(this.meDataManagerImplProvider));
        // Unscoped: every get() asks the module again, so whether callers see the same
        // SharedPreferences object is up to the module.
        this.abExperimentPreferencesProvider = new PreferenceFileModule_ProvideABExperimentStoreFactory(preferenceFileModule);
        // Reads meDataManagerProvider, which was filled just above. Putting this before that
        // setDelegate would still work because the placeholder reference is already assigned.
        // Moving it above the field's own assignment would not.
        this.vzwOptimizelyABExperimentDataManagerImplProvider = new VzwOptimizelyABExperimentDataManagerImpl_Factory(
                this.optimizelyNetworkingProvider, this.meDataManagerProvider, OptimizelyAnalytics_Factory.InstanceHolder.INSTANCE,
                this.abExperimentPreferencesProvider);
        this.optimizelyABExperimentDataManagerProvider = DoubleCheck.provider(this.vzwOptimizelyABExperimentDataManagerImplProvider);
        this.optimizelyABExperimentServiceImplProvider = new OptimizelyABExperimentServiceImpl_Factory(this.optimizelyABExperimentDataManagerProvider);
        this.abExperimentServiceProvider = DoubleCheck.provider(this.optimizelyABExperimentServiceImplProvider);
        // Empty placeholder. PostEulaInitializer needs FirstTermsService, and
        // UserFirstTermsServiceImpl needs PostEulaInitializer. The initializer therefore captures
        // this placeholder first, and the placeholder is filled once the terms service can be
        // built.
        this.firstTermsServiceProvider = new DelegateFactory<>();
        this.appsFlyerServiceProvider = DoubleCheck.provider(NoOpAppsFlyerServiceImpl_Factory.InstanceHolder.INSTANCE);
        // Here the implementation itself is the scoped provider, and no separate interface binding
        // exists. The raw cast in the next statement passes it where the initializer expects
        // another Provider type.
        this.personalPrivacySettingsServiceImplProvider = DoubleCheck.provider(
                new PersonalPrivacySettingsServiceImpl_Factory(this.applicationProvider));
        this.burgerSpecificAnalyticsProvider = DoubleCheck.provider(NoOpBurgerSpecificAnalytics_Factory.InstanceHolder.INSTANCE);
        this.provisioningEventServiceProvider = DoubleCheck.provider(NoOpProvisioningEventService_Factory.InstanceHolder.INSTANCE);
        // Scoped, so the initializer that captured the terms placeholder is the same instance
        // later handed to UserFirstTermsServiceImpl.
        this.postEulaInitializerProvider = DoubleCheck.provider(new PostEulaInitializer_Factory(this.applicationProvider,
                this.firstTermsServiceProvider, this.abExperimentServiceProvider, this.appsFlyerServiceProvider,
                (Provider) this.personalPrivacySettingsServiceImplProvider, this.analyticsEventsTrackerProvider,
                this.burgerSpecificAnalyticsProvider, this.provisioningEventServiceProvider));
        this.userFirstTermsServiceImplProvider = new UserFirstTermsServiceImpl_Factory(this.tokensStoreProvider,
                this.currentGroupAndUserServiceProvider, this.postEulaInitializerProvider, this.appsFlyerServiceProvider,
                this.burgerSpecificAnalyticsProvider);
        // This closes the terms/initializer cycle. Until it runs, get() on
        // firstTermsServiceProvider throws IllegalStateException.
        DelegateFactory.setDelegate(this.firstTermsServiceProvider, DoubleCheck.provider(this.userFirstTermsServiceImplProvider));
        // Both the add-user and delete-user services take vzwSubscriptionServiceProvider, which
        // therefore has to be assigned before this point.
        this.verizonCanAddUserServiceProvider = new VerizonCanAddUserService_Factory(this.vzwSubscriptionServiceProvider);
        this.canAddUserServiceProvider = DoubleCheck.provider(this.verizonCanAddUserServiceProvider);
        this.verizonUserDeletionServiceProvider = new VerizonUserDeletionService_Factory(this.currentGroupAndUserServiceProvider,
                this.vzwSubscriptionServiceProvider, this.dataStoreProvider);
        this.userDeletionServiceProvider = DoubleCheck.provider(this.verizonUserDeletionServiceProvider);
        this.directPairServiceProvider = DoubleCheck.provider(VerizonDirectPairServiceImpl_Factory.InstanceHolder.INSTANCE);
        this.messageCenterServiceProvider = DoubleCheck.provider(ApptentiveCenterServiceImpl_Factory.InstanceHolder.INSTANCE);
        // The crypto service wraps meServiceProvider. The event publisher below takes only the
        // scoped interface provider, so all publishing shares one crypto instance.
        this.pubNubCryptoServiceImplProvider = new PubNubCryptoServiceImpl_Factory(this.meServiceProvider);
        this.pubNubCryptoServiceProvider = DoubleCheck.provider(this.pubNubCryptoServiceImplProvider);
        // The events chain runs API, networking, data manager, service, in that order. The event
        // publisher captures eventsServiceProvider, so the whole chain has to be built before it.
        this.retrofitEventsApiProvider = DoubleCheck.provider(new RetrofitApiModule_EventsApiFactory(this.retrofitProvider));
        this.eventsApiProvider = DoubleCheck.provider(new ApiModule_EventsApiFactory(apiModule, this.retrofitEventsApiProvider));
        this.eventsNetworkingImplProvider = new EventsNetworkingImpl_Factory(this.accessTokenValidatorProvider, this.eventsApiProvider);
        this.eventsNetworkingProvider = DoubleCheck.provider(this.eventsNetworkingImplProvider);
        this.eventsDataManagerImplProvider = new EventsDataManagerImpl_Factory(this.eventsNetworkingProvider);
        this.eventsDataManagerProvider = DoubleCheck.provider(this.eventsDataManagerImplProvider);
        this.eventsServiceImplProvider = new EventsServiceImpl_Factory(this.eventsDataManagerProvider);
        this.eventsServiceProvider = DoubleCheck.provider(this.eventsServiceImplProvider);
        // Publishes through both the primary and the secondary pub/sub gateway. The location state
        // publisher, the app version publisher and the location publisher all take the scoped
        // eventPublisherProvider, so they share one publisher.
        this.eventPublisherImplProvider = new EventPublisherImpl_Factory(this.pubSubGatewayProvider, this.secondaryPubSubGatewayProvider,
                this.overviewDataManagerProvider, this.pubNubCryptoServiceProvider, ConverterFactory_Factory.create(),
                this.currentUserDataManagerProvider, this.eventsServiceProvider);
        this.eventPublisherProvider = DoubleCheck.provider(this.eventPublisherImplProvider);
        this.locationStatePublisherServiceImplProvider = new LocationStatePublisherServiceImpl_Factory(this.eventPublisherProvider,
                this.currentGroupDataManagerProvider, this.overviewDataManagerProvider);
        this.locationStatePublisherServiceProvider = DoubleCheck.provider(this.locationStatePublisherServiceImplProvider);
        this.localDeviceLocationStateServiceImplProvider = new LocalDeviceLocationStateServiceImpl_Factory(this.contextProvider,
                this.currentUserDataManagerProvider);
        this.localDeviceLocationStateServiceProvider = DoubleCheck.provider(this.localDeviceLocationStateServiceImplProvider);
        // Unscoped: each get() creates a new receiver, and the location state update service below
        // captures this unscoped provider.
        this.locationStateChangedReceiverProvider = new LocationStateChangedReceiver_Factory(this.contextProvider,
                this.locationStatePublisherServiceProvider, this.localDeviceLocationStateServiceProvider, this.locationStreamControllerProvider);
        this.locationStateUpdateServiceImplProvider = new LocationStateUpdateServiceImpl_Factory(this.locationStateChangedReceiverProvider,
                this.contextProvider);
        this.locationStateUpdateServiceProvider = DoubleCheck.provider(this.locationStateUpdateServiceImplProvider);
        // Scoped wrapper over the same pubSubGatewayProvider that the event publisher and the
        // presence subscriber use. The module decides what the wrapper returns.
        this.parentPubNubGatewayProvider = DoubleCheck.provider(new ParentPubNubSubscribeProvider_GetGatewayFactory(
                parentPubNubSubscribeProvider, this.pubSubGatewayProvider));
        this.presenceSubscriberImplProvider = new PresenceSubscriberImpl_Factory(this.pubSubGatewayProvider,
                this.secondaryPubSubGatewayProvider, this.overviewDataManagerProvider);
        this.presenceSubscriberProvider = DoubleCheck.provider(this.presenceSubscriberImplProvider);
        this.recentlySentLocationCacheProvider = DoubleCheck.provider(RecentlySentLocationCacheImpl_Factory.InstanceHolder.INSTANCE);
        this.analyticsPropertiesServiceImplProvider = new AnalyticsPropertiesServiceImpl_Factory(this.enrollmentStateManagerProvider,
                this.currentGroupAndUserServiceProvider, this.singleDeviceServiceProvider, this.overviewDataManagerProvider);
        this.analyticsPropertiesServiceProvider = DoubleCheck.provider(this.analyticsPropertiesServiceImplProvider);
        this.locationPublisherUtilImplProvider = new LocationPublisherUtilImpl_Factory(this.overviewServiceProvider);
        this.locationPublisherUtilProvider = DoubleCheck.provider(this.locationPublisherUtilImplProvider);
        // Unscoped: the client version is obtained from the module again on every get().
        this.clientVersionProvider = new ContextModule_ClientVersion$android_ring_app_releaseFactory(contextModule, this.contextProvider);
        this.appVersionPublisherServiceImplProvider = new AppVersionPublisherServiceImpl_Factory(this.clientVersionProvider,
                this.currentGroupAndUserServiceProvider, this.meDataManagerProvider, this.overviewDataManagerProvider,
                this.eventPublisherProvider, this.contextProvider);
        this.appVersionPublisherServiceProvider = DoubleCheck.provider(this.appVersionPublisherServiceImplProvider);
        // Placeholder for the sign-in handler. AuthenticationServiceImpl's factory keeps this
        // reference, so the delegate has to be set before the authentication service is first
        // resolved, or DelegateFactory.get() throws.
        this.signInHandlerProvider = new DelegateFactory<>();
        // Authentication reuses the scoped logout handler and app version publisher. The
        // activation flags service below captures authenticationServiceProvider, so this statement
        // must stay above it.
        this.authenticationServiceImplProvider = new AuthenticationServiceImpl_Factory(this.authenticationDataManagerProvider,
                this.appVersionPublisherServiceProvider, this.currentGroupAndUserServiceProvider, this.logoutHandlerProvider,
                this.signInHandlerProvider);
        this.authenticationServiceProvider = DoubleCheck.provider(this.authenticationServiceImplProvider);
        this.retrofitMdmApiProvider = DoubleCheck.provider(new RetrofitApiModule_MdmApiFactory(this.retrofitProvider));
        this.mdmApiProvider = DoubleCheck.provider(new ApiModule_MdmApiFactory(apiModule, this.retrofitMdmApiProvider));
        this.retrofitFeatureActivationApiProvider = DoubleCheck.provider(new RetrofitApiModule_FeatureActivationApiFactory(this.retrofitProvider));
        this.featureActivationApiProvider = DoubleCheck.provider(new ApiModule_FeatureActivationApiFactory(apiModule,
                this.retrofitFeatureActivationApiProvider));
        this.activationFlagsNetworkingImplProvider = new ActivationFlagsNetworkingImpl_Factory(this.accessTokenValidatorProvider,
                this.mdmApiProvider, this.featureActivationApiProvider);
        this.activationFlagsNetworkingProvider = DoubleCheck.provider(this.activationFlagsNetworkingImplProvider);
        // A stateless shared factory wrapped in DoubleCheck, so the activation flags data manager
        // gets one handler.
        this.deviceRegistrationResponseHandlerProvider = DoubleCheck.provider(
                DefaultDeviceRegistrationResponseHandler_Factory.InstanceHolder.INSTANCE);
        this.activationFlagsDataManagerImplProvider = new ActivationFlagsDataManagerImpl_Factory(this.activationFlagsNetworkingProvider,
                this.deviceRegistrationResponseHandlerProvider);
        this.activationFlagsDataManagerProvider = DoubleCheck.provider(this.activationFlagsDataManagerImplProvider);
        // Needs enrollment, me, authentication and activation flags data providers that are
        // already assigned.
        this.activationFlagsServiceImplProvider = new ActivationFlagsServiceImpl_Factory(this.enrollmentStateManagerProvider,
                this.meServiceProvider, this.authenticationServiceProvider, this.activationFlagsDataManagerProvider,
                this.unifiedDeviceServiceProvider, this.currentGroupAndUserServiceProvider);
        this.activationFlagsServiceProvider = DoubleCheck.provider(this.activationFlagsServiceImplProvider);
        // Unscoped: a new ContextNotificationStateProvider on each get(). The raw cast below
        // passes it where the location publisher expects a different Provider type, unchecked.
        this.contextNotificationStateProvider = new ContextNotificationStateProvider_Factory(this.contextProvider);
        // This is the widest consumer. It must follow every provider it takes, including the
        // scoped activation flags service, analytics properties service, recently-sent cache and
        // publisher util built above.
        this.locationPublisherServiceImplProvider = new LocationPublisherServiceImpl_Factory(this.eventPublisherProvider,
                this.currentGroupAndUserServiceProvider, this.meServiceProvider, this.locationStreamControllerProvider,
                this.locationStoreProvider, this.recentlySentLocationCacheProvider, this.locationAnalyticsProvider,
                this.analyticsPropertiesServiceProvider, this.locationPublisherUtilProvider, this.activationFlagsServiceProvider,
                (Provider) this.contextNotificationStateProvider);
        this.locationPublisherServiceProvider = DoubleCheck.provider(this.locationPublisherServiceImplProvider);
        this.retrofitScheduleChecksApiProvider = DoubleCheck.provider(new RetrofitApiModule_ScheduleChecksApiFactory(this.retrofitProvider));
        this.scheduleChecksApiProvider = DoubleCheck.provider(new ApiModule_ScheduleChecksApiFactory(apiModule,
                this.retrofitScheduleChecksApiProvider));
    }
}
