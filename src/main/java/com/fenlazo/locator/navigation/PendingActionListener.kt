/*
 * Forwards each pending action received from the navigator library to the Navigator, using the
 * injected context.
 */
package com.fenlazo.locator.navigation

import android.content.Context
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.ParcelableAction
import com.fenlazo.ring.navigator.PendingActionReceivedListener
import dagger.Lazy
import javax.inject.Inject

/**
 * A Pending Action Listener that hands each received action
 * to the Navigator.
 */
class PendingActionListener
    @Inject constructor(val context: Context, val navigator: Lazy<Navigator>) : PendingActionReceivedListener {
    override fun onActionReceived(action: ParcelableAction<*>) {

        Log.debug("Pending Navigator action received: $action")
        // The Navigator is resolved lazily on the first action, so NavigationModule can pass this
        // listener to Beagle.init while building that same Navigator.
        navigator.get().navigate(context, action)
    }

}
