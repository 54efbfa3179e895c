/*
 * Builds the navigation action from the schedule overview screen to the schedule edit screen. It
 * packs a mode string and an optional schedule into the argument Bundle. Callers get an instance
 * through the companion factory because the outer class's constructor is private.
 */
package com.pelvatix.familybase.parent.timerestrictions.view

import android.os.Bundle
import android.os.Parcelable
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule
import java.io.Serializable
import androidx.navigation.NavDirections

class OnboardTimeRestrictionFragmentDirections private constructor() {
    data class ActionSetScheduleOverviewFragmentToEditScheduleFragment(
        val mode: String, val schedule: ParentalControlSchedule? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_setScheduleOverviewFragment_to_editScheduleFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The schedule is stored as a Parcelable if its type implements that interface,
                // and as a Serializable otherwise. If it implements neither, no "schedule" entry
                // is written. A null schedule is still written as a null entry in the first two
                // cases.
                if (Parcelable::class.java.isAssignableFrom(ParentalControlSchedule::class.java)) {
                    result.putParcelable("schedule", this.schedule as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ParentalControlSchedule::class.java)) {
                    result.putSerializable("schedule", this.schedule as Serializable?)
                }
                result.putString("mode", this.mode)
                return result
            }
    }

    companion object {
        /**
         * Passing only a mode leaves the schedule null.
         */
        fun actionSetScheduleOverviewFragmentToEditScheduleFragment(mode: String, schedule: ParentalControlSchedule? = null): NavDirections =
            ActionSetScheduleOverviewFragmentToEditScheduleFragment(mode, schedule)
    }
}
