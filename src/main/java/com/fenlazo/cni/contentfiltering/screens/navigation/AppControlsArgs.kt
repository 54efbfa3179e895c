package com.fenlazo.cni.contentfiltering.screens.navigation

import com.fenlazo.ring.navigator.Action

/**
 * The arguments of the content-filter (app controls) actions: where the flow was started from,
 * the member it is for and the member's name; [fromSettings] marks a flow opened from settings.
 */
open class AppControlsArgs @JvmOverloads constructor(
        val source: String?,
        val userId: String?,
        val displayName: String?,
        val fromSettings: Boolean = false) : Action.Args()
