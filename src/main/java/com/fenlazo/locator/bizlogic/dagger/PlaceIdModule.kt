package com.fenlazo.locator.bizlogic.dagger

/**
 * Module which provides the id of the place a screen shows.
 */
class PlaceIdModule(val placeId: String)
