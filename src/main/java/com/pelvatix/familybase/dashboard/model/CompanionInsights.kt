package com.pelvatix.familybase.dashboard.model

import com.pelvatix.familybase.parent.screentime.model.Insight

/** The screen-time insight that the dashboard's companion card shows, one entry a profile. */
data class CompanionInsights(val insight: Insight? = null)
