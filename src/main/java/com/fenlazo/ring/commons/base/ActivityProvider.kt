package com.fenlazo.ring.commons.base

import android.app.Activity

/**
 * Gives the activity that hosts a screen, or null while it has none.
 */
interface ActivityProvider {
    fun getActivity(): Activity?
}
