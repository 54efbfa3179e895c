package com.fenlazo.ring.commons.cni.models

/**
 * A child's content-filter profile: name and age (the age picks the default filters).
 */
data class Profile(val name: String? = null, val age: Int? = null)
