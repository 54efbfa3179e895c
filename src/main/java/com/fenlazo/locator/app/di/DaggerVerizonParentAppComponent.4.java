package com.fenlazo.locator.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.activity_v2.WebAppActivityV2Initializer;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.WebAppBlockingService;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncJobCreator;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.UsageControlsContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManager;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi;
import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl;
import com.fenlazo.locator.analytics.AnalyticsPropertiesService;
import com.fenlazo.locator.analytics.AnalyticsPropertiesServiceImpl;
import com.fenlazo.locator.android.receivers.LocationStateChangedReceiver;
import com.fenlazo.locator.app.StalloneAppUpdateHandler;
import com.fenlazo.locator.app.listeners.IAppBackgroundDetector;
import com.fenlazo.locator.bizlogic.ActiveUserServiceImpl;
import com.fenlazo.locator.bizlogic.AppVersionPublisherJobCreator;
import com.fenlazo.locator.bizlogic.AppVersionPublisherServiceImpl;
import com.fenlazo.locator.bizlogic.BootJobCreator;
import com.fenlazo.locator.bizlogic.CheckInAcknowledgeJobCreator;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.FeaturesService;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.auth.impl.PubNubResetter;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.impl.UnifiedDeviceServiceImpl;
import com.fenlazo.locator.bizlogic.dagger.CommonProjectInitializerModule;
import com.fenlazo.locator.bizlogic.dagger.ProjectInitializer;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkProcessor;
import com.fenlazo.locator.bizlogic.deeplink.ParentDeepLinkHandler;
import com.fenlazo.locator.bizlogic.devicedetail.DeviceDetailSubscriberService;
import com.fenlazo.locator.bizlogic.devicedetail.impl.DeviceDetailSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberService;
import com.fenlazo.locator.bizlogic.devicestatuschange.DeviceStatusChangeSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.enrollmentstate.EnrollmentStateManagerImpl;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.geofence.GeofenceSubscriberService;
import com.fenlazo.locator.bizlogic.geofence.impl.GeofenceSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.icon.profile.MapMarkerProvider;
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberService;
import com.fenlazo.locator.bizlogic.licenceexpiration.LicenseExpirationSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.localytics.LocalyticsJobCreator;
import com.fenlazo.locator.bizlogic.location.CheckInRecordService;
import com.fenlazo.locator.bizlogic.location.CheckinAcknowledgeService;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService;
import com.fenlazo.locator.bizlogic.location.LocationPublisherUtil;
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService;
import com.fenlazo.locator.bizlogic.location.LocationStreamController;
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService;
import com.fenlazo.locator.bizlogic.location.impl.CheckInRecordServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.CheckinAcknowledgeServiceImpl;
import com.fenlazo.locator.bizlogic.location.impl.LocationPublisherUtilImpl;
import com.fenlazo.locator.bizlogic.location.impl.RecentlySentLocationCache;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.noaction.NoActionSubscriberService;
import com.fenlazo.locator.bizlogic.noaction.impl.NoActionSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.notifications.NotificationPermissionStateJobCreator;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;
import com.fenlazo.locator.bizlogic.pairall.PairAllServiceImpl;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.bizlogic.place.impl.PlaceServiceImpl;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.realm.BadRealmStateListener;
import com.fenlazo.locator.bizlogic.realm.impl.BadRealmStateListenerImpl;
import com.fenlazo.locator.bizlogic.receivers.ReceiverRegistrar;
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService;
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberService;
import com.fenlazo.locator.bizlogic.scoutconnection.ScoutConnectionStatusSubscriberServiceImpl;
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigService;
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigServiceImpl;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.bizlogic.user.impl.EditUserServiceImpl;
import com.fenlazo.locator.bizlogic.user.impl.VerizonUserCreationService;
import com.fenlazo.locator.dagger.impl.ContextNotificationStateProvider;
import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.converter.vzw.VzwSubscriptionConverter;
import com.fenlazo.locator.data.manager.LimitsDataManager;
import com.fenlazo.locator.data.manager.PlacesDataManager;
import com.fenlazo.locator.data.manager.SuggestedPlacesDataManager;
import com.fenlazo.locator.data.manager.UpgradeConfigDataManager;
import com.fenlazo.locator.data.manager.impl.ManagedUsersDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PlacesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.SuggestedPlacesDataManagerImpl;
import com.fenlazo.locator.data.manager.vzw.subscription.impl.VzwSubscriptionDataManagerImpl;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.locator.data.network.rest.AccessTokenInterceptor;
import com.fenlazo.locator.data.network.rest.PlacesNetworking;
import com.fenlazo.locator.data.network.rest.SuggestedPlacesNetworking;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.FolderNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.ManagedUsersNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.SuggestedPlacesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.temphack.TempHackMeApi;
import com.fenlazo.locator.data.network.vzw.subscription.VzwSubscriptionNetworking;
import com.fenlazo.locator.data.network.vzw.subscription.impl.VzwSubscriptionNetworkingImpl;
import com.fenlazo.locator.data.stores.EnrollmentStateStore;
import com.fenlazo.locator.data.stores.InMemoryTokenStore;
import com.fenlazo.locator.data.stores.PairingExperimentStoreImpl;
import com.fenlazo.locator.data.stores.PreferenceFileModule;
import com.fenlazo.locator.presentation.addfm.services.AddFMService;
import com.fenlazo.locator.presentation.addfm.services.impl.AddFMServiceImpl;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.locator.presentation.dashboard.impl.VerizonNewFeatureService;
import com.fenlazo.locator.presentation.notification.DeviceDeactivatedPopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceDetailPopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceStatusChangePopupNotification;
import com.fenlazo.locator.presentation.notification.DeviceTamperPopupNotification;
import com.fenlazo.locator.presentation.notification.GeofencePopupNotification;
import com.fenlazo.locator.presentation.notification.LicenceExpirationPopupNotification;
import com.fenlazo.locator.presentation.notification.NoActionPopupNotification;
import com.fenlazo.locator.presentation.settings.about.di.VerizonAboutModule;
import com.fenlazo.locator.presentation.splash.DefaultPostSplashActionResolver;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.sharedpreferences.LoginStateStore;
import com.fenlazo.ring.gateway.api.ActivationApi;
import com.fenlazo.ring.gateway.api.AuthApi;
import com.fenlazo.ring.gateway.api.CategoriesApi;
import com.fenlazo.ring.gateway.api.FoldersApi;
import com.fenlazo.ring.gateway.api.MeApi;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.ScreenTimeApi;
import com.fenlazo.ring.gateway.api.SubscriptionApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.pairall.PairAllService;

