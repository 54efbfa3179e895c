package com.fenlazo.ring.commons.ui

import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler

/**
 * Shows the pushed controller over the one below, which stays in the view (a dialog-like overlay).
 */
class OverlayChangeHandler : SimpleSwapChangeHandler(false)
