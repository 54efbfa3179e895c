/*
 * A no-argument callback that asks the fragment to update its map markers, then returns
 * UnitValue.INSTANCE.
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.NullaryFunction
import unnamed.UnitValue

internal class AddObservers12Action(private val fragment: FamilyMemberMapFragment):NullaryFunction{
    override fun invoke(): Any {
            fragment.updateMarkers()
            return UnitValue.INSTANCE
        }
    }
