package com.fenlazo.locator.bizlogic.dagger

import android.net.Uri

/**
 * The deep link a screen was opened with (the data of its intent), for the screen's presenter.
 */
class DeepLinkModule(private val deepLinkUri: Uri?) {
    fun getDeepLinkUri(): Uri? = deepLinkUri
}
