package com.fenlazo.locator.app.di;

import android.content.SharedPreferences;
import com.fenlazo.ActivationFlagsService;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactService;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManager;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.locator.analytics.LocalyticsListeners;
import com.fenlazo.locator.app.PostEulaInitializer;
import com.fenlazo.locator.bizlogic.ActivationFlagsServiceImpl;
import com.fenlazo.locator.bizlogic.PickMeUpService;
import com.fenlazo.locator.bizlogic.PickMeUpServiceImpl;
import com.fenlazo.locator.bizlogic.ShippingInfoService;
import com.fenlazo.locator.bizlogic.ShippingInfoServiceImpl;
import com.fenlazo.locator.bizlogic.analytics.ProvisioningEventService;
import com.fenlazo.locator.bizlogic.appsflyer.AppsFlyerService;
import com.fenlazo.locator.bizlogic.auth.AuthenticationService;
import com.fenlazo.locator.bizlogic.auth.DeviceRegistrationResponseHandler;
import com.fenlazo.locator.bizlogic.auth.impl.AuthenticationServiceImpl;
import com.fenlazo.locator.bizlogic.battery.impl.BatteryServiceImpl;
import com.fenlazo.locator.bizlogic.cellulardatablock.CellularDataBlockServiceImpl;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusNetworking;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.PoliciesServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.dnsactivity.impl.DnsActivityServiceImpl;
import com.fenlazo.locator.bizlogic.emergency.EmergencyIndicatorServiceImpl;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceEventConverter;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofencePublisherServiceImpl;
import com.fenlazo.locator.bizlogic.history.HistoryService;
import com.fenlazo.locator.bizlogic.history.impl.HistoryServiceImpl;
import com.fenlazo.locator.bizlogic.language.LanguageService;
import com.fenlazo.locator.bizlogic.language.impl.LanguageServiceImpl;
import com.fenlazo.locator.bizlogic.limits.LimitsServiceImpl;
import com.fenlazo.locator.bizlogic.location.LocateAbilityService;
import com.fenlazo.locator.bizlogic.location.impl.LocateAbilityServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.PickMeUpLocationPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.media.ImageStorageProvider;
import com.fenlazo.locator.bizlogic.media.impl.FenlaZoImageStorageProvider;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionServiceImpl;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.optimizely.OptimizelyABExperimentServiceImpl;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolverImpl;
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsServiceImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManager;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManagerImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityServiceImpl;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService;
import com.fenlazo.locator.bizlogic.place.impl.SuggestedPlaceServiceImpl;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.role.SyncParentDataServiceImpl;
import com.fenlazo.locator.bizlogic.sharedpreference.terms.UserFirstTermsServiceImpl;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserService;
import com.fenlazo.locator.bizlogic.user.impl.FilterSortUserServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserFinderServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserImageServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserServiceImpl;
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService;
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider;
import com.fenlazo.locator.data.manager.ActivationFlagsDataManager;
import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.manager.CategoriesDataManager;
import com.fenlazo.locator.data.manager.CellularDataBlockDataManager;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;
import com.fenlazo.locator.data.manager.HistoryDataManager;
import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.manager.OptimizelyABExperimentDataManager;
import com.fenlazo.locator.data.manager.PickMeUpDataManager;
import com.fenlazo.locator.data.manager.PoliciesDataManager;
import com.fenlazo.locator.data.manager.ShippingInfoDataManager;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.manager.TimeLimitsDataManager;
import com.fenlazo.locator.data.manager.impl.ActivationFlagsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AuthenticationDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CategoriesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ContactSyncStatusDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.HistoryDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.LimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.MeDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PickMeUpDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PoliciesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ShippingInfoDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.SingleDeviceDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.TimeLimitsDataManagerImpl;
import com.fenlazo.locator.data.manager.optimizely.impl.VzwOptimizelyABExperimentDataManagerImpl;
import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.network.rest.ActivationFlagsNetworking;
import com.fenlazo.locator.data.network.rest.CategoriesNetworking;
import com.fenlazo.locator.data.network.rest.HistoryNetworking;
import com.fenlazo.locator.data.network.rest.LimitsNetworking;
import com.fenlazo.locator.data.network.rest.MeNetworking;
import com.fenlazo.locator.data.network.rest.PhoneActivityNetworking;
import com.fenlazo.locator.data.network.rest.PickMeUpNetworking;
import com.fenlazo.locator.data.network.rest.PoliciesNetworking;
import com.fenlazo.locator.data.network.rest.ShippingInfoNetworking;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.locator.data.network.rest.TimeLimitsNetworking;
import com.fenlazo.locator.data.network.rest.impl.ActivationFlagsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.CategoriesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ContactSyncStatusNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.HistoryNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.LimitsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.MeNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PhoneActivityNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PickMeUpNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PoliciesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ShippingInfoNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.SingleDeviceNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.VerizonTimeLimitsNetworkingImpl;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;
import com.fenlazo.locator.data.stores.LocationHistoryStore;
import com.fenlazo.locator.data.stores.LocationHistoryStoreImpl;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl;
import com.fenlazo.locator.data.stores.impl.CurrentGroupStoreImpl;
import com.fenlazo.locator.data.stores.impl.CurrentUserStoreImpl;
import com.fenlazo.locator.presentation.notification.navigation.PushNotificationActionHandler;
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.ring.commons.cni.converters.LimitConverter;
import com.fenlazo.ring.commons.cni.converters.LimitTypeConverter;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.emergency.EmergencyIndicatorService;
import com.fenlazo.ring.gateway.api.CategoriesApi;
import com.fenlazo.ring.gateway.api.ContactSyncApi;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.DevicesApi;
import com.fenlazo.ring.gateway.api.FeatureActivationApi;
import com.fenlazo.ring.gateway.api.GeofenceAnomalyAlertsApi;
import com.fenlazo.ring.gateway.api.GeofenceApi;
import com.fenlazo.ring.gateway.api.HistoryApi;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.MdmApi;
import com.fenlazo.ring.gateway.api.OverviewApi;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;
import com.fenlazo.ring.gateway.api.PickMeUpApi;
import com.fenlazo.ring.gateway.api.PoliciesApi;
import com.fenlazo.ring.gateway.api.ShippingApi;
import com.fenlazo.ring.gateway.api.TosApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.util.android.IPackageUtils;

