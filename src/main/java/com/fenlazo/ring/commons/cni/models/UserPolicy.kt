package com.fenlazo.ring.commons.cni.models

import com.fenlazo.ring.commons.entities.DomainPolicy

/**
 * A member's content-filter blocks: the blocked policies (restriction ids) and the rules for single domains.
 */
data class UserPolicy(
        val blockedPolicyIds: MutableList<String> = mutableListOf(),
        val domainPolicies: MutableList<DomainPolicy> = mutableListOf()
)
