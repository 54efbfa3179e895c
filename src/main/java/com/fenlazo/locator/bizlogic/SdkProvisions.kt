/*
 * Declares the objects that callers can pull out of the dependency graph through this interface.
 * These are no-argument getters for location, pub/sub, user, group, place, content-filtering and
 * account services, plus a Retrofit instance and two Context objects. It folds in the getters of
 * SdkCarrierSpecificProvisions, SdkUiCarrierSpecificProvisions and ServicesProvisions, so one
 * SdkProvisions reference reaches all of them. Nothing here builds an object: whatever implements
 * the interface supplies each one, and a caller only picks a getter. The companion object makes
 * this interface's own name stand for a ComponentInitializer typed with SdkProvisions.
 */
package com.fenlazo.locator.bizlogic

import android.content.Context

import com.fenlazo.ActivationFlagsService
import com.fenlazo.android_location.geofence.filter.GeofenceEventFilter
import com.fenlazo.cni.contentfiltering.AppControlsActivity
import com.fenlazo.cni.contentfiltering.OnboardingHelper
import com.fenlazo.cni.noteworthyevents.bizlogic.NoteworthyEventsEnablingService
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager
import com.fenlazo.locator.analytics.AnalyticsPropertiesService
import com.fenlazo.locator.bizlogic.auth.AuthenticationService
import com.fenlazo.locator.bizlogic.battery.BatteryService
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService
import com.fenlazo.locator.bizlogic.controls.OnboardingService
import com.fenlazo.locator.bizlogic.controls.PauseInternetService
import com.fenlazo.locator.bizlogic.dagger.AppThemeContext
import com.fenlazo.locator.bizlogic.dagger.ComponentInitializer
import com.fenlazo.locator.bizlogic.dagger.ServicesProvisions
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkHandler
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService
import com.fenlazo.locator.bizlogic.group.GroupService
import com.fenlazo.locator.bizlogic.history.HistoryService
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.bizlogic.language.LanguageService
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationStateService
import com.fenlazo.locator.bizlogic.location.LocateAbilityService
import com.fenlazo.locator.bizlogic.location.LocationCheckInService
import com.fenlazo.locator.bizlogic.location.LocationPublisherService
import com.fenlazo.locator.bizlogic.location.LocationRequestService
import com.fenlazo.locator.bizlogic.location.LocationStatePublisherService
import com.fenlazo.locator.bizlogic.location.LocationStateSubscriberService
import com.fenlazo.locator.bizlogic.location.LocationStreamController
import com.fenlazo.locator.bizlogic.location.LocationSubscriberService
import com.fenlazo.locator.bizlogic.location.NetworkLocateService
import com.fenlazo.locator.bizlogic.location.PickMeUpLocationPublisherService
import com.fenlazo.locator.bizlogic.location.impl.RecentlySentLocationCache
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService
import com.fenlazo.locator.bizlogic.logout.PendingLogoutService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.bizlogic.onupdate.AppUpdateNotifier
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver
import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService
import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataService
import com.fenlazo.locator.bizlogic.place.PlaceMatcherService
import com.fenlazo.locator.bizlogic.place.PlaceService
import com.fenlazo.locator.bizlogic.place.SuggestedPlaceService
import com.fenlazo.locator.bizlogic.realm.BadRealmStateListener
import com.fenlazo.locator.bizlogic.schedulecheck.ScheduleCheckService
import com.fenlazo.locator.bizlogic.sharedpreference.SuggestedUpgradeService
import com.fenlazo.locator.bizlogic.sharedpreference.UserInteractionPersistenceService
import com.fenlazo.locator.bizlogic.tos.TosService
import com.fenlazo.locator.bizlogic.upgradeconfig.UpgradeConfigService
import com.fenlazo.locator.bizlogic.usageactivity.UsageActivityFeatureService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService
import com.fenlazo.locator.bizlogic.user.UserCreationService
import com.fenlazo.locator.bizlogic.user.UserImageService
import com.fenlazo.locator.bizlogic.user.UserNotificationsService
import com.fenlazo.locator.bizlogic.user.UserService
import com.fenlazo.locator.bizlogic.webapp.DnsActivityService
import com.fenlazo.locator.bizlogic.webapp.DnsSummaryService
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.data.manager.CurrentGroupDataManager
import com.fenlazo.locator.data.network.pubsub.EventPublisher
import com.fenlazo.locator.data.network.pubsub.EventSubscriber
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor
import com.fenlazo.locator.data.stores.LocationHistoryStore
import com.fenlazo.locator.data.stores.LocationStore
import com.fenlazo.locator.presentation.dashboard.NewFeatureService
import com.fenlazo.ring.cellulardatablock.CellularDataBlockService
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService
import com.fenlazo.ring.common.locator.bizlogic.OverviewService
import com.fenlazo.ring.common.locator.bizlogic.SystemInfoService
import com.fenlazo.ring.common.locator.bizlogic.WebAppDialogService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.bizlogic.settings.notification.NotificationSettingsService
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import com.fenlazo.ring.commons.base.analytics.AttributionUtils
import com.fenlazo.ring.emergency.EmergencyIndicatorService
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.pairall.PairAllService
import com.fenlazo.screentime.common.bizlogic.ScreenTimeEnablingService
import com.fenlazo.util.android.IPackageUtils

