/*
 * Interface for reporting tamper status, one method per kind of tamper. Both take the same three
 * arguments and return the server's answer as a Resource.
 */
package com.pelvatix.familybase.tamper.explicit.usecase

import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.BaseResponse
import com.pelvatix.familybase.parent.parentalcontrol.model.ExplicitTamperRequest
import com.pelvatix.familybase.tamper.explicit.api.Environment

import java.util.HashMap

/**
 * Sends a device's tamper detection status (VPN or screen time) to the server.
 */
interface ExplicitTamperUseCase {
    /**
     * environment selects the API host, headers are the request headers, and request carries the
     * status.
     */
    suspend fun updateVpnTamperStatus(
        environment: Environment,
        headers: HashMap<String, String>,
        request: ExplicitTamperRequest
    ): Resource<BaseResponse>

    /**
     * Takes the same arguments as the VPN report, for the screen-time access status.
     */
    suspend fun updateScreenTimeTamperStatus(
        environment: Environment,
        headers: HashMap<String, String>,
        request: ExplicitTamperRequest
    ): Resource<BaseResponse>
}
