/*
 * Declares read-only properties through which an implementation exposes a set of services. They
 * cover sign-in and logout handling, analytics, limits, premium state, devices, geo, navigation
 * mapping and scheduled-job runners. Callers only read these properties. The interface fixes no
 * order of access and no lifecycle, so when each object is created is up to the implementation.
 */
package com.fenlazo.locator.bizlogic

import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService
import com.fenlazo.locator.analytics.ExternalAnalyticsService
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.locator.bizlogic.auth.SignInHandler
import com.fenlazo.locator.bizlogic.contentfiltering.UnifiedDeviceService
import com.fenlazo.locator.bizlogic.directpair.DirectPairService
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService
import com.fenlazo.locator.bizlogic.premium.PremiumService
import com.fenlazo.locator.bizlogic.timezones.TimezonesListService
import com.fenlazo.locator.bizlogic.user.CanAddUserService
import com.fenlazo.locator.bizlogic.user.UserDeletionService
import com.fenlazo.locator.presentation.bottomnavigation.smarthome.di.BottomNavigationItemMapper
import com.fenlazo.ring.common.geo.map.GeoProviderService
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService
import com.fenlazo.ring.commons.ui.message.MessageCenterService
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.scheduledjob.ScheduledJobLoggedInRunner
import com.fenlazo.scheduledjob.di.JobRunParent

interface SdkCarrierSpecificProvisions {

    val bottomNavigationItemMapper: BottomNavigationItemMapper
    val geoProviderService: GeoProviderService

    val isRouterPairingNeededService: IsRouterPairingNeededService
    val signInHandler: SignInHandler
    val messageCenterService: MessageCenterService
    val externalAnalyticsService: ExternalAnalyticsService
    val userDeletionService: UserDeletionService
    val logoutHandler: LogoutHandler
    val limitsService: LimitsService

    @get:JobRunParent
    val jobRunParentRunners: Set<ScheduledJobLoggedInRunner>

    val directPairService: DirectPairService
    val canAddUserService: CanAddUserService
    val endpointProtectionService: EndpointProtectionService
    val timezonesListService: TimezonesListService
    val premiumService: PremiumService
    val unifiedDeviceService: UnifiedDeviceService
    val abExperimentService: ABExperimentService
    /**
     * Unqualified counterpart of jobRunParentRunners. Both are sets, so a runner appears at most
     * once in each.
     */
    val scheduledJobLoggedInRunners: Set<ScheduledJobLoggedInRunner>
    val firstTermsService: FirstTermsService
}