import dagger.android.AndroidInjector

import retrofit2.Retrofit

/**
 * Extending the three parent interfaces merges their getters into this one. An implementer must
 * supply all of them as well as the getters below, and a holder of SdkProvisions needs no second
 * reference to reach the carrier-specific and UI providers.
 */
interface SdkProvisions : SdkCarrierSpecificProvisions,
        SdkUiCarrierSpecificProvisions,
        ServicesProvisions {
    /**
     * Each getter takes no argument and returns one ready object. Whether two calls return the
     * same instance is decided by the implementing component and its bindings, not by this
     * declaration, and declaration order has no effect on either.
     */
    fun getLocationStatePublisherService(): LocationStatePublisherService
    fun getActivationFlagsService(): ActivationFlagsService
    fun getAuthenticationService(): AuthenticationService
    fun getProfileIconGenerator(): ProfileIconGenerator
    fun getMultiDeviceService(): MultiDeviceService
    fun getOnboardingService(): OnboardingService
    fun getUserNotificationsService(): UserNotificationsService
    fun getLoginStateService(): LoginStateService
    fun getLastKnownLocationService(): LastKnownLocationService
    fun getLocationStore(): LocationStore
    fun getUserService(): UserService
    fun getTokensStore(): TokensStore
    fun getOverviewService(): OverviewService
    fun getNoteworthyEventsEnablingService(): NoteworthyEventsEnablingService
    fun getLocationHistoryStore(): LocationHistoryStore
    fun getSuggestedPlaceService(): SuggestedPlaceService
    fun getLocalDeviceLocationService(): LocalDeviceLocationService
    /**
     * FeaturesService, PickMeUpService and ShippingInfoService are used without an import, so they
     * resolve to types in this same com.fenlazo.locator.bizlogic package.
     */
    fun getFeaturesService(): FeaturesService
    fun getEditUserService(): EditUserService
    /**
     * SystemInfoServiceImpl in this package implements this same imported SystemInfoService type.
     * It answers the kids-plan unlimited-data question from a local preference and the backend
     * overview.
     */
    fun getSystemInfoService(): SystemInfoService
    fun getLanguageService(): LanguageService
    fun getPoliciesService(): PoliciesService
    fun getPackageUtils(): IPackageUtils
    /**
     * EventSubscriber here and EventPublisher further down are both exposed, so a holder of this
     * interface can reach both the receiving and the sending side of the pub/sub layer.
     */
    fun getEventSubscriber(): EventSubscriber
    @AppThemeContext
    fun getAppThemeContext(): Context
    /**
     * This returns a factory, not an activity. AndroidInjector.Factory creates an AndroidInjector
     * for a given AppControlsActivity instance, and that injector then fills the activity's
     * injected members.
     */
    fun getAppControlsActivityProvider(): AndroidInjector.Factory<AppControlsActivity>
    fun getPendingLogoutService(): PendingLogoutService
    fun getExportDeletePersonalDataService(): ExportDeletePersonalDataService
    fun getLocationCheckInService(): LocationCheckInService
    fun getMeService(): MeService
    fun getUpgradeConfigService(): UpgradeConfigService
    fun getOnboardingHelper(): OnboardingHelper
    fun getGroupService(): GroupService
    fun getUserInteractionPersistenceService(): UserInteractionPersistenceService
    fun getLocationSubscriberService(): LocationSubscriberService
    fun getAccessTokenValidator(): AccessTokenValidator
    fun getPlaceService(): PlaceService
    fun getNotificationSettingsService(): NotificationSettingsService
    fun getEventProcessor(): EventProcessor
    fun getEmergencyIndicatorService(): EmergencyIndicatorService
    fun getProhibitedCountriesBlockService(): ProhibitedCountriesBlockService
    fun getEnrollmentManager(): EnrollmentManager
    fun getLocationRequestService(): LocationRequestService
    fun getGeofenceAnomalyRulesService(): GeofenceAnomalyRulesService
    fun getPickMeUpService(): PickMeUpService
    fun getScreenTimeEnablingService(): ScreenTimeEnablingService
    fun getLocateAbilityService(): LocateAbilityService
    fun getPersonalPrivacySettingsService(): PersonalPrivacySettingsService
    fun getCellularDataBlockService(): CellularDataBlockService
    fun getPairingExperimentStore(): PairingExperimentStore
    fun getScheduleCheckService(): ScheduleCheckService
    /**
     * Callers turn REST interface declarations into working clients with this Retrofit instance's
     * create method. Every such client therefore shares the base URL, HTTP client and converters
     * this one object was built with.
     */
    fun getRouter(): Retrofit
    fun getLocationStateSubscriberService(): LocationStateSubscriberService
    fun getPauseInternetService(): PauseInternetService
    fun getLocalDeviceLocationStateService(): LocalDeviceLocationStateService
    fun getEnrollmentStateManager(): EnrollmentStateManager
    fun getUserCreationService(): UserCreationService
    fun getUserImageService(): UserImageService
    fun getPubNubCryptoService(): PubNubCryptoService
    fun getHomeNetworkEnrollmentService(): HomeNetworkEnrollmentService
    fun getLocationPublisherService(): LocationPublisherService
    fun getBadRealmStateListener(): BadRealmStateListener
    fun getSuggestedUpgradeService(): SuggestedUpgradeService
    fun getNavigator(): Navigator
    fun getBatteryService(): BatteryService
    /**
     * ShippingInfoServiceImpl in this package implements ShippingInfoService by passing the data
     * manager's shipping-info Observable straight through.
     */
    fun getShippingInfoService(): ShippingInfoService
    fun getSingleDeviceService(): SingleDeviceService
    fun getControlsService(): ControlsService
    fun getAttributionUtils(): AttributionUtils
    fun getWebAppDialogService(): WebAppDialogService
    fun getDnsSummaryService(): DnsSummaryService
    fun getPairingActionResolver(): PairingActionResolver
    /**
     * NewFeatureService is imported from the presentation.dashboard package, so this interface,
     * and anything compiled against it, depends on that presentation type.
     */
    fun getNewFeatureService(): NewFeatureService
    fun getAnalyticsPropertiesService(): AnalyticsPropertiesService
    fun getAppVersionPublisherService(): AppVersionPublisherService
    fun getRecentlySentLocationCache(): RecentlySentLocationCache
    fun getTosService(): TosService
    fun getWebAppUpdatedConsentsService(): WebAppUpdatedConsentsService
    /**
     * This is the unqualified Context binding. Code that needs the themed one must call
     * getAppThemeContext instead, because both getters share the type Context and only the
     * qualifier separates them.
     */
    fun getContext(): Context
    fun getLocationStreamController(): LocationStreamController
    fun getFolderService(): FolderService
    fun getGeofenceEventFilter(): GeofenceEventFilter
    fun getDnsActivityService(): DnsActivityService
    fun getGeofencePublisherService(): GeofencePublisherService
    fun getAppUpdateNotifier(): AppUpdateNotifier
    fun getEventPublisher(): EventPublisher
    fun getProfileImageGetter(): ProfileImageGetter
    fun getPickMeUpLocationPublisherService(): PickMeUpLocationPublisherService

    fun getFilterSortUserService(): FilterSortUserService
    fun getNetworkLocateService(): NetworkLocateService
    fun getPairAllService(): PairAllService
    fun getCurrentGroupDataManager(): CurrentGroupDataManager
    fun getResourceProvider(): ResourceProvider
    fun getUsageActivityFeatureService(): UsageActivityFeatureService
    fun getPlaceMatcherService(): PlaceMatcherService
    fun getDeepLinkHandler(): DeepLinkHandler
    fun getHistoryService(): HistoryService

    /**
     * Because the companion object extends ComponentInitializer<SdkProvisions>, writing
     * SdkProvisions as a value refers to that initializer. The object adds no members of its own
     * here.
     */
    companion object : ComponentInitializer<SdkProvisions>()
}
