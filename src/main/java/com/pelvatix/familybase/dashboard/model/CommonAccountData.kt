/*
 * Holds an account id and the profiles belonging to it.
 */
package com.pelvatix.familybase.dashboard.model

data class CommonAccountData(
    var accountId: Int? = null,
    var profiles: List<CommonProfile> = emptyList()
)
