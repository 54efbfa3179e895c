package com.fenlazo.cni.webapp_platform.dashboard

/** One category of the web & app card's chart: its name, its share of the day (0..1) and its colour ("#RRGGBB"). */
data class ActivityCategoryViewModel(val name: String, val weight: Float, val color: String)