import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import n.a0;

import q.e0;

/**
 * Dagger-style component for the Verizon parent app. It holds one Provider per binding plus the
 * module instances. Every getter below dereferences some of these public provider fields, so they
 * must all be assigned before any getter runs, or the call fails with a NullPointerException. None
 * of the getters caches its result, so each call builds a new object.
 */
public final class DaggerVerizonParentAppComponent extends VerizonParentAppComponent {
    public Provider<PlaceService> placeService;

    public Provider<PremiumService> premiumService;

    public Provider<ContactSyncService> contactSyncService;

    public Provider<UserFinderService> userFinderService;

    public Provider<GeofencePublisherService> geofencePublisherService;

    public Provider<LimitsDataManager> limitsDataManager;

    public Provider<FilterSortUserService> filterSortUserService;

    public Provider<ContactsService> contactsService;

    public Provider<PickMeUpLocationPublisherService> pickMeUpLocationPublisherService;

    public Provider<CanAddUserService> canAddUserService;

    public Provider<MeService> meService;

    public Provider<ScheduleCheckService> scheduleCheckService;

    public Provider<FoldersApi> foldersApi;

    public Provider<ReceiverRegistrar> receiverRegistrar;

    public Provider<FolderNetworkingImpl> folderNetworkingImpl;

    public Provider<Context> appContext;

    public Provider<EventPublisher> eventPublisher;

    public Provider<LocationStatePublisherService> locationStatePublisherService;

