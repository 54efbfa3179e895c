package com.fenlazo.ring.commons.ui.feedback

/** The screens whose display the feedback service reports. */
enum class FeedbackDisplay { DASHBOARD, MAP_DETAIL, MAP_ITEM_HISTORY, LIMITS }
