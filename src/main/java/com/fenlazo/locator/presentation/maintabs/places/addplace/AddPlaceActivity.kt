/*
 * Builds and reads the intent of the add/edit place screen. newIntent writes each argument under a
 * key from the companion object, and getFirstController reads the same keys back into the first
 * controller. The keys are private, so callers go through newIntent or start rather than writing
 * extras themselves.
 */
package com.fenlazo.locator.presentation.maintabs.places.addplace

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fenlazo.ring.common.geo.LatLon
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity

/**
 * Hosts the add/edit place screen ([AddResizablePlaceView]). The place saved goes back to the
 * caller as the result, with its id and name ("stallone.PLACE_ID", "stallone.PLACE_NAME").
 */
class AddPlaceActivity : ConductorActivity() {

    /**
     * Each extra is read with the key it was written under. An absent string or location comes
     * back null and absent flags default to false, so an intent without them opens a new place
     * outside onboarding for an unpaired member.
     */
    override fun getFirstController(): BaseViewController<*, *> = with(intent) {
        AddResizablePlaceView(
                getStringExtra(EXTRA_PLACE_ID),
                getStringExtra(EXTRA_USER_ID),
                getParcelableExtra(EXTRA_LOCATION),
                getStringExtra(EXTRA_PLACE_NAME),
                getStringExtra(EXTRA_SOURCE),
                getStringExtra(EXTRA_SUGGESTION_ID),
                getBooleanExtra(EXTRA_ONBOARDING, false),
                getBooleanExtra(EXTRA_PAIRED, false))
    }

    companion object {
        private const val EXTRA_USER_ID = "stallone.USER_ID"
        private const val EXTRA_SOURCE = "SOURCE"
        private const val EXTRA_LOCATION = "stallone.INITIAL_LOCATION"
        private const val EXTRA_PLACE_ID = "stallone.PLACE_ID_TO_EDIT"
        private const val EXTRA_PAIRED = "IS_PAIRED"
        private const val EXTRA_PLACE_NAME = "stallone.PLACE_NAME"
        private const val EXTRA_SUGGESTION_ID = "PLACE_SUGGESTION_ID"
        private const val EXTRA_ONBOARDING = "stallone.IS_ONBOARDING"

        /** The intent that adds a place ([placeId] null) or edits one. */
        @JvmStatic
        fun newIntent(context: Context?, userId: String?, source: String?, initialLocation: LatLon?, placeId: String?,
                      isPaired: Boolean, placeName: String?, suggestionId: String?, isOnboarding: Boolean): Intent =
                Intent(context, AddPlaceActivity::class.java)
                        .putExtra(EXTRA_USER_ID, userId)
                        .putExtra(EXTRA_SOURCE, source)
                        .putExtra(EXTRA_LOCATION, initialLocation)
                        .putExtra(EXTRA_PLACE_ID, placeId)
                        .putExtra(EXTRA_PAIRED, isPaired)
                        .putExtra(EXTRA_PLACE_NAME, placeName)
                        .putExtra(EXTRA_SUGGESTION_ID, suggestionId)
                        .putExtra(EXTRA_ONBOARDING, isOnboarding)

        /** Opens the screen on a new place at [initialLocation], e.g. a suggested place. */
        @JvmStatic
        fun start(activity: Activity?, userId: String?, initialLocation: LatLon?, placeName: String?, isPaired: Boolean,
                  source: String?, suggestionId: String?) {
            // No place id and onboarding off, so this always opens the add flow outside
            // onboarding. With a null activity nothing is started.
            activity?.startActivity(newIntent(activity, userId, source, initialLocation, null, isPaired, placeName,
                    suggestionId, false))
        }
    }
}
