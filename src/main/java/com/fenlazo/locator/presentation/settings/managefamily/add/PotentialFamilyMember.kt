/*
 * Pairs a VzwFamilyMember with an optional name, null by default.
 */
package com.fenlazo.locator.presentation.settings.managefamily.add

import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember

data class PotentialFamilyMember(val vzwMember: VzwFamilyMember, val name: String? = null)