    public Provider<Context> context;

    public Provider<LocalDeviceLocationStateService> localDeviceLocationStateService;

    public Provider<EnrollmentStateManager> enrollmentStateManager;

    public Provider<LocationStreamController> locationStreamController;

    public Provider<InMemoryTokenStore> inMemoryTokenStore;

    public Provider<LoginStateService> loginStateService;

    public Provider<CurrentGroupAndUserService> currentGroupAndUserService;

    public Provider<ControlsService> controlsService;

    public Provider<PubSubGateway> pubSubGateway;

    public Provider<LogoutHandler> logoutHandler;

    public Provider<RecentlySentLocationCache> recentlySentLocationCache;

    public Provider<GeofencePopupNotification> geofencePopupNotification;

    public Provider<ScoutConnectionStatusSubscriberServiceImpl> scoutConnectionStatusSubscriberServiceImpl;

    public Provider<FeaturesService> featuresService;

    public Provider<ManagedUsersNetworkingImpl> managedUsersNetworkingImpl;

    public Provider<UpgradeConfigDataManager> upgradeConfigDataManager;

    public Provider<CheckInRecordServiceImpl> checkInRecordServiceImpl;

    public Provider<WebAppBlockingService> webAppBlockingService;

    public Provider<a0> httpClient;

    public Provider<SubscriptionApi> subscriptionApiFactory;

    public Provider<UnifiedDeviceServiceImpl> unifiedDeviceServiceImpl;

    public Provider<PubNubResetter> pubNubResetter;

    public Provider<LoginStateStore> loginStateStore;

    public Provider<AnalyticsPropertiesServiceImpl> analyticsPropertiesServiceImpl;

    public Provider<GeofenceSubscriberServiceImpl> geofenceSubscriberServiceImpl;

    public Provider<ScoutConnectionStatusSubscriberService> scoutConnectionStatusSubscriberService;

    public Provider<ContactDeleteApi> contactDeleteApiFactory;

    public Provider<ManagedUsersDataManagerImpl> managedUsersDataManagerImpl;

    public Provider<UpgradeConfigServiceImpl> upgradeConfigServiceImpl;

    public Provider<CheckInRecordService> checkInRecordService;

    public Provider<ScreenTimeApi> screenTimeApiFactory;

    public Provider<AccessTokenValidator> accessTokenValidator;

    public Provider<SubscriptionApi> subscriptionApi;

    public Provider<UnifiedDeviceService> unifiedDeviceService;

    public Provider<PlacesApi> placesApiFactory;

    public Provider<IAppBackgroundDetector> appBackgroundDetector;

    public Provider<AnalyticsPropertiesService> analyticsPropertiesService;

    public Provider<GeofenceSubscriberService> geofenceSubscriberService;

    public Provider<LicenceExpirationPopupNotification> licenceExpirationPopupNotification;

    public Provider<ContactDeleteApi> contactDeleteApi;

    public Provider<VerizonUserCreationService> verizonUserCreationService;

    public Provider<UpgradeConfigService> upgradeConfigService;

    public Provider<CheckinAcknowledgeServiceImpl> checkinAcknowledgeServiceImpl;

    public Provider<ScreenTimeApi> screenTimeApi;

    public Provider<PendingLogoutService> pendingLogoutService;

    public Provider<VzwSubscriptionConverter> vzwSubscriptionConverter;

    public Provider<DeviceTamperPopupNotification> deviceTamperPopupNotification;

    public Provider<PlacesApi> placesApi;

    public Provider<AccessTokenInterceptor> accessTokenInterceptor;

    public Provider<LocationPublisherUtilImpl> locationPublisherUtilImpl;

    public Provider<NoActionPopupNotification> noActionPopupNotification;

    public Provider<LicenseExpirationSubscriberServiceImpl> licenseExpirationSubscriberServiceImpl;

    public Provider<UsageControlsContactsNetworkingImpl> usageControlsContactsNetworkingImpl;

    public Provider<PlaceSuggestionsApi> placeSuggestionsApiFactory;

    public Provider<ActiveUserServiceImpl> activeUserServiceImpl;

