package com.fenlazo.locator.app.di;
import android.content.Context;
import android.content.SharedPreferences;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor_Factory;
import com.fenlazo.cni.reminder.ReminderNotificationSchedulerServiceImpl_Factory;
import com.fenlazo.locator.analytics.DeepLinkEvents_Factory;
import com.fenlazo.locator.analytics.LocalyticsListeners;
import com.fenlazo.locator.analytics.LocalyticsListeners_Factory;
import com.fenlazo.locator.app.StalloneAppUpdateHandler;
import com.fenlazo.locator.app.StalloneAppUpdateHandler_Factory;
import com.fenlazo.locator.bizlogic.ConnectivityServiceImpl;
import com.fenlazo.locator.bizlogic.ConnectivityServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.GeofenceAnomalyRulesServiceImpl;
import com.fenlazo.locator.bizlogic.GeofenceAnomalyRulesServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.ShippingInfoService;
import com.fenlazo.locator.bizlogic.ShippingInfoServiceImpl;
import com.fenlazo.locator.bizlogic.ShippingInfoServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.SubscriptionServiceImpl;
import com.fenlazo.locator.bizlogic.SubscriptionServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl;
import com.fenlazo.locator.bizlogic.deeplink.BranchService_Factory;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkProcessor;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkProcessor_Factory;
import com.fenlazo.locator.bizlogic.deeplink.ParentDeepLinkHandler;
import com.fenlazo.locator.bizlogic.deeplink.ParentDeepLinkHandler_Factory;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.emails.EmailsServiceImpl;
import com.fenlazo.locator.bizlogic.emails.EmailsServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolverImpl;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolverImpl_Factory;
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockDataManagerImpl;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockDataManagerImpl_Factory;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockServiceImpl;
import com.fenlazo.locator.bizlogic.pcb.impl.ProhibitedCountriesBlockServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.vzw.subscription.VzwSubscriptionService;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.impl.WebAppBlockingServiceImpl_Factory;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.ShippingInfoDataManager;
import com.fenlazo.locator.data.manager.SubscriptionDataManager;
import com.fenlazo.locator.data.manager.SubscriptionDataManagerImpl;
import com.fenlazo.locator.data.manager.SubscriptionDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.EmailsDataManager;
import com.fenlazo.locator.data.manager.impl.EmailsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.EmailsDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManager;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.GeofenceAnomalyRulesDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.ShippingInfoDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ShippingInfoDataManagerImpl_Factory;
import com.fenlazo.locator.data.network.rest.GeofenceAnomalyRulesNetworking;
import com.fenlazo.locator.data.network.rest.ProhibitedCountriesBlockNetworking;
import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworking;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworkingImpl;
import com.fenlazo.locator.data.network.rest.SubscriptionNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_EmailsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_GeofenceAnomalyAlertsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ProhibitedCountryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ScreenTimeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ShippingApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_EmailsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_GeofenceAnomalyAlertsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ProhibitedCountryApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ScreenTimeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ShippingApiFactory;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworking;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.EmailsNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GeofenceAnomalyRulesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.GeofenceAnomalyRulesNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ProhibitedCountriesBlockNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ProhibitedCountriesBlockNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ShippingInfoNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ShippingInfoNetworkingImpl_Factory;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.LocationHistoryStore;
import com.fenlazo.locator.data.stores.LocationHistoryStoreImpl;
import com.fenlazo.locator.data.stores.LocationHistoryStoreImpl_Factory;
import com.fenlazo.locator.data.stores.PairingExperimentStoreImpl;
import com.fenlazo.locator.data.stores.PairingExperimentStoreImpl_Factory;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideLocationHistoryStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideNotificationPermissionStateFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvidePairingExperimentStoreFactory;
import com.fenlazo.locator.data.stores.impl.DeepLinkStoreImpl;
import com.fenlazo.locator.presentation.addfm.services.AddFMService;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl_Factory;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.locator.presentation.dashboard.impl.VerizonNewFeatureService;
import com.fenlazo.locator.presentation.dashboard.impl.VerizonNewFeatureService_Factory;
import com.fenlazo.locator.presentation.notification.DeviceDeactivatedPopupNotification;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.PendingAuthDataStore;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.EmailsApi;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.ProhibitedCountryApi;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.ring.gateway.api.ShippingApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;

