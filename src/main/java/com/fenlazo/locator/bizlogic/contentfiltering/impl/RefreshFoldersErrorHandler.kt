/*
 * Shared singleton consumer that logs a folder-refresh error together with its throwable.
 */
package com.fenlazo.locator.bizlogic.contentfiltering.impl

import com.fenlazo.ring.common.logging.Log

import io.reactivex.functions.Consumer

object RefreshFoldersErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Log.e(t, "Error refreshing folders!")
    }
}
