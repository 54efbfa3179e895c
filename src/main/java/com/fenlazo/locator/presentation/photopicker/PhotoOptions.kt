/*
 * Lists the photo choices, each labelled by a string resource that toString resolves, so it yields
 * localized text rather than the constant name.
 */
package com.fenlazo.locator.presentation.photopicker

import com.fenlazo.locator.R
import com.fenlazo.util.android.FenlaZoApplication

enum class PhotoOptions(val stringRes: Int) {
    CHOOSE(R.string.profile_photo_from_album),
    REMOVE(R.string.profile_photo_remove);

    override fun toString(): String {
        return FenlaZoApplication.getAppContext().getString(stringRes)
    }
}
