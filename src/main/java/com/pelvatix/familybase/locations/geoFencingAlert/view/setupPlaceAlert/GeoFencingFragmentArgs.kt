package com.pelvatix.familybase.locations.geoFencingAlert.view.setupPlaceAlert

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelvatix.familybase.locations.familyMap.model.Event

/** The place screen's arguments: the saved place to edit (none for a new place) and where it was opened from. */
data class GeoFencingFragmentArgs(
    val event: Event? = null,
    val navTag: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("event", this.event)
        result.putString("navTag", this.navTag)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeoFencingFragmentArgs {
            bundle.setClassLoader(GeoFencingFragmentArgs::class.java.classLoader)
            val event: Event? = if (bundle.containsKey("event")) bundle.getParcelable("event") else null
            val navTag: String? = if (bundle.containsKey("navTag")) bundle.getString("navTag") else null
            return GeoFencingFragmentArgs(event, navTag)
        }
    }
}