    public Provider<CheckinAcknowledgeService> checkinAcknowledgeService;

    public Provider<DeepLinkProcessor> deepLinkProcessor;

    public Provider<e0> restAdapter;

    public Provider<MeApi> meApiFactory;

    public Provider<DeviceDeactivatedPopupNotification> deviceDeactivatedPopupNotification;

    public Provider<PlacesNetworkingImpl> placesNetworkingImpl;

    public Provider<TokensApi> tokensApiFactory;

    public Provider<LocationPublisherUtil> locationPublisherUtil;

    public Provider<NoActionSubscriberServiceImpl> noActionSubscriberServiceImpl;

    public Provider<LicenseExpirationSubscriberService> licenseExpirationSubscriberService;

    public Provider<UsageControlsContactsDataManagerImpl> usageControlsContactsDataManagerImpl;

    public Provider<PlaceSuggestionsApi> placeSuggestionsApi;

    public Provider<BadRealmStateListenerImpl> badRealmStateListenerImpl;

    public Provider<VerizonNewFeatureService> verizonNewFeatureService;

    public Provider<ParentDeepLinkHandler> parentDeepLinkHandler;

    public Provider<ActivationApi> activationApiFactory;

    public Provider<MeApi> meApi;

    public Provider<EnrollmentStateStore> enrollmentStateStore;

    public Provider<PlacesNetworking> placesNetworking;

    public Provider<TokensApi> tokensApi;

    public Provider<String> appVersionName;

    public Provider<NoActionSubscriberService> noActionSubscriberService;

    public Provider<DeviceStatusChangePopupNotification> deviceStatusChangePopupNotification;

    public Provider<UsageControlsContactsDataManager> usageControlsContactsDataManager;

    public Provider<SuggestedPlacesNetworkingImpl> suggestedPlacesNetworkingImpl;

    public Provider<BadRealmStateListener> badRealmStateListener;

    public Provider<NewFeatureService> newFeatureService;

    public Provider<SharedPreferences> notificationPermissionPreferences;

    public Provider<ActivationApi> activationApi;

    public Provider<VzwSubscriptionNetworkingImpl> vzwSubscriptionNetworkingImpl;

    public Provider<OnboardingHelper> onboardingHelper;

    public Provider<PlacesDataManagerImpl> placesDataManagerImpl;

    public Provider<AccessTokenValidatorImpl> accessTokenValidatorImpl;

    public Provider<AppVersionPublisherServiceImpl> appVersionPublisherServiceImpl;

    public Provider<DeviceDetailPopupNotification> deviceDetailPopupNotification;

    public Provider<DeviceStatusChangeSubscriberServiceImpl> deviceStatusChangeSubscriberServiceImpl;

    public Provider<UsageControlsContactsServiceImpl> usageControlsContactsServiceImpl;

    public Provider<SuggestedPlacesNetworking> suggestedPlacesNetworking;

    public Provider<PairAllServiceImpl> pairAllServiceImpl;

    public Provider<SharedPreferences> pairingExperimentPreferences;

    public Provider<StalloneAppUpdateHandler> stalloneAppUpdateHandler;

    public Provider<AuthApi> authApiFactory;

    public Provider<VzwSubscriptionNetworking> vzwSubscriptionNetworking;

    public Provider<EnrollmentStateManagerImpl> enrollmentStateManagerImpl;

    public Provider<PlacesDataManager> placesDataManager;

    public Provider<TempHackMeApi> tempHackMeApiFactory;

    public Provider<AppVersionPublisherService> appVersionPublisherService;

    public Provider<DeviceDetailSubscriberServiceImpl> deviceDetailSubscriberServiceImpl;

    public Provider<DeviceStatusChangeSubscriberService> deviceStatusChangeSubscriberService;

    public Provider<UsageControlsContactsService> usageControlsContactsService;

    public Provider<SuggestedPlacesDataManagerImpl> suggestedPlacesDataManagerImpl;

    public Provider<PairAllService> pairAllService;

    public Provider<PairingExperimentStoreImpl> pairingExperimentStoreImpl;

