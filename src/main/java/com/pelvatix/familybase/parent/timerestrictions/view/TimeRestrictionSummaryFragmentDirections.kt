/*
 * Packs a required mode string and an optional schedule into a navigation action from the
 * time-restriction summary screen to the schedule editor; the companion factory builds the data
 * class, and navigation reads its action id and Bundle.
 */
package com.pelvatix.familybase.parent.timerestrictions.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelvatix.familybase.parent.R
import com.pelvatix.familybase.parent.timerestrictions.model.ParentalControlSchedule
import java.io.Serializable

class TimeRestrictionSummaryFragmentDirections private constructor() {
  data class ActionTimeRestrictionSummaryFragmentToEditScheduleFragment(
    val mode: String,
    val schedule: ParentalControlSchedule? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_timeRestrictionSummaryFragment_to_editScheduleFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable; a type that is neither leaves the schedule key
        // out, while a null schedule is still stored under it.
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
    fun actionTimeRestrictionSummaryFragmentToEditScheduleFragment(mode: String,
        schedule: ParentalControlSchedule? = null): NavDirections =
        ActionTimeRestrictionSummaryFragmentToEditScheduleFragment(mode, schedule)
  }
}
