package com.fenlazo.ring.commons.entities

/**
 * A member's stored controls settings, kept by user id.
 */
open class ControlsSettings(var userId: String? = null)
