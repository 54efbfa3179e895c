package com.fenlazo.locator.presentation.dashboard

/**
 * The content of the dashboard's "new feature" dialog: tag, image and background (0 for none),
 * texts and how its two buttons are laid out.
 */
data class NewFeatureModel(val tag: String,
                           val image: Int,
                           val backgroundColor: Int,
                           val title: String?,
                           val message: String?,
                           val positiveText: String?,
                           val negativeText: String?,
                           val buttonOrientation: ButtonOrientation) {

    enum class ButtonOrientation {
        HORIZONTAL,
        VERTICAL
    }
}
