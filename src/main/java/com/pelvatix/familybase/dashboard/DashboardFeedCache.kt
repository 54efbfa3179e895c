package com.pelvatix.familybase.dashboard

/** The last dashboard feed that onboarding loaded, as JSON, for the screens that read it later. */
object DashboardFeedCache {
    @Volatile
    var json: String? = null
}