    public Provider<AddFMServiceImpl> addFMServiceImpl;

    public Provider<AuthApi> authApi;

    public Provider<VzwSubscriptionDataManagerImpl> vzwSubscriptionDataManagerImpl;

    public Provider<UsageControlsApi> usageControlsApi;

    public Provider<PlaceServiceImpl> placeServiceImpl;

    public Provider<TempHackMeApi> tempHackMeApi;

    public Provider<SignInHandler> signInHandler;

    public Provider<DeviceDetailSubscriberService> deviceDetailSubscriberService;

    public Provider<EditUserServiceImpl> editUserServiceImpl;

    public Provider<PhoneContactServiceImpl> phoneContactServiceImpl;

    public Provider<SuggestedPlacesDataManager> suggestedPlacesDataManager;

    public Provider<CategoriesApi> categoriesApi;

    public Provider<PairingExperimentStore> pairingExperimentStore;

    public Provider<AddFMService> addFMService;

    /**
     * These module references are final, so each is fixed for the life of the component and shared
     * by every binding that reads from it.
     */
    public final VerizonAboutModule verizonAboutModule;

    public final PreferenceFileModule preferenceFileModule;

    public final CommonProjectInitializerModule commonProjectInitializerModule;

    public final ParentProjectInitializerModule parentProjectInitializerModule;

    /**
     * Each call returns a new Builder, so separate calls can configure separate components.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck.lazy wraps the provider so the publisher service is not resolved while the job
     * creator is being built. It is resolved on the creator's first Lazy.get() and reused by that
     * creator after that. Each call to this method makes a fresh creator with its own Lazy
     * wrapper.
     */
    private AppVersionPublisherJobCreator getAppVersionPublisherJobCreator() {
        return new AppVersionPublisherJobCreator(DoubleCheck.lazy(appVersionPublisherService));
    }

    /**
     * All six dependencies are wrapped lazily, so building the creator resolves none of them. Each
     * one is resolved only when the creator first asks for it, which keeps construction cheap even
     * when most of these services are never used.
     */
    private BootJobCreator getBootJobCreator() {
        return new BootJobCreator(DoubleCheck.lazy(context), DoubleCheck.lazy(locationStreamController),
                DoubleCheck.lazy(geofencePublisherService), DoubleCheck.lazy(pickMeUpLocationPublisherService),
                DoubleCheck.lazy(loginStateService), DoubleCheck.lazy(receiverRegistrar));
    }

    /**
     * The same lazy pattern applies here: the check-in record, acknowledge and current-group
     * services are resolved only on first use by this creator.
     */
    private CheckInAcknowledgeJobCreator getCheckInAcknowledgeJobCreator() {
        return new CheckInAcknowledgeJobCreator(DoubleCheck.lazy(checkInRecordService),
                DoubleCheck.lazy(checkinAcknowledgeService), DoubleCheck.lazy(currentGroupAndUserService));
    }

    // Collects the initializer contributions, rejecting nulls, into an immutable set.
    private Set<ProjectInitializer> getCommonInitializerSetOfProjectInitializer() {
        // The capacity of 2 is only a starting size; the list grows if the basic initializers
        // contribute more entries.
        List<ProjectInitializer> list = new ArrayList<>(2);
        // Fetch the collection once so the null check below and addAll below work on the same
        // instance.
        Collection<ProjectInitializer> provideBasicProjectInitializers = getProvideBasicProjectInitializers();
        // Every basic contribution is checked before any of them is added to the list. A null
        // anywhere in the collection is therefore reported before the list is partly filled.
        for (ProjectInitializer initializer : provideBasicProjectInitializers) {
            WhereUtil.checkNotNull(initializer, "Set contributions cannot be null");
        }
        list.addAll(provideBasicProjectInitializers);
        // The web-app initializer is always contributed after the basic ones and is checked for
        // null the same way before it is added.
        WebAppActivityV2Initializer webAppActivityV2Initializer = getWebAppActivityV2Initializer();
        WhereUtil.checkNotNull(webAppActivityV2Initializer, "Set contributions cannot be null");
        list.add(webAppActivityV2Initializer);
        // The size picks the set type. With one element the result is a singleton set. With more,
        // the list is copied into a HashSet, so entries that are equal collapse into one and the
        // order of the list is not kept. For example, 2 basic initializers plus the web-app one
        // give a list of 3, which yields an unmodifiable set of at most 3. Whichever branch is
        // taken, the returned set cannot be modified.
        int size = list.size();
        return size != 0
                ? size != 1 ? Collections.unmodifiableSet(new HashSet<>(list)) : Collections.singleton(list.get(0))
                : Collections.emptySet();
    }

