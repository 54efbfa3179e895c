package com.fenlazo.locator.presentation.maintabs.places.addplace

import com.fenlazo.ring.common.geo.LatLon

/**
 * Module which provides the add/edit place screen's arguments: the place to edit (null for a new
 * one), where the map starts, the member, the name given ahead (e.g. the home place), where adding
 * started, the accepted suggestion, and whether it runs in onboarding / for a paired member.
 */
class AddPlaceModule(val placeId: String?,
                     val location: LatLon?,
                     val userId: String?,
                     val placeName: String?,
                     val source: String?,
                     val placeSuggestionId: String?,
                     val isOnboarding: Boolean,
                     val isPaired: Boolean)
