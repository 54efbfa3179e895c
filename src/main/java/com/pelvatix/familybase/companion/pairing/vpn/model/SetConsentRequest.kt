package com.pelvatix.familybase.companion.pairing.vpn.model

/**
 * This is a data model class for set consent request to send consent and other info to backend.
 */
data class SetConsentRequest(

    /**
     * deviceId : The device Id.
     */
    var deviceId: Int? = null,

    /**
     * consent : denotes the consent given.
     */
    var consent: Boolean? = null,

    /**
     * vpnStatus : denotes the vpn Status , whether it is enabled or disabled.
     */
    var vpnStatus: Boolean? = null,

    /**
     * connectedDoh : denotes the dns url of vpn connected .
     */
    var connectedDoh: String? = "",

    /**
     * screenTimeSource : identifies the source of screen time.
     */
    var screenTimeSource: String? = null
)
