package com.fenlazo.locator.presentation.userdashboard

/**
 * What the user dashboard shows of a profile: its name, which widgets and cards show, and which
 * menu options are offered. [userId] is null for a profile that belongs to no member.
 */
data class DashboardUserInfo(
        val displayName: String,
        val folderId: String?,
        val userId: String?,
        val showPause: Boolean,
        val showLocation: Boolean,
        val showControls: Boolean,
        val showDeviceList: Boolean,
        val addDevicesCard: CardInfo? = null,
        val protectDevicesCard: CardInfo? = null,
        val setupControlsCard: CardInfo? = null,
        val installParentAppCard: CardInfo? = null,
        val showMenuOptionChangeName: Boolean = false,
        val showMenuOptionChangeLocation: Boolean = false,
        val showMenuOptionRemoveProfile: Boolean = false,
        val showMenuOptionChangePrimaryDevice: Boolean = false)