import javax.inject.Provider;

// Provider fields of the Verizon parent app component, which supply the app's services,
// stores, networking and data managers to the dependency graph.
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    /**
     * None of these fields has an initializer, so each stays null until something assigns it, and
     * calling get() on an unassigned one throws a NullPointerException. The fields are public and
     * not final, so any code can replace a provider, and later reads pick up the replacement. The
     * Provider type alone does not say whether get() returns one shared instance or a new one on
     * each call, so callers that keep state across calls should not rely on either.
     */
    public Provider<AuthenticationNetworkingImpl> authenticationNetworkingImplProvider;
    /**
     * This data manager has a provider only for the VzwSubscriptionDataManager type, with no
     * Impl-typed field beside it. cellularDataBlockDataManagerProvider is the same.
     */
    public Provider<VzwSubscriptionDataManager> vzwSubscriptionDataManagerProvider;
    public Provider<UsageControlsApi> usageControlsApiProvider;
    public Provider<PlaceService> placeServiceProvider;
    public Provider<MeNetworkingImpl> meNetworkingImplProvider;
    public Provider<AuthenticationServiceImpl> authenticationServiceImplProvider;
    /**
     * This is one of five SharedPreferences providers, along with
     * provideCurrentGroupPreferencesProvider, provideLocationHistoryPreferencesProvider,
     * provideAbExperimentPreferencesProvider and providePickMeUpPreferencesProvider. They share a
     * type, so only the field name keeps each consumer on its own preferences. Swapping two of
     * them still compiles but hands a consumer another store's instance.
     */
    public Provider<SharedPreferences> provideContactSyncPreferencesProvider;
    public Provider<EditUserService> editUserServiceProvider;
    public Provider<PhoneContactService> phoneContactServiceProvider;
    public Provider<SuggestedPlaceServiceImpl> suggestedPlaceServiceImplProvider;
    /**
     * CategoriesApi has only this one provider, with no provideRetrofit and bindRetrofit pair like
     * most other gateway APIs here. The same is true of usageControlsApiProvider and
     * tosApiProvider.
     */
    public Provider<CategoriesApi> categoriesApiProvider;
    public Provider<PairingActionResolverImpl> pairingActionResolverImplProvider;
    public Provider<LocalyticsListeners> localyticsListenersProvider;
    public Provider<ReactiveStore> reactiveStoreProvider;
    public Provider<PremiumService> premiumServiceProvider;
    /**
     * The three limit converters, TimeLimitConverter, LimitTypeConverter and LimitConverter, are
     * distinct types with separate providers. A consumer that needs more than one must take each
     * from its own field.
     */
    public Provider<TimeLimitConverter> timeLimitConverterProvider;
    public Provider<GeofenceApi> provideRetrofitGeofenceApiProvider;
    public Provider<MeNetworking> meNetworkingProvider;
    /**
     * Many types here come in pairs: a provider of the Impl class and a provider of the type its
     * consumers declare, as with authenticationServiceImplProvider and this field. The two are
     * separate fields, so replacing the implementation behind one does not change the other by
     * itself.
     */
    public Provider<AuthenticationService> authenticationServiceProvider;
    public Provider<ContactSyncApi> provideRetrofitContactSyncApiProvider;
    public Provider<UserServiceImpl> userServiceImplProvider;
    public Provider<ContactSyncServiceImpl> contactSyncServiceImplProvider;
    public Provider<SuggestedPlaceService> suggestedPlaceServiceProvider;
    public Provider<CategoriesNetworkingImpl> categoriesNetworkingImplProvider;
    public Provider<PairingActionResolver> pairingActionResolverProvider;
    public Provider<SharedPreferences> provideCurrentGroupPreferencesProvider;
    public Provider<UserFinderServiceImpl> userFinderServiceImplProvider;
    /**
     * The Impl-typed field for time-limits networking is the Verizon class, while
     * timeLimitsNetworkingProvider is typed TimeLimitsNetworking. Code that needs the
     * Verizon-specific type must use this field.
     */
    public Provider<VerizonTimeLimitsNetworkingImpl> verizonTimeLimitsNetworkingImplProvider;
    /**
     * GeofenceApi has two providers, this one and provideRetrofitGeofenceApiProvider. Both yield
     * the same type, so if one is wired where the other belongs, nothing fails at compile time.
     * The same provideRetrofit and bindRetrofit pairing repeats for ContactSyncApi, MdmApi,
     * HistoryApi, PhoneActivityApi, DevicesApi, FeatureActivationApi, PickMeUpApi, ShippingApi,
     * ContactsApi, PoliciesApi, OverviewApi, LastKnownsApi and GeofenceAnomalyAlertsApi.
     */
    public Provider<GeofenceApi> bindRetrofitGeofenceApiProvider;
    public Provider<MeDataManagerImpl> meDataManagerImplProvider;
    public Provider<MdmApi> provideRetrofitMdmApiProvider;
    public Provider<ContactSyncApi> bindRetrofitContactSyncApiProvider;
    public Provider<UserService> userServiceProvider;
    public Provider<ContactSyncService> contactSyncServiceProvider;
    public Provider<HistoryApi> provideRetrofitHistoryApiProvider;
    public Provider<CategoriesNetworking> categoriesNetworkingProvider;
    public Provider<SharedPreferences> provideLocationHistoryPreferencesProvider;
    public Provider<CurrentGroupStoreImpl> currentGroupStoreImplProvider;
    public Provider<UserFinderService> userFinderServiceProvider;
    public Provider<TimeLimitsNetworking> timeLimitsNetworkingProvider;
    public Provider<GeofenceEventConverter> geofenceEventConverterProvider;
    public Provider<SharedPreferences> provideAbExperimentPreferencesProvider;
    public Provider<MdmApi> bindRetrofitMdmApiProvider;
    /**
     * Contact sync status has both a networking and a data-manager pair:
     * contactSyncStatusNetworkingImplProvider with contactSyncStatusNetworkingProvider, and
     * contactSyncStatusDataManagerImplProvider with contactSyncStatusDataManagerProvider.
     */
    public Provider<ContactSyncStatusNetworkingImpl> contactSyncStatusNetworkingImplProvider;
    public Provider<SharedPreferences> providePickMeUpPreferencesProvider;
    public Provider<PhoneActivityApi> provideRetrofitPhoneActivityApiProvider;
    public Provider<HistoryApi> bindRetrofitHistoryApiProvider;
    public Provider<CategoriesDataManagerImpl> categoriesDataManagerImplProvider;
    public Provider<LocationHistoryStoreImpl> locationHistoryStoreImplProvider;
    public Provider<CurrentGroupStore> currentGroupStoreProvider;
    public Provider<DevicesApi> provideRetrofitDevicesApiProvider;
    public Provider<TimeLimitsDataManagerImpl> timeLimitsDataManagerImplProvider;
    public Provider<GeoProviderService> geoProviderServiceProvider;
    /**
     * The Impl-typed field for the A/B experiment data manager is the Vzw class.
     * optimizelyABExperimentDataManagerProvider holds the OptimizelyABExperimentDataManager type,
     * and aBExperimentServiceProvider holds ABExperimentService.
     */
    public Provider<VzwOptimizelyABExperimentDataManagerImpl> vzwOptimizelyABExperimentDataManagerImplProvider;
    public Provider<FeatureActivationApi> provideRetrofitFeatureActivationApiProvider;
    public Provider<ContactSyncStatusNetworking> contactSyncStatusNetworkingProvider;
    public Provider<PickMeUpApi> provideRetrofitPickMeUpApiProvider;
    public Provider<PhoneActivityApi> bindRetrofitPhoneActivityApiProvider;
    public Provider<HistoryNetworkingImpl> historyNetworkingImplProvider;
    public Provider<CategoriesDataManager> categoriesDataManagerProvider;
    public Provider<LocationHistoryStore> locationHistoryStoreProvider;
    public Provider<CurrentUserStoreImpl> currentUserStoreImplProvider;
    public Provider<DevicesApi> bindRetrofitDevicesApiProvider;
    public Provider<TimeLimitsDataManager> timeLimitsDataManagerProvider;
    public Provider<GeospatialMeasurer> geospatialMeasurerProvider;
    public Provider<OptimizelyABExperimentDataManager> optimizelyABExperimentDataManagerProvider;
    public Provider<FeatureActivationApi> bindRetrofitFeatureActivationApiProvider;
    public Provider<ContactSyncStatusDataManagerImpl> contactSyncStatusDataManagerImplProvider;
    public Provider<PickMeUpApi> bindRetrofitPickMeUpApiProvider;
    public Provider<PhoneActivityNetworkingImpl> phoneActivityNetworkingImplProvider;
    public Provider<HistoryNetworking> historyNetworkingProvider;
    public Provider<PoliciesServiceImpl> policiesServiceImplProvider;
    public Provider<ShippingApi> provideRetrofitShippingApiProvider;
    public Provider<CurrentUserStore> currentUserStoreProvider;
    public Provider<SingleDeviceNetworkingImpl> singleDeviceNetworkingImplProvider;
    public Provider<LimitTypeConverter> limitTypeConverterProvider;
    public Provider<GeofencePublisherServiceImpl> geofencePublisherServiceImplProvider;
    public Provider<OptimizelyABExperimentServiceImpl> optimizelyABExperimentServiceImplProvider;
    public Provider<ActivationFlagsNetworkingImpl> activationFlagsNetworkingImplProvider;
    public Provider<ContactSyncStatusDataManager> contactSyncStatusDataManagerProvider;
    public Provider<PickMeUpNetworkingImpl> pickMeUpNetworkingImplProvider;
    public Provider<PhoneActivityNetworking> phoneActivityNetworkingProvider;
    public Provider<HistoryDataManagerImpl> historyDataManagerImplProvider;
    public Provider<PoliciesService> policiesServiceProvider;
    public Provider<ShippingApi> bindRetrofitShippingApiProvider;
    public Provider<AuthenticationDataManagerImpl> authenticationDataManagerImplProvider;
    public Provider<SingleDeviceNetworking> singleDeviceNetworkingProvider;
    public Provider<LimitConverter> limitConverterProvider;
    public Provider<GeofencePublisherService> geofencePublisherServiceProvider;
    public Provider<ABExperimentService> aBExperimentServiceProvider;
    public Provider<ActivationFlagsNetworking> activationFlagsNetworkingProvider;
    public Provider<ContactsApi> provideRetrofitContactsApiProvider;
    public Provider<PickMeUpNetworking> pickMeUpNetworkingProvider;
    public Provider<PhoneActivityDataManagerImpl> phoneActivityDataManagerImplProvider;
    public Provider<HistoryDataManager> historyDataManagerProvider;
    public Provider<LanguageServiceImpl> languageServiceImplProvider;
    public Provider<ShippingInfoNetworkingImpl> shippingInfoNetworkingImplProvider;
    public Provider<AuthenticationDataManager> authenticationDataManagerProvider;
    public Provider<SingleDeviceDataManagerImpl> singleDeviceDataManagerImplProvider;
    public Provider<LimitsNetworkingImpl> limitsNetworkingImplProvider;
    public Provider<PoliciesApi> provideRetrofitPoliciesApiProvider;
    public Provider<FirstTermsService> firstTermsServiceProvider;
    public Provider<DeviceRegistrationResponseHandler> deviceRegistrationResponseHandlerProvider;
    public Provider<ContactsApi> bindRetrofitContactsApiProvider;
    public Provider<PickMeUpDataManagerImpl> pickMeUpDataManagerImplProvider;
    public Provider<PhoneActivityDataManager> phoneActivityDataManagerProvider;
    public Provider<HistoryServiceImpl> historyServiceImplProvider;
    public Provider<LanguageService> languageServiceProvider;
    public Provider<ShippingInfoNetworking> shippingInfoNetworkingProvider;
    public Provider<IPackageUtils> packageUtilsProvider;
    public Provider<SingleDeviceDataManager> singleDeviceDataManagerProvider;
    public Provider<LimitsNetworking> limitsNetworkingProvider;
    public Provider<PoliciesApi> bindRetrofitPoliciesApiProvider;
    public Provider<AppsFlyerService> appsFlyerServiceProvider;
    public Provider<ActivationFlagsDataManagerImpl> activationFlagsDataManagerImplProvider;
    /**
     * The contacts data store follows the same split as the services: an Impl field here and a
     * ContactsDataStore field in contactsDataStoreProvider.
     */
    public Provider<ContactsDataStoreImpl> contactsDataStoreImplProvider;
    public Provider<PickMeUpDataManager> pickMeUpDataManagerProvider;
    public Provider<PhoneActivityServiceImpl> phoneActivityServiceImplProvider;
    public Provider<HistoryService> historyServiceProvider;
    public Provider<EnrollmentManager> enrollmentManagerProvider;
    public Provider<ShippingInfoDataManagerImpl> shippingInfoDataManagerImplProvider;
    /**
     * The field is typed Provider of PermissionStateProvider, so get() returns a
     * PermissionStateProvider, not another Provider. The same holds for
     * fenlaZoImageStorageProvider, imageStorageProvider and contextNotificationStateProvider,
     * whose names drop the second "Provider".
     */
    public Provider<PermissionStateProvider> permissionStateProvider;
    public Provider<SingleDeviceServiceImpl> singleDeviceServiceImplProvider;
    public Provider<LimitsDataManagerImpl> limitsDataManagerImplProvider;
    public Provider<PoliciesNetworkingImpl> policiesNetworkingImplProvider;
    public Provider<PersonalPrivacySettingsServiceImpl> personalPrivacySettingsServiceImplProvider;
    public Provider<ActivationFlagsDataManager> activationFlagsDataManagerProvider;
    public Provider<ContactsDataStore> contactsDataStoreProvider;
    public Provider<FilterSortUserServiceImpl> filterSortUserServiceImplProvider;
    public Provider<PhoneActivityService> phoneActivityServiceProvider;
    public Provider<DnsActivityServiceImpl> dnsActivityServiceImplProvider;
    public Provider<CellularDataBlockDataManager> cellularDataBlockDataManagerProvider;
    public Provider<ShippingInfoDataManager> shippingInfoDataManagerProvider;
    public Provider<OverviewApi> provideRetrofitOverviewApiProvider;
    public Provider<SingleDeviceService> singleDeviceServiceProvider;
    public Provider<LimitsDataManager> limitsDataManagerProvider;
    public Provider<PoliciesNetworking> policiesNetworkingProvider;
    public Provider<BurgerSpecificAnalytics> burgerSpecificAnalyticsProvider;
    public Provider<ActivationFlagsServiceImpl> activationFlagsServiceImplProvider;
    public Provider<ContactsNetworkingImpl> contactsNetworkingImplProvider;
    public Provider<FilterSortUserService> filterSortUserServiceProvider;
    public Provider<FirstSeenService> firstSeenServiceProvider;
    public Provider<DnsActivityService> dnsActivityServiceProvider;
    public Provider<CellularDataBlockServiceImpl> cellularDataBlockServiceImplProvider;
    public Provider<ShippingInfoServiceImpl> shippingInfoServiceImplProvider;
    public Provider<OverviewApi> bindRetrofitOverviewApiProvider;
    public Provider<FenlaZoImageStorageProvider> fenlaZoImageStorageProvider;
    public Provider<LimitsServiceImpl> limitsServiceImplProvider;
    public Provider<PoliciesDataManagerImpl> policiesDataManagerImplProvider;
    public Provider<ProvisioningEventService> provisioningEventServiceProvider;
    public Provider<ActivationFlagsService> activationFlagsServiceProvider;
    /**
     * ContactsDataManagerImpl and ContactsDataManager come from the contacts data package, not the
     * locator data.manager package used by most data managers here.
     */
    public Provider<ContactsDataManagerImpl> contactsDataManagerImplProvider;
    public Provider<PickMeUpServiceImpl> pickMeUpServiceImplProvider;
    public Provider<OnboardingActionServiceImpl> onboardingActionServiceImplProvider;
    public Provider<LocateAbilityServiceImpl> locateAbilityServiceImplProvider;
    public Provider<CellularDataBlockService> cellularDataBlockServiceProvider;
    public Provider<ShippingInfoService> shippingInfoServiceProvider;
    public Provider<LastKnownsApi> provideRetrofitLastKnownsApiProvider;
    public Provider<ImageStorageProvider> imageStorageProvider;
    public Provider<LimitsService> limitsServiceProvider;
    public Provider<PoliciesDataManager> policiesDataManagerProvider;
    /**
     * PostEulaInitializer is provided like any other dependency, so it is only built when
     * something calls get() on this field or on a provider that depends on it.
     */
    public Provider<PostEulaInitializer> postEulaInitializerProvider;
    public Provider<ContextNotificationStateProvider> contextNotificationStateProvider;
    public Provider<ContactsDataManager> contactsDataManagerProvider;
    public Provider<PickMeUpService> pickMeUpServiceProvider;
    public Provider<OnboardingActionService> onboardingActionServiceProvider;
    public Provider<LocateAbilityService> locateAbilityServiceProvider;
    public Provider<EmergencyIndicatorServiceImpl> emergencyIndicatorServiceImplProvider;
    public Provider<GeofenceAnomalyAlertsApi> provideRetrofitGeofenceAnomalyAlertsApiProvider;
    public Provider<LastKnownsApi> bindRetrofitLastKnownsApiProvider;
    public Provider<UserImageServiceImpl> userImageServiceImplProvider;
    /**
     * SyncParentDataServiceImpl, UserImageServiceImpl, BatteryServiceImpl and similar Impl-only
     * fields have no declared-type counterpart in this class, so consumers that take them reach
     * for the Impl type directly.
     */
    public Provider<SyncParentDataServiceImpl> syncParentDataServiceImplProvider;
    public Provider<TosApi> tosApiProvider;
    public Provider<UserFirstTermsServiceImpl> userFirstTermsServiceImplProvider;
    public Provider<LocationPublisherServiceImpl> locationPublisherServiceImplProvider;
    public Provider<ContactsServiceImpl> contactsServiceImplProvider;
    /**
     * PickMeUpLocationPublisherServiceImpl and LocationPublisherServiceImpl are separate classes
     * with separate providers. Only their Impl types appear here, with no field for a shared
     * declared type.
     */
    public Provider<PickMeUpLocationPublisherServiceImpl> pickMeUpLocationPublisherServiceImplProvider;
    public Provider<PushNotificationActionHandler> pushNotificationActionHandlerProvider;
    public Provider<BatteryServiceImpl> batteryServiceImplProvider;
    public Provider<EmergencyIndicatorService> emergencyIndicatorServiceProvider;
    public Provider<GeofenceAnomalyAlertsApi> bindRetrofitGeofenceAnomalyAlertsApiProvider;
}
