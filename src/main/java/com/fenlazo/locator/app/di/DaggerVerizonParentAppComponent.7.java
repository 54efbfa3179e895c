package com.fenlazo.locator.app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserServiceImpl;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.MeServiceImpl;
import com.fenlazo.locator.bizlogic.MeServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.apptentive.ApptentiveService;
import com.fenlazo.locator.bizlogic.apptentive.impl.ApptentiveServiceImpl;
import com.fenlazo.locator.bizlogic.apptentive.impl.ApptentiveServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.ControlsServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.SingleDeviceServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.dagger.ContextModule;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_AppThemeContext$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_Application$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.ContextModule_Context$android_ring_app_releaseFactory;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule;
import com.fenlazo.locator.bizlogic.dagger.ServicesModule_PackageUtilsFactory;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator_Factory;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetterImpl_Factory;
import com.fenlazo.locator.bizlogic.location.impl.BestLocationComparator_Factory;
import com.fenlazo.locator.bizlogic.location.impl.LocationSharingStateHelper;
import com.fenlazo.locator.bizlogic.logout.impl.PendingLogoutServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.media.ImageStorageProvider;
import com.fenlazo.locator.bizlogic.media.impl.FenlaZoImageStorageProvider;
import com.fenlazo.locator.bizlogic.media.impl.FenlaZoImageStorageProvider_Factory;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckEventSubscriberService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.UserImageService;
import com.fenlazo.locator.bizlogic.user.impl.UserFinderServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserFinderServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.user.impl.UserImageServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.UserImageServiceImpl_Factory;
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider_Factory;
import com.fenlazo.locator.data.converter.vzw.VzwSubscriptionConverter_Factory;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.json.GsonModule_ProvidesGsonFactory;
import com.fenlazo.locator.data.manager.ApptentiveDataManager;
import com.fenlazo.locator.data.manager.AuthenticationDataManager;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.FolderDataManager;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.manager.SingleDeviceDataManager;
import com.fenlazo.locator.data.manager.UserDataManager;
import com.fenlazo.locator.data.manager.impl.ApptentiveDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.ApptentiveDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.AuthenticationDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AuthenticationDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CurrentGroupDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentGroupDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.CurrentUserDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.CurrentUserDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.FolderDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.FolderDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.SingleDeviceDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.SingleDeviceDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.impl.UserDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.UserDataManagerImpl_Factory;
import com.fenlazo.locator.data.manager.vzw.subscription.VzwSubscriptionDataManager;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl_Factory;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.OkHttpModule_ProvideOkHttpClientFactory;
import com.fenlazo.locator.data.network.apptentive.ApptentiveNetworking;
import com.fenlazo.locator.data.network.apptentive.impl.ApptentiveNetworkingImpl;
import com.fenlazo.locator.data.network.apptentive.impl.ApptentiveNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworking;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl;
import com.fenlazo.locator.data.network.optimizely.OptimizelyNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.FolderNetworking;
import com.fenlazo.locator.data.network.rest.OverviewNetworking;
import com.fenlazo.locator.data.network.rest.SingleDeviceNetworking;
import com.fenlazo.locator.data.network.rest.UserNetworking;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_ActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_AuthApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_DevicesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_FolderApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_GroupsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_LastKnownsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_MeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_OverviewApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_SubscriptionApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_UsersApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.ApiModule_VzwApptentiveApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ActivationApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_ApptentiveApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_AuthApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_DevicesApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_FoldersApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_GroupsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_LastKnownsApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_MeApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_OverviewApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_SubscriptionApiFactory;
import com.fenlazo.locator.data.network.rest.dagger.RetrofitApiModule_UsersApiFactory;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.AuthenticationNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.ControlsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.SingleDeviceNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.SingleDeviceNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.rest.impl.UserNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.UserNetworkingImpl_Factory;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl_Factory;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.CurrentUserStore;
import com.fenlazo.locator.data.stores.DnsCollectionOptionStore;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.data.stores.LocationStoreImpl;
import com.fenlazo.locator.data.stores.LocationStoreImpl_Factory;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideCurrentGroupStoreFactory;
import com.fenlazo.locator.data.stores.PreferenceFileModule_ProvideLocationStoreFactory;
import com.fenlazo.locator.data.stores.ReactiveRealmStore_Factory;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.locator.data.stores.RealmDataStore_Factory;
import com.fenlazo.locator.data.stores.impl.CurrentGroupStoreImpl;
import com.fenlazo.locator.data.stores.impl.CurrentGroupStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.CurrentUserStoreImpl;
import com.fenlazo.locator.data.stores.impl.CurrentUserStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.DeepLinkStoreImpl;
import com.fenlazo.locator.data.stores.impl.InMemoryTokenStoreImpl_Factory;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl;
import com.fenlazo.locator.data.stores.impl.TokensStoreImpl_Factory;
import com.fenlazo.locator.presentation.notification.MaliciousSiteVisitedNotification;
import com.fenlazo.locator.presentation.notification.OnAppUpdatePopUpNotification;
import com.fenlazo.ring.LocationStateUpdateService;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider_Factory;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory_Factory;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ControlsApi;
import com.fenlazo.ring.gateway.api.DevicesApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.LastKnownsApi;
import com.fenlazo.ring.gateway.api.OverviewApi;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.UpgradeConfigApi;
import com.fenlazo.ring.gateway.api.UsersApi;
import com.fenlazo.ring.gateway.api.VzwApptentiveApi;
import com.fenlazo.util.android.IPackageUtils;

