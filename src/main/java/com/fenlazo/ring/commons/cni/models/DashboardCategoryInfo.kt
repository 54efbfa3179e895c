package com.fenlazo.ring.commons.cni.models

/**
 * A category on the controls dashboard, and whether it is blocked.
 */
data class DashboardCategoryInfo(val category: Category, val blocked: Boolean = false)
