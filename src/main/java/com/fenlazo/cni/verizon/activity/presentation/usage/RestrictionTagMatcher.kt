/*
 * Tests a restriction by exact string equality between its tag and the constructor tag.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity

class RestrictionTagMatcher(private val tag: String) : (TimeRestrictionEntity) -> Boolean {
    override fun invoke(it: TimeRestrictionEntity) = it.tag == tag
}