import javax.inject.Provider;

import q.e0;

/**
 * Dagger component for the parent app. Its providers are public mutable fields. configureProviders
 * assigns only some of them, and the rest must already be set when it runs.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    public Provider<EditUserService> editUserServiceProvider;
    public Provider<PairingActionResolverImpl> pairingActionResolverImplProvider;
    public Provider<LocalyticsListeners> localyticsListenersProvider;
    public Provider<PremiumService> premiumServiceProvider;
    public Provider<PairingActionResolver> pairingActionResolverProvider;
    /**
     * Holds the SharedPreferences source. The LocationHistoryStore itself is in
     * providelocationhistorystoreProvider, whose name differs from this one only in letter case.
     */
    public Provider<SharedPreferences> provideLocationHistoryStoreProvider;
    public Provider<UserFinderService> userFinderServiceProvider;
    public Provider<LocationHistoryStoreImpl> locationHistoryStoreImplProvider;
    /**
     * Lower-case name; this is the store built from the SharedPreferences provider above.
     */
    public Provider<LocationHistoryStore> providelocationhistorystoreProvider;
    /**
     * Retrofit-layer source that shippingApiProvider is built on. Both have the same type, so
     * swapping them still compiles.
     */
    public Provider<ShippingApi> retrofitShippingApiProvider;
    public Provider<PoliciesService> policiesServiceProvider;
    public Provider<ShippingApi> shippingApiProvider;
    public Provider<ShippingInfoNetworkingImpl> shippingInfoNetworkingImplProvider;
    public Provider<ShippingInfoNetworking> shippingInfoNetworkingProvider;
    public Provider<ShippingInfoDataManagerImpl> shippingInfoDataManagerImplProvider;
    public Provider<ShippingInfoDataManager> shippingInfoDataManagerProvider;
    public Provider<FilterSortUserService> filterSortUserServiceProvider;
    public Provider<ShippingInfoServiceImpl> shippingInfoServiceImplProvider;
    public Provider<ShippingInfoService> shippingInfoServiceProvider;
    /**
     * Retrofit-layer source for geofenceAnomalyAlertsApiProvider. Both are of the same type.
     */
    public Provider<GeofenceAnomalyAlertsApi> provideGeofenceAnomalyAlertsApiProvider;
    public Provider<GeofenceAnomalyAlertsApi> geofenceAnomalyAlertsApiProvider;
    public Provider<UserImageService> userImageServiceProvider;
    public Provider<GeofenceAnomalyRulesNetworkingImpl> geofenceAnomalyRulesNetworkingImplProvider;
    public Provider<GeofenceAnomalyRulesNetworking> geofenceAnomalyRulesNetworkingProvider;
    public Provider<GeofenceAnomalyRulesDataManagerImpl> geofenceAnomalyRulesDataManagerImplProvider;
    public Provider<GeofenceAnomalyRulesDataManager> geofenceAnomalyRulesDataManagerProvider;
    public Provider<DirectPairService> directPairServiceProvider;
    public Provider<GeofenceAnomalyRulesServiceImpl> geofenceAnomalyRulesServiceImplProvider;
    public Provider<GeofenceAnomalyRulesService> geofenceAnomalyRulesServiceProvider;
    /**
     * Retrofit-layer source for emailsApiProvider. Both are of the same type.
     */
    public Provider<EmailsApi> provideEmailsApiProvider;
    public Provider<MeService> meServiceProvider;
    public Provider<EmailsApi> emailsApiProvider;
    public Provider<VzwSubscriptionService> vzwSubscriptionServiceProvider;
    public Provider<EmailsNetworkingImpl> emailsNetworkingImplProvider;
    public Provider<PendingAuthDataStore> pendingAuthDataStoreProvider;
    public Provider<EmailsNetworking> emailsNetworkingProvider;
    public Provider<EmailsDataManagerImpl> emailsDataManagerImplProvider;
    public Provider<EmailsDataManager> emailsDataManagerProvider;
    public Provider<EmailsServiceImpl> emailsServiceImplProvider;
    /**
     * Retrofit-layer source for prohibitedCountryApiProvider. Both are of the same type.
     */
    public Provider<ProhibitedCountryApi> provideProhibitedCountryApiProvider;
    public Provider<ProhibitedCountryApi> prohibitedCountryApiProvider;
    public Provider<FolderNetworkingImpl> folderNetworkingImplProvider;
    public Provider<ProhibitedCountriesBlockNetworkingImpl> prohibitedCountriesBlockNetworkingImplProvider;
    public Provider<ProhibitedCountriesBlockNetworking> prohibitedCountriesBlockNetworkingProvider;
    public Provider<ProhibitedCountriesBlockDataManagerImpl> prohibitedCountriesBlockDataManagerImplProvider;
    public Provider<ProhibitedCountriesBlockServiceImpl> prohibitedCountriesBlockServiceImplProvider;
    public Provider<ProhibitedCountriesBlockService> prohibitedCountriesBlockServiceProvider;
    public Provider<Context> contextProvider;
    public Provider<FeedbackService> feedbackServiceProvider;
    public Provider<LocationSharingStateHelper> locationSharingStateHelperProvider;
    public Provider<ConnectivityServiceImpl> connectivityServiceImplProvider;
    public Provider<SubscriptionNetworkingImpl> subscriptionNetworkingImplProvider;
    public Provider<FolderService> folderServiceProvider;
    public Provider<EnrollmentStateManager> enrollmentStateManagerProvider;
    public Provider<SubscriptionNetworking> subscriptionNetworkingProvider;
    public Provider<SubscriptionDataManagerImpl> subscriptionDataManagerImplProvider;
    public Provider<IDataStore> dataStoreProvider;
    public Provider<CurrentGroupDataManager> currentGroupDataManagerProvider;
    public Provider<ControlsApi> controlsApiProvider;
    public Provider<DeepLinkStoreImpl> deepLinkStoreImplProvider;
    public Provider<SubscriptionDataManager> subscriptionDataManagerProvider;
    public Provider<SubscriptionServiceImpl> subscriptionServiceImplProvider;
    public Provider<PoliciesInteractor> policiesInteractorProvider;
    public Provider<TokensStore> tokensStoreProvider;
    public Provider<ControlsServiceImpl> controlsServiceImplProvider;
    public Provider<WebAppBlockingServiceImpl> webAppBlockingServiceImplProvider;
    public Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public Provider<ControlsService> controlsServiceProvider;
    public Provider<WebAppBlockingService> webAppBlockingServiceProvider;
    /**
     * Retrofit-layer source for screenTimeApiProvider. Both are of the same type.
     */
    public Provider<ScreenTimeApi> provideScreenTimeApiProvider;
    public Provider<AccessTokenValidator> accessTokenValidatorProvider;
    public Provider<SubscriptionApi> subscriptionApiProvider;
    public Provider<UnifiedDeviceService> unifiedDeviceServiceProvider;
    public Provider<PlacesApi> placesApiProvider;
    public Provider<ScreenTimeApi> screenTimeApiProvider;
    public Provider<DeepLinkProcessor> deepLinkProcessorProvider;
    /**
     * Every Retrofit-layer API factory in configureProviders reads this field, so it must be
     * assigned before that method runs.
     */
    public Provider<e0> retrofitProvider;
    public Provider<DeviceDeactivatedPopupNotification> deviceDeactivatedPopupNotificationProvider;
    public Provider<PlacesNetworkingImpl> placesNetworkingImplProvider;
    public Provider<TokensApi> tokensApiProvider;
    public Provider<LocationPublisherUtil> locationPublisherUtilProvider;
    public Provider<VerizonNewFeatureService> verizonNewFeatureServiceProvider;
    public Provider<ParentDeepLinkHandler> parentDeepLinkHandlerProvider;
    public Provider<NewFeatureService> newFeatureServiceProvider;
    public Provider<SharedPreferences> provideNotificationPermissionStateProvider;
    /**
     * SharedPreferences source. The PairingExperimentStore itself is in
     * providePairingExperimentStoreProvider2.
     */
    public Provider<SharedPreferences> providePairingExperimentStoreProvider;
    public Provider<StalloneAppUpdateHandler> stalloneAppUpdateHandlerProvider;
    public Provider<PairingExperimentStoreImpl> pairingExperimentStoreImplProvider;
    public Provider<AddFMServiceImpl> addFMServiceImplProvider;
    public Provider<PairingExperimentStore> providePairingExperimentStoreProvider2;
    public Provider<AddFMService> addFMServiceProvider;

    /**
     * Wires the providers for shipping, geofence anomaly, emails, prohibited countries,
     * subscription, web-app blocking, deep links and add-FM. It reads many fields it never
     * assigns: contextProvider, meServiceProvider, directPairServiceProvider, retrofitProvider,
     * accessTokenValidatorProvider, dataStoreProvider, tokensStoreProvider,
     * pendingAuthDataStoreProvider, subscriptionApiProvider, currentGroupDataManagerProvider,
     * policiesServiceProvider, controlsServiceProvider, the user, enrollment, premium and folder
     * services, vzwSubscriptionServiceProvider, editUserServiceProvider and
     * userImageServiceProvider. Each factory receives a field's value at the moment it is
     * constructed. A field still null then is passed as null, and assigning it later does not
     * reach that factory.
     */
    public final void configureProviders(final ApiModule apiModule, final RetrofitApiModule retrofitApiModule, final PreferenceFileModule preferenceFileModule) {

        // Reads contextProvider, which is set outside this method.
        this.verizonNewFeatureServiceProvider = new VerizonNewFeatureService_Factory(this.contextProvider);
        // Recurring pattern: the raw factory stays in its own field and the i.d.b.b result goes in
        // the interface-typed field. Later factories are handed the interface-typed field, not the
        // raw one.
        this.newFeatureServiceProvider = i.d.b.b(this.verizonNewFeatureServiceProvider);
        this.providePairingExperimentStoreProvider = new PreferenceFileModule_ProvidePairingExperimentStoreFactory(preferenceFileModule);
        this.pairingExperimentStoreImplProvider = new PairingExperimentStoreImpl_Factory(this.providePairingExperimentStoreProvider);
        this.providePairingExperimentStoreProvider2 = i.d.b.b(this.pairingExperimentStoreImplProvider);
        this.pairingActionResolverImplProvider = new PairingActionResolverImpl_Factory(this.meServiceProvider, this.directPairServiceProvider);
        this.pairingActionResolverProvider = i.d.b.b(this.pairingActionResolverImplProvider);
        this.provideLocationHistoryStoreProvider = new PreferenceFileModule_ProvideLocationHistoryStoreFactory(preferenceFileModule);
        this.locationHistoryStoreImplProvider = new LocationHistoryStoreImpl_Factory(this.provideLocationHistoryStoreProvider);
        this.providelocationhistorystoreProvider = i.d.b.b(this.locationHistoryStoreImplProvider);
        // API chain: the Retrofit-layer factory is wrapped first, then the ApiModule factory is
        // built on that wrapper. This must come before the next line, which reads
        // retrofitShippingApiProvider.
        this.retrofitShippingApiProvider = i.d.b.b(new RetrofitApiModule_ShippingApiFactory(retrofitApiModule, this.retrofitProvider));
        this.shippingApiProvider = i.d.b.b(new ApiModule_ShippingApiFactory(apiModule, this.retrofitShippingApiProvider));
        // Reads shippingApiProvider from the line above. Moving this line earlier would pass null.
        this.shippingInfoNetworkingImplProvider = new ShippingInfoNetworkingImpl_Factory(this.accessTokenValidatorProvider, this.shippingApiProvider, ConverterFactory_Factory.create());
        this.shippingInfoNetworkingProvider = i.d.b.b(this.shippingInfoNetworkingImplProvider);
        // Given the wrapped networking provider, not shippingInfoNetworkingImplProvider.
        this.shippingInfoDataManagerImplProvider = new ShippingInfoDataManagerImpl_Factory(this.shippingInfoNetworkingProvider, this.dataStoreProvider);
        this.shippingInfoDataManagerProvider = i.d.b.b(this.shippingInfoDataManagerImplProvider);
        this.shippingInfoServiceImplProvider = new ShippingInfoServiceImpl_Factory(this.shippingInfoDataManagerProvider);
        this.shippingInfoServiceProvider = i.d.b.b(this.shippingInfoServiceImplProvider);
        this.provideGeofenceAnomalyAlertsApiProvider = i.d.b.b(new RetrofitApiModule_GeofenceAnomalyAlertsApiFactory(retrofitApiModule, this.retrofitProvider));
        this.geofenceAnomalyAlertsApiProvider = i.d.b.b(new ApiModule_GeofenceAnomalyAlertsApiFactory(apiModule, this.provideGeofenceAnomalyAlertsApiProvider));
        // Argument order differs from the shipping factory: the API provider comes first here, the
        // token validator second.
        this.geofenceAnomalyRulesNetworkingImplProvider = new GeofenceAnomalyRulesNetworkingImpl_Factory(this.geofenceAnomalyAlertsApiProvider, this.accessTokenValidatorProvider, ConverterFactory_Factory.create());
        this.geofenceAnomalyRulesNetworkingProvider = i.d.b.b(this.geofenceAnomalyRulesNetworkingImplProvider);
        this.geofenceAnomalyRulesDataManagerImplProvider = new GeofenceAnomalyRulesDataManagerImpl_Factory(this.geofenceAnomalyRulesNetworkingProvider);
        this.geofenceAnomalyRulesDataManagerProvider = i.d.b.b(this.geofenceAnomalyRulesDataManagerImplProvider);
        this.geofenceAnomalyRulesServiceImplProvider = new GeofenceAnomalyRulesServiceImpl_Factory(this.geofenceAnomalyRulesDataManagerProvider);
        this.geofenceAnomalyRulesServiceProvider = i.d.b.b(this.geofenceAnomalyRulesServiceImplProvider);
        this.provideEmailsApiProvider = i.d.b.b(new RetrofitApiModule_EmailsApiFactory(retrofitApiModule, this.retrofitProvider));
        this.emailsApiProvider = i.d.b.b(new ApiModule_EmailsApiFactory(apiModule, this.provideEmailsApiProvider));
        // Takes tokensStoreProvider, unlike the shipping and geofence networking, which take
        // accessTokenValidatorProvider.
        this.emailsNetworkingImplProvider = new EmailsNetworkingImpl_Factory(this.emailsApiProvider, this.tokensStoreProvider, ConverterFactory_Factory.create());
        this.emailsNetworkingProvider = i.d.b.b(this.emailsNetworkingImplProvider);
        this.emailsDataManagerImplProvider = new EmailsDataManagerImpl_Factory(this.emailsNetworkingProvider, this.pendingAuthDataStoreProvider);
        this.emailsDataManagerProvider = i.d.b.b(this.emailsDataManagerImplProvider);
        this.emailsServiceImplProvider = new EmailsServiceImpl_Factory(this.emailsDataManagerProvider);
        // Scoped wrapper is built but not kept.
        i.d.b.b(this.emailsServiceImplProvider);
        // This Retrofit-layer factory takes no module instance, so retrofitApiModule plays no part
        // in it.
        this.provideProhibitedCountryApiProvider = i.d.b.b(new RetrofitApiModule_ProhibitedCountryApiFactory(this.retrofitProvider));
        this.prohibitedCountryApiProvider = i.d.b.b(new ApiModule_ProhibitedCountryApiFactory(apiModule, this.provideProhibitedCountryApiProvider));
        this.prohibitedCountriesBlockNetworkingImplProvider = new ProhibitedCountriesBlockNetworkingImpl_Factory(this.prohibitedCountryApiProvider);
        this.prohibitedCountriesBlockNetworkingProvider = i.d.b.b(this.prohibitedCountriesBlockNetworkingImplProvider);
        this.prohibitedCountriesBlockDataManagerImplProvider = new ProhibitedCountriesBlockDataManagerImpl_Factory(this.prohibitedCountriesBlockNetworkingProvider);
        this.prohibitedCountriesBlockServiceImplProvider = new ProhibitedCountriesBlockServiceImpl_Factory(this.prohibitedCountriesBlockDataManagerImplProvider);
        this.prohibitedCountriesBlockServiceProvider = i.d.b.b(this.prohibitedCountriesBlockServiceImplProvider);
        this.connectivityServiceImplProvider = new ConnectivityServiceImpl_Factory(this.contextProvider);
        // The wrapper is discarded. Only the raw factory is kept in
        // connectivityServiceImplProvider.
        i.d.b.b(this.connectivityServiceImplProvider);
        // Uses the factory's shared static instance, and the result is not stored.
        i.d.b.b(ReminderNotificationSchedulerServiceImpl_Factory.InstanceHolder.INSTANCE);
        // Uses subscriptionApiProvider directly; no Retrofit or ApiModule chain is built here for
        // it.
        this.subscriptionNetworkingImplProvider = new SubscriptionNetworkingImpl_Factory(this.accessTokenValidatorProvider, this.subscriptionApiProvider, this.dataStoreProvider);
        this.subscriptionNetworkingProvider = i.d.b.b(this.subscriptionNetworkingImplProvider);
        this.subscriptionDataManagerImplProvider = new SubscriptionDataManagerImpl_Factory(this.subscriptionNetworkingProvider, this.dataStoreProvider);
        this.subscriptionDataManagerProvider = i.d.b.b(this.subscriptionDataManagerImplProvider);
        this.subscriptionServiceImplProvider = new SubscriptionServiceImpl_Factory(this.subscriptionDataManagerProvider);
        // The wrapper is discarded. Only the raw factory is kept in
        // subscriptionServiceImplProvider.
        i.d.b.b(this.subscriptionServiceImplProvider);
        // All three inputs are set outside this method. This factory is not wrapped, and the
        // web-app blocking factory below is built on it directly.
        this.policiesInteractorProvider = new PoliciesInteractor_Factory(this.currentGroupDataManagerProvider, this.policiesServiceProvider, this.controlsServiceProvider);
        this.webAppBlockingServiceImplProvider = new WebAppBlockingServiceImpl_Factory(this.policiesInteractorProvider);
        this.webAppBlockingServiceProvider = i.d.b.b(this.webAppBlockingServiceImplProvider);
        // Same as the prohibited-country factory: built without retrofitApiModule.
        this.provideScreenTimeApiProvider = i.d.b.b(new RetrofitApiModule_ScreenTimeApiFactory(this.retrofitProvider));
        this.screenTimeApiProvider = i.d.b.b(new ApiModule_ScreenTimeApiFactory(apiModule, this.provideScreenTimeApiProvider));
        // Left unwrapped. Only the ParentDeepLinkHandler on the next line, which consumes it, goes
        // through i.d.b.b. The deep-link events come from that factory's shared static instance.
        this.deepLinkProcessorProvider = new DeepLinkProcessor_Factory(this.userFinderServiceProvider, this.enrollmentStateManagerProvider, this.premiumServiceProvider, this.folderServiceProvider, this.currentGroupAndUserServiceProvider, this.filterSortUserServiceProvider, DeepLinkEvents_Factory.InstanceHolder.INSTANCE);
        this.parentDeepLinkHandlerProvider = i.d.b.b(new ParentDeepLinkHandler_Factory(BranchService_Factory.InstanceHolder.INSTANCE, this.deepLinkProcessorProvider));
        // Stored raw, with nothing built on it here.
        this.provideNotificationPermissionStateProvider = new PreferenceFileModule_ProvideNotificationPermissionStateFactory(preferenceFileModule);
        this.stalloneAppUpdateHandlerProvider = i.d.b.b(StalloneAppUpdateHandler_Factory.InstanceHolder.INSTANCE);
        // All six inputs are set outside this method.
        this.addFMServiceImplProvider = new AddFMServiceImpl_Factory(this.currentGroupAndUserServiceProvider, this.vzwSubscriptionServiceProvider, this.userFinderServiceProvider, this.premiumServiceProvider, this.editUserServiceProvider, this.userImageServiceProvider);
        this.addFMServiceProvider = i.d.b.b(this.addFMServiceImplProvider);
        // Built inline, so no raw LocalyticsListeners factory is kept in a field.
        this.localyticsListenersProvider = i.d.b.b(new LocalyticsListeners_Factory(this.contextProvider));
    }
}
