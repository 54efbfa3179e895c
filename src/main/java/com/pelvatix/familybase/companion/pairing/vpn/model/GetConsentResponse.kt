package com.pelvatix.familybase.companion.pairing.vpn.model

import com.pelvatix.familybase.core.data.response.BaseResponse

/**
 * This is the model class for response. It extends base response.
 */
data class GetConsentResponse(
    /**
     * consent: denotes whether consent has been given or not.
     */
    var consent: Boolean,

    /**
     * vpnStatus : denotes the status of vpn whether it is enabled or disabled.
     */
    var vpnStatus: Boolean) : BaseResponse()
