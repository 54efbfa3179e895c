package com.fenlazo.locator.presentation.dashboard.dashboardbanner

/**
 * A subscription banner: its text, and the texts and actions of its two buttons.
 */
class BannerSubscriptionViewModel(val message: String,
                                  val closeButtonText: String,
                                  val onClose: () -> Unit,
                                  val actionButtonText: String,
                                  val onAction: () -> Unit)
