package com.fenlazo.ring.commons.cni.models

/**
 * A child's content-filter profile: name and age (the age picks the default filters), and the
 * filters chosen for the child, each on or off.
 */
data class Profile(val name: String? = null, val age: Int? = null, val restrictions: List<Restriction> = emptyList())
