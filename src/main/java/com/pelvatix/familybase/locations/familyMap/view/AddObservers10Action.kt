/*
 * Adapts a no-argument callback that calls refreshFamilyMembers on the fragment with false and 3,
 * then returns UnitValue.INSTANCE.
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.NullaryFunction
import unnamed.UnitValue

internal class AddObservers10Action(private val fragment: FamilyMemberMapFragment):NullaryFunction{
    override fun invoke(): Any {
            FamilyMemberMapFragment.refreshFamilyMembers(fragment, false, 3)
            return UnitValue.INSTANCE
        }
    }
