package com.fenlazo.ring.commons.cni.models

/**
 * A website a parent added by hand to block or allow.
 */
data class CustomRestriction(val id: String?, val name: String, val blocked: Boolean = true)
