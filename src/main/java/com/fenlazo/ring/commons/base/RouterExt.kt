package com.fenlazo.ring.commons.base

import android.app.Activity
import com.bluelinelabs.conductor.Router

/** The router's activity; throws while the router has none. */
fun Router.requireActivity(): Activity = activity ?: throw IllegalStateException("Router $this not attached to an activity.")