    /**
     * The contacts, contact-sync and current-group services are wrapped lazily, so none of them is
     * resolved until the creator first uses it.
     */
    private ContactSyncJobCreator getContactSyncJobCreator() {
        return new ContactSyncJobCreator(DoubleCheck.lazy(contactsService), DoubleCheck.lazy(contactSyncService),
                DoubleCheck.lazy(currentGroupAndUserService));
    }

    /**
     * Unlike the job creators, this resolves the context eagerly: context.get() is called at
     * construction time and the result is passed in directly.
     */
    private ContextNotificationStateProvider getContextNotificationStateProvider() {
        return new ContextNotificationStateProvider(context.get());
    }

    /**
     * Both arguments have type Context, so swapping context and appContext would still compile but
     * would hand each one to the wrong parameter. Keep this order: context first, appContext
     * second.
     */
    private ContextResourceProvider getContextResourceProvider() {
        return new ContextResourceProvider(context.get(), appContext.get());
    }

    /**
     * The current group/user service is resolved eagerly here, when the resolver is built, rather
     * than on first use.
     */
    private DefaultPostSplashActionResolver getDefaultPostSplashActionResolver() {
        return new DefaultPostSplashActionResolver(currentGroupAndUserService.get());
    }

    /**
     * The nine services are wrapped lazily, so building this creator resolves none of them. Each
     * is resolved on the creator's first get() for it and then reused by that creator.
     */
    private LocalyticsJobCreator getLocalyticsJobCreator() {
        return new LocalyticsJobCreator(DoubleCheck.lazy(currentGroupAndUserService),
                DoubleCheck.lazy(enrollmentStateManager), DoubleCheck.lazy(premiumService),
                DoubleCheck.lazy(scheduleCheckService), DoubleCheck.lazy(placeService),
                DoubleCheck.lazy(usageControlsContactsService), DoubleCheck.lazy(canAddUserService),
                DoubleCheck.lazy(filterSortUserService), DoubleCheck.lazy(userFinderService));
    }

    /**
     * The receiver is built with its no-argument constructor and then its fields are assigned
     * here. All four fields are set before the receiver is returned, so callers never see a partly
     * filled instance. Each call resolves the four providers again and returns a new receiver.
     */
    private LocationStateChangedReceiver getLocationStateChangedReceiver() {
        LocationStateChangedReceiver receiver = new LocationStateChangedReceiver();
        receiver.context = context.get();
        receiver.statePublisherService = locationStatePublisherService.get();
        receiver.localStateService = localDeviceLocationStateService.get();
        receiver.streamController = locationStreamController.get();
        return receiver;
    }

    /**
     * The context is resolved eagerly and passed to the constructor; every call returns a new
     * MapMarkerProvider.
     */
    private MapMarkerProvider getMapMarkerProvider() {
        return new MapMarkerProvider(context.get());
    }

    /**
     * The notification-permission SharedPreferences is also wrapped lazily, along with the four
     * services. The preferences are therefore only obtained when the creator first reads them, not
     * when it is built.
     */
    private NotificationPermissionStateJobCreator getNotificationPermissionStateJobCreator() {
        return new NotificationPermissionStateJobCreator(DoubleCheck.lazy(currentGroupAndUserService),
                DoubleCheck.lazy(eventPublisher), DoubleCheck.lazy(meService), DoubleCheck.lazy(loginStateService),
                DoubleCheck.lazy(notificationPermissionPreferences));
    }
}
