package com.fenlazo.cni.noteworthyevents.presentation.navigation

import android.content.Context
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * The navigation handler of the noteworthy-events feature. The feature declares no actions of its
 * own yet, so it takes none; [register] keeps the navigator the feature was started with.
 */
class NoteworthyEventsActionHandler @Inject constructor() : BaseActionHandler() {

    var navigator: Navigator? = null
        private set

    fun register(navigator: Navigator) {
        this.navigator = navigator
    }

    override fun getActions(): Set<Class<out Action<*>>> = emptySet()

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {}
}
