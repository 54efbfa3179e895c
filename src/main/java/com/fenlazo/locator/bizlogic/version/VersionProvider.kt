package com.fenlazo.locator.bizlogic.version

import android.content.Context

/**
 * Use to get the app version name.
 */
object VersionProvider : AbstractVersionProvider() {

    /**
     * getVersion gives only the plain package version name, without build info.
     */
    override fun getVersion(context: Context): String {
        return getVersionName(context)
    }
}
