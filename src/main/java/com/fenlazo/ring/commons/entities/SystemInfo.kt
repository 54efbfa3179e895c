package com.fenlazo.ring.commons.entities

/**
 * The backend's settings for the app: place sizes and the PubNub keys of parents (admins) and
 * children (managed members).
 */
data class SystemInfo(
        val placesConfig: PlacesConfig? = null,
        val pubnubAdminKeySet: PubnubKeySet? = null,
        val pubnubManagedKeySet: PubnubKeySet? = null
)
