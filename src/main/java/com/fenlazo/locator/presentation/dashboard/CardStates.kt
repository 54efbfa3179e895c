package com.fenlazo.locator.presentation.dashboard

/**
 * Which cards the dashboard shows for the selected member; the view sets each card holder's
 * visibility from it (DashboardView.showCardStates).
 */
data class CardStates(
        val showLocationWidget: Boolean = false,
        val showCallAndText: Boolean = false,
        val showUpsellPremium: Boolean = false,
        val showPauseInternet: Boolean = false,
        val showActivity: Boolean = false,
        val showContentFilteringSetup: Boolean = false,
        val showDeviceList: Boolean = false,
        val showScreenTime: Boolean = false,
        val showGeofenceAnomalyCard: Boolean = false,
        val showSmartAlerts: Boolean = false,
        val showLastCheckin: Boolean = false,
        val showPickMeUpCard: Boolean = false,
        val showTamperBanner: Boolean = false,
        val showTrustContactCard: Boolean = false,
        val showMultiDeviceFeatureCard: Boolean = false,
        val showExtraContentCard: Boolean = false,
        val showNoteworthyEvents: Boolean = false)
