package com.fenlazo.locator.presentation.userdashboard

import androidx.annotation.DrawableRes

/**
 * A card of the user dashboard: its texts and icon, and the button (if [buttonLabel] is set) that
 * runs [onButtonClicked].
 */
class CardInfo(
        val title: String,
        val subtitle: String,
        @DrawableRes val iconRes: Int,
        val buttonLabel: String?,
        val onButtonClicked: () -> Unit)
