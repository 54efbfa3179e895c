/*
 * A single shared callback that accepts a Boolean, does nothing with it, and returns
 * UnitValue.INSTANCE.
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.UnaryFunction
import unnamed.UnitValue

internal object InitClickListener8:UnaryFunction{

            fun invoke(isNurseCallingEvent: Boolean) {
                // The value is ignored
            }

    override fun invoke(value: Any?): Any {
        // The cast still throws on null or non-Boolean input.
        invoke(isNurseCallingEvent = value as Boolean)
        return UnitValue.INSTANCE
    }
}
