/*
 * A no-argument callback that asks the fragment to refresh its locations, then returns
 * UnitValue.INSTANCE.
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.NullaryFunction
import unnamed.UnitValue

internal class AddObservers6Action(private val fragment: FamilyMemberMapFragment):NullaryFunction {
    override fun invoke(): Any {
            fragment.refreshLocations()
            return UnitValue.INSTANCE
        }
    }
