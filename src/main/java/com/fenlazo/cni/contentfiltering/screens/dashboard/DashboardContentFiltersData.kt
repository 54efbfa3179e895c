package com.fenlazo.cni.contentfiltering.screens.dashboard

import com.fenlazo.ring.commons.cni.models.DashboardCategoryInfo

/** What the dashboard shows: the member's categories and how many websites are blocked or trusted. */
data class DashboardContentFiltersData(
        val dashboardCategories: List<DashboardCategoryInfo>,
        val blockedWebsitesCount: Int,
        val trustedWebsitesCount: Int)
