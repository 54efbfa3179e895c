package com.fenlazo.ring.commons.entities

/**
 * The backend's settings for the app: place sizes and the PubNub keys of parents (admins) and
 * children (managed members).
 */
data class SystemInfo @JvmOverloads constructor(
        val placesConfig: PlacesConfig? = null,
        val pubnubAdminKeySet: PubnubKeySet? = null,
        val pubnubManagedKeySet: PubnubKeySet? = null,
        val carrierConfig: CarrierConfig? = null,
        /** The APNs topics of events published on the admin channel and on the managed channel. */
        val pubnubAdminApnsConfig: PubnubApnsConfig? = null,
        val pubnubManagedApnsConfig: PubnubApnsConfig? = null
) {
    /** What the carrier's plans include. */
    data class CarrierConfig(val justKidsUnlimitedDataEnabled: Boolean = false)
}
