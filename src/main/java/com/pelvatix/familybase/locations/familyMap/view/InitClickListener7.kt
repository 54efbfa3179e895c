/*
 * A one-argument callback that navigates with EventNavDirections, built from the clicked event and
 * a constant naming this fragment as the origin.
 */
package com.pelvatix.familybase.locations.familyMap.view

import com.pelvatix.familybase.locations.familyMap.model.Event

import unnamed.EventNavDirections
import unnamed.UnaryFunction
import unnamed.UnitValue
import unnamed.findNavController

internal class InitClickListener7(private val fragment: FamilyMemberMapFragment):UnaryFunction{

            fun invoke(event: Event) {
                    EventNavDirections(event,"FROM_FAMILY_MEMBER_MAP_FRAGMENT").let{
                        fragment.findNavController().navigate(it)}
            }

    override fun invoke(value: Any?): Any {
        // The cast throws if value is null or not an Event.
        invoke(event = value as Event)
        return UnitValue.INSTANCE
    }
}