import javax.inject.Provider;

import n.a0;

/**
 * Holds one provider field per binding. Fields left unassigned are null until initialize runs, and
 * any factory built from a null field keeps that null.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    public Provider<AuthenticationNetworkingImpl> authenticationNetworking;
    public Provider<VzwSubscriptionDataManager> vzwSubscriptionDataManager;
    public Provider<ReactiveStore> reactiveStore;
    public Provider<PremiumService> premiumService;
    /**
     * Feeds CurrentGroupStoreImpl only. It is passed on without the i.d.b.b wrapping that the
     * store built on it gets.
     */
    public Provider<SharedPreferences> currentGroupPreferences;
    public Provider<UserFinderServiceImpl> userFinderServiceImpl;
    public Provider<CurrentGroupStoreImpl> currentGroupStoreImpl;
    public Provider<UserFinderService> userFinderService;
    public Provider<CurrentGroupStore> currentGroupStore;
    /**
     * Retrofit-layer devices API. devicesApi below is the ApiModule layer built on it, and only
     * that one reaches networking.
     */
    public Provider<DevicesApi> devicesApiPrimary;
    public Provider<CurrentUserStoreImpl> currentUserStoreImpl;
    public Provider<DevicesApi> devicesApi;
    public Provider<CurrentUserStore> currentUserStore;
    public Provider<SingleDeviceNetworkingImpl> singleDeviceNetworkingImpl;
    public Provider<AuthenticationDataManagerImpl> authenticationDataManagerImpl;
    public Provider<SingleDeviceNetworking> singleDeviceNetworking;
    public Provider<AuthenticationDataManager> authenticationDataManager;
    public Provider<SingleDeviceDataManagerImpl> singleDeviceDataManagerImpl;
    public Provider<IPackageUtils> packageUtils;
    public Provider<SingleDeviceDataManager> singleDeviceDataManager;
    public Provider<PermissionStateProvider> permissionStateProvider;
    public Provider<SingleDeviceServiceImpl> singleDeviceServiceImpl;
    /**
     * Retrofit-layer overview API. The unsuffixed overviewApi is the ApiModule layer that
     * networking receives.
     */
    public Provider<OverviewApi> overviewApiPrimary;
    public Provider<SingleDeviceService> singleDeviceService;
    public Provider<OverviewApi> overviewApi;
    public Provider<FenlaZoImageStorageProvider> fenlaZoImageStorageProvider;
    /**
     * Retrofit-layer last-knowns API. lastKnownsApi is the ApiModule layer that networking
     * receives.
     */
    public Provider<LastKnownsApi> lastKnownsApiPrimary;
    public Provider<ImageStorageProvider> imageStorageProvider;
    public Provider<LastKnownsApi> lastKnownsApi;
    public Provider<UserImageServiceImpl> userImageServiceImpl;
    public Provider<OverviewNetworkingImpl> overviewNetworkingImpl;
    public Provider<UserImageService> userImageService;
    public Provider<OverviewNetworking> overviewNetworking;
    public Provider<MapMarkerProvider> mapMarkerProvider;
    /**
     * Feeds LocationStoreImpl only. Like currentGroupPreferences, it is not wrapped.
     */
    public Provider<SharedPreferences> locationPreferences;
    public Provider<ProfileIconGenerator> profileIconGenerator;
    public Provider<LocationStoreImpl> locationStoreImpl;
    public Provider<ProfileBackgroundFactory> profileBackgroundFactory;
    public Provider<LocationStore> locationStore;
    public Provider<ProfileImageGetterImpl> profileImageGetterImpl;
    /**
     * Retrofit layer. usersApi2 is the ApiModule layer, and it is the one user networking and user
     * images use.
     */
    public Provider<UsersApi> usersApi;
    public Provider<MeDataManager> meDataManager;
    public Provider<UsersApi> usersApi2;
    public Provider<MeServiceImpl> meServiceImpl;
    public Provider<UserNetworkingImpl> userNetworkingImpl;
    public Provider<MeService> meService;
    public Provider<UserNetworking> userNetworking;
    /**
     * Retrofit layer. vzwApptentiveApi2 is the ApiModule layer given to Apptentive networking.
     */
    public Provider<VzwApptentiveApi> vzwApptentiveApi;
    public Provider<UserDataManagerImpl> userDataManagerImpl;
    public Provider<VzwApptentiveApi> vzwApptentiveApi2;
    public Provider<UserDataManager> userDataManager;
    public Provider<ApptentiveNetworkingImpl> apptentiveNetworkingImpl;
    /**
     * Retrofit layer, despite the plural name. folderApi is the ApiModule layer given to folder
     * networking.
     */
    public Provider<FoldersApi> foldersApi;
    public Provider<ApptentiveNetworking> apptentiveNetworking;
    public Provider<FoldersApi> folderApi;
    public Provider<ApptentiveDataManagerImpl> apptentiveDataManagerImpl;
    /**
     * Retrofit layer. groupsApi2 is the ApiModule layer given to folder networking.
     */
    public Provider<GroupsApi> groupsApi;
    public Provider<ApptentiveDataManager> apptentiveDataManager;
    public Provider<GroupsApi> groupsApi2;
    public Provider<ApptentiveServiceImpl> apptentiveServiceImpl;
    public Provider<FolderNetworkingImpl> folderNetworkingImpl;
    public Provider<ApptentiveService> apptentiveService;
    public Provider<FolderNetworking> folderNetworking;
    /**
     * Comes from the app-theme context factory. Profile icons, backgrounds, the profile image
     * getter and ContextResourceProvider use it.
     */
    public Provider<Context> appContext;
    public Provider<ContextResourceProvider> contextResourceProvider;
    public Provider<FolderDataManagerImpl> folderDataManagerImpl;
    /**
     * Comes from the plain context factory. Application, permission state, map markers and
     * ContextResourceProvider use it.
     */
    public Provider<Context> context;
    public Provider<FolderDataManager> folderDataManager;
    public Provider<FeedbackService> feedbackService;
    public Provider<LocationSharingStateHelper> locationSharingStateHelper;
    public Provider<DnsCollectionOptionStore> dnsCollectionOptionStore;
    public Provider<Application> application;
    public Provider<OverviewDataManagerImpl> overviewDataManagerImpl;
    public Provider<OptimizelyNetworkingImpl> optimizelyNetworkingImpl;
    public Provider<OverviewDataManager> overviewDataManager;
    public Provider<OptimizelyNetworking> optimizelyNetworking;
    public Provider<CurrentGroupDataManagerImpl> currentGroupDataManagerImpl;
    public Provider<IDataStore> dataStore;
    public Provider<CurrentGroupDataManager> currentGroupDataManager;
    public Provider<ControlsApi> controlsApi2;
    public Provider<DeepLinkStoreImpl> deepLinkStoreImpl;
    public Provider<DnsSummaryService> dnsSummaryService;
    public Provider<LocationStateUpdateService> locationStateUpdateService;
    public Provider<ScheduleCheckEventSubscriberService> scheduleCheckEventSubscriberService;
    public Provider<MaliciousSiteVisitedNotification> maliciousSiteVisitedNotification;
    public Provider<IsRouterPairingNeededService> isRouterPairingNeededService;
    public Provider<OnAppUpdatePopUpNotification> onAppUpdatePopUpNotification;
    public Provider<UpgradeConfigApi> upgradeConfigApi;
    public Provider<InMemoryTokenStore> inMemoryTokenStore;
    public Provider<CurrentUserDataManagerImpl> currentUserDataManagerImpl;
    public Provider<ControlsNetworkingImpl> controlsNetworkingImpl;
    public Provider<TokensStoreImpl> tokensStoreImpl;
    public Provider<CurrentUserDataManager> currentUserDataManager;
    public Provider<TokensStore> tokensStore;
    public Provider<CurrentGroupAndUserServiceImpl> currentGroupAndUserServiceImpl;
    public Provider<ControlsServiceImpl> controlsServiceImpl;
    public Provider<Gson> gson;
    public Provider<CurrentGroupAndUserService> currentGroupAndUserService;
    public Provider<a0> okHttpClient;
    public Provider<PlacesApi> placesApi;

    // Wires the context, storage, networking and core service providers.
    public final void initialize(ApiModule apiModuleParam, GsonModule gsonModuleParam,
            ServicesModule servicesModuleParam, ContextModule contextModuleParam,
            PreferenceFileModule preferenceFileModuleParam, OkHttpModule okHttpModuleParam) {
        // Every factory below takes the provider object it is passed, not the field, so each field
        // must be assigned before the first line that passes it on. The application factory reads
        // context, so context comes first.
        this.context = i.d.b.b(
            new ContextModule_Context$android_ring_app_releaseFactory(contextModuleParam));
        this.application = i.d.b.b(
            new ContextModule_Application$android_ring_app_releaseFactory(
                contextModuleParam, context));
        // Depends only on application. No other factory in this method reads optimizelyNetworking.
        this.optimizelyNetworkingImpl = new OptimizelyNetworkingImpl_Factory(application);
        this.optimizelyNetworking = i.d.b.b(optimizelyNetworkingImpl);
        // Shared by tokens, current user, authentication, overview, user, folder, subscription,
        // finder, single-device and Apptentive bindings. It must stay above all of them.
        this.dataStore = i.d.b.b(RealmDataStore_Factory.InstanceHolder.INSTANCE);
        // This same provider object goes to both TokensStoreImpl and
        // AuthenticationDataManagerImpl.
        this.inMemoryTokenStore = i.d.b.b(InMemoryTokenStoreImpl_Factory.InstanceHolder.INSTANCE);
        // The Impl factory is kept only as input to the wrapped tokensStore. Authentication
        // networking receives tokensStore.
        this.tokensStoreImpl = new TokensStoreImpl_Factory(dataStore, inMemoryTokenStore);
        this.tokensStore = i.d.b.b(tokensStoreImpl);
        this.gson = i.d.b.b(new GsonModule_ProvidesGsonFactory(gsonModuleParam));
        this.okHttpClient =
            i.d.b.b(new OkHttpModule_ProvideOkHttpClientFactory(okHttpModuleParam));
        // Assigned before any networking factory reads it. One object is then handed to overview,
        // user, folder, subscription, device, image, user-image and Apptentive bindings.
        this.accessTokenValidator = new i.d.a<>();
        this.pendingLogoutService =
            i.d.b.b(PendingLogoutServiceImpl_Factory.InstanceHolder.INSTANCE);
        // Every RetrofitApiModule factory and FenlaZoImageStorageProvider capture this
        // object, so it has to exist before the first of them.
        this.retrofit = new i.d.a<>();
        this.activationApi =
            i.d.b.b(new RetrofitApiModule_ActivationApiFactory(retrofit));
        // Each API is built in two steps: a Retrofit-layer provider, then an ApiModule factory
        // that takes apiModuleParam plus that provider. Here the Alt field is the ApiModule layer,
        // the reverse of the Primary naming used for overview, last-knowns and devices.
        this.activationApiAlt =
            i.d.b.b(new ApiModule_ActivationApiFactory(
                apiModuleParam, activationApi));
        this.authApi =
            i.d.b.b(new RetrofitApiModule_AuthApiFactory(retrofit));
        this.authApiAlt =
            i.d.b.b(new ApiModule_AuthApiFactory(
                apiModuleParam, authApi));
        // Wrapped directly, with no separate Impl factory field, so the field is typed by the Impl
        // class.
        this.authenticationNetworking =
            i.d.b.b(new AuthenticationNetworkingImpl_Factory(
                activationApiAlt, authApiAlt, tokensStore));
        // Shared by the current group store and the user, folder, overview and single-device data
        // managers.
        this.reactiveStore = i.d.b.b(ReactiveRealmStore_Factory.InstanceHolder.INSTANCE);
        this.currentGroupPreferences =
            new PreferenceFileModule_ProvideCurrentGroupStoreFactory(
                preferenceFileModuleParam);
        // Needs reactiveStore and currentGroupPreferences, both assigned just above.
        this.currentGroupStoreImpl =
            new CurrentGroupStoreImpl_Factory(reactiveStore, currentGroupPreferences);
        // Dependents get this interface-typed field, never the Impl field. The pair pattern
        // repeats for every store, networking, data manager and service below.
        this.currentGroupStore = i.d.b.b(currentGroupStoreImpl);
        this.currentUserStoreImpl = new CurrentUserStoreImpl_Factory(dataStore);
        this.currentUserStore = i.d.b.b(currentUserStoreImpl);
        // The raw Provider cast drops the generic check, so the compiler does not verify that the
        // Impl-typed provider matches the parameter type here.
        this.authenticationDataManagerImpl =
            new AuthenticationDataManagerImpl_Factory(
                (Provider) authenticationNetworking, currentGroupStore, currentUserStore, dataStore,
                inMemoryTokenStore);
        this.authenticationDataManager = i.d.b.b(authenticationDataManagerImpl);
        this.packageUtils =
            i.d.b.b(new ServicesModule_PackageUtilsFactory(servicesModuleParam));
        // Not wrapped, and no factory in this method takes it. It needs context and packageUtils,
        // both assigned earlier.
        this.permissionStateProvider =
            new PermissionStateProvider_Factory(context, packageUtils);
        this.overviewApiPrimary =
            i.d.b.b(new RetrofitApiModule_OverviewApiFactory(retrofit));
        this.overviewApi =
            i.d.b.b(new ApiModule_OverviewApiFactory(
                apiModuleParam, overviewApiPrimary));
        this.lastKnownsApiPrimary =
            i.d.b.b(new RetrofitApiModule_LastKnownsApiFactory(retrofit));
        this.lastKnownsApi =
            i.d.b.b(new ApiModule_LastKnownsApiFactory(
                apiModuleParam, lastKnownsApiPrimary));
        // Reads accessTokenValidator, overviewApi, lastKnownsApi and dataStore, so all four must
        // already be set.
        this.overviewNetworkingImpl =
            new OverviewNetworkingImpl_Factory(
                accessTokenValidator, overviewApi, lastKnownsApi, ConverterFactory_Factory.create(),
                dataStore);
        this.overviewNetworking = i.d.b.b(overviewNetworkingImpl);
        this.locationPreferences =
            new PreferenceFileModule_ProvideLocationStoreFactory(preferenceFileModuleParam);
        // Combines the comparator instance with locationPreferences. The store built from this is
        // what OverviewDataManagerImpl receives.
        this.locationStoreImpl =
            new LocationStoreImpl_Factory(
                BestLocationComparator_Factory.InstanceHolder.INSTANCE, locationPreferences);
        this.locationStore = i.d.b.b(locationStoreImpl);
        this.usersApi =
            i.d.b.b(new RetrofitApiModule_UsersApiFactory(retrofit));
        this.usersApi2 =
            i.d.b.b(new ApiModule_UsersApiFactory(
                apiModuleParam, usersApi));
        // Takes the ApiModule-layer usersApi2, not the Retrofit-layer usersApi.
        this.userNetworkingImpl =
            new UserNetworkingImpl_Factory(
                accessTokenValidator, dataStore, usersApi2, ConverterFactory_Factory.create());
        this.userNetworking = i.d.b.b(userNetworkingImpl);
        // userDataManager built here is shared by overview, current group and user, user finder
        // and user image bindings.
        this.userDataManagerImpl =
            new UserDataManagerImpl_Factory(userNetworking, dataStore, reactiveStore);
        this.userDataManager = i.d.b.b(userDataManagerImpl);
        this.foldersApi =
            i.d.b.b(new RetrofitApiModule_FoldersApiFactory(retrofit));
        this.folderApi =
            i.d.b.b(new ApiModule_FolderApiFactory(
                apiModuleParam, foldersApi));
        this.groupsApi =
            i.d.b.b(new RetrofitApiModule_GroupsApiFactory(retrofit));
        this.groupsApi2 =
            i.d.b.b(new ApiModule_GroupsApiFactory(
                apiModuleParam, groupsApi));
        // Needs both folderApi and groupsApi2, so the folders and groups API pairs come first.
        this.folderNetworkingImpl =
            new FolderNetworkingImpl_Factory(
                folderApi, groupsApi2, accessTokenValidator, ConverterFactory_Factory.create());
        this.folderNetworking = i.d.b.b(folderNetworkingImpl);
        this.appContext = i.d.b.b(
            new ContextModule_AppThemeContext$android_ring_app_releaseFactory(
                contextModuleParam));
        // Takes both context and appContext, so it must follow the app-theme context assignment.
        this.contextResourceProvider = new ContextResourceProvider_Factory(context, appContext);
        this.folderDataManagerImpl =
            new FolderDataManagerImpl_Factory(
                folderNetworking, dataStore, reactiveStore, (Provider) contextResourceProvider);
        this.folderDataManager = i.d.b.b(folderDataManagerImpl);
        // Depends on userDataManager, folderDataManager and locationStore. All three must be built
        // before this line.
        this.overviewDataManagerImpl =
            new OverviewDataManagerImpl_Factory(
                overviewNetworking, dataStore, locationStore, reactiveStore, userDataManager,
                folderDataManager, i.d.f_2.c);
        this.overviewDataManager = i.d.b.b(overviewDataManagerImpl);
        // Both current group and current user data managers depend on overviewDataManager. Moving
        // them above the overview data manager would capture a null field.
        this.currentGroupDataManagerImpl =
            new CurrentGroupDataManagerImpl_Factory(currentGroupStore, overviewDataManager);
        this.currentGroupDataManager = i.d.b.b(currentGroupDataManagerImpl);
        this.currentUserDataManagerImpl =
            new CurrentUserDataManagerImpl_Factory(overviewDataManager);
        this.currentUserDataManager = i.d.b.b(currentUserDataManagerImpl);
        // Needs the current group, current user and user data managers, so it comes after all
        // three.
        this.currentGroupAndUserServiceImpl =
            new CurrentGroupAndUserServiceImpl_Factory(
                currentGroupDataManager, currentUserDataManager, userDataManager);
        this.currentGroupAndUserService = i.d.b.b(currentGroupAndUserServiceImpl);
        this.subscriptionApi =
            i.d.b.b(new RetrofitApiModule_SubscriptionApiFactory(retrofit));
        this.subscriptionApi2 =
            i.d.b.b(new ApiModule_SubscriptionApiFactory(
                apiModuleParam, subscriptionApi));
        // Not wrapped. It is only consumed by subscription networking.
        this.vzwSubscriptionConverter =
            new VzwSubscriptionConverter_Factory(ConverterFactory_Factory.create());
        this.meApi = i.d.b.b(new RetrofitApiModule_MeApiFactory(retrofit));
        this.meApiAlt =
            i.d.b.b(new ApiModule_MeApiFactory(
                apiModuleParam, meApi));
        // Needs subscriptionApi2, the converter and meApiAlt, all the ApiModule-layer or converter
        // providers just assigned.
        this.vzwSubscriptionNetworkingImpl =
            new VzwSubscriptionNetworkingImpl_Factory(
                accessTokenValidator, subscriptionApi2, vzwSubscriptionConverter, meApiAlt);
        this.vzwSubscriptionNetworking = i.d.b.b(vzwSubscriptionNetworkingImpl);
        this.vzwSubscriptionDataManagerImpl =
            new VzwSubscriptionDataManagerImpl_Factory(vzwSubscriptionNetworking, dataStore);
        this.vzwSubscriptionDataManager = i.d.b.b(vzwSubscriptionDataManagerImpl);
        this.premiumService = new i.d.a<>();
        // Needs userDataManager and currentGroupDataManager. userFinderService from here feeds
        // SingleDeviceServiceImpl.
        this.userFinderServiceImpl =
            new UserFinderServiceImpl_Factory(
                userDataManager, currentGroupDataManager, dataStore);
        this.userFinderService = i.d.b.b(userFinderServiceImpl);
        this.devicesApiPrimary =
            i.d.b.b(new RetrofitApiModule_DevicesApiFactory(retrofit));
        this.devicesApi =
            i.d.b.b(new ApiModule_DevicesApiFactory(
                apiModuleParam, devicesApiPrimary));
        this.singleDeviceNetworkingImpl =
            new SingleDeviceNetworkingImpl_Factory(accessTokenValidator, devicesApi,
                ConverterFactory_Factory.create());
        this.singleDeviceNetworking = i.d.b.b(singleDeviceNetworkingImpl);
        this.singleDeviceDataManagerImpl =
            new SingleDeviceDataManagerImpl_Factory(
                singleDeviceNetworking, dataStore, reactiveStore);
        this.singleDeviceDataManager = i.d.b.b(singleDeviceDataManagerImpl);
        // Needs currentGroupAndUserService and userFinderService, both assigned earlier in this
        // method.
        this.singleDeviceServiceImpl =
            new SingleDeviceServiceImpl_Factory(
                currentGroupAndUserService, userFinderService, singleDeviceDataManager);
        this.singleDeviceService = i.d.b.b(singleDeviceServiceImpl);
        // Takes retrofit itself rather than one of the API providers, along with
        // overviewDataManager.
        this.fenlaZoImageStorageProvider =
            new FenlaZoImageStorageProvider_Factory(
                accessTokenValidator, overviewDataManager, retrofit);
        this.imageStorageProvider = i.d.b.b(fenlaZoImageStorageProvider);
        // Uses usersApi2, the same ApiModule-layer users API that user networking uses.
        this.userImageServiceImpl =
            new UserImageServiceImpl_Factory(
                usersApi2, userDataManager, accessTokenValidator, imageStorageProvider);
        this.userImageService = i.d.b.b(userImageServiceImpl);
        // Uses the plain context. The profile icon and background factories below use appContext
        // instead.
        this.mapMarkerProvider = new MapMarkerProvider_Factory(context);
        this.profileIconGenerator = new ProfileIconGenerator_Factory(appContext, mapMarkerProvider);
        this.profileBackgroundFactory = new ProfileBackgroundFactory_Factory(appContext);
        // Wrapped directly, without keeping an unwrapped factory field. The icon generator,
        // background factory and user image service it needs are assigned just above.
        this.profileImageGetterImpl =
            i.d.b.b(new ProfileImageGetterImpl_Factory(
                appContext, userImageService, profileIconGenerator, profileBackgroundFactory));
        // Must be assigned before MeServiceImpl_Factory on the next line. Placed after it, that
        // factory would capture null.
        this.meDataManager = new i.d.a<>();
        this.meServiceImpl = new MeServiceImpl_Factory(meDataManager);
        this.meService = i.d.b.b(meServiceImpl);
        this.vzwApptentiveApi =
            i.d.b.b(new RetrofitApiModule_ApptentiveApiFactory(retrofit));
        this.vzwApptentiveApi2 =
            i.d.b.b(new ApiModule_VzwApptentiveApiFactory(
                apiModuleParam, vzwApptentiveApi));
        this.apptentiveNetworkingImpl =
            new ApptentiveNetworkingImpl_Factory(accessTokenValidator, vzwApptentiveApi2);
        this.apptentiveNetworking = i.d.b.b(apptentiveNetworkingImpl);
        this.apptentiveDataManagerImpl =
            new ApptentiveDataManagerImpl_Factory(apptentiveNetworking, dataStore);
        this.apptentiveDataManager = i.d.b.b(apptentiveDataManagerImpl);
        // Needs currentGroupAndUserService and meService, so it is the last binding in the chain.
        this.apptentiveServiceImpl =
            new ApptentiveServiceImpl_Factory(
                currentGroupAndUserService, meService, apptentiveDataManager);
        this.apptentiveService = i.d.b.b(apptentiveServiceImpl);
    }
}
