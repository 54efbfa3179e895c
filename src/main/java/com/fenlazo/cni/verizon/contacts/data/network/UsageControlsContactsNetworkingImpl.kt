package com.fenlazo.cni.verizon.contacts.data.network

import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator
import com.fenlazo.ring.gateway.api.UsageControlsApi
import javax.inject.Inject

/**
 * The usage-controls contacts calls of the gateway; the data manager that calls them is not in
 * the build, so it holds no call yet.
 */
class UsageControlsContactsNetworkingImpl @Inject constructor(
        val usageControlsApi: UsageControlsApi,
        val contactDeleteApi: ContactDeleteApi,
        val accessTokenValidator: AccessTokenValidator)
