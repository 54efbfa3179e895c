/*
 * A one-argument callback that selects a family member by the given integer index.
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.UnaryFunction
import unnamed.UnitValue

internal class InitClickListener6(private val fragment: FamilyMemberMapFragment):UnaryFunction{

            fun invoke(p: Int) {
                    FamilyMemberMapFragment.selectFamilyMember(fragment, p)
                }

    override fun invoke(value: Any?): Any {
        // Throws on null or non-Number values; toInt truncates, so 2.9 selects index 2.
        invoke(p = (value as Number).toInt())
        return UnitValue.INSTANCE
    }
}
