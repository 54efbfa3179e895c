package com.fenlazo.cni.contentfiltering

import com.fenlazo.ring.commons.entities.DomainPolicy
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Blocks and unblocks what a member visited, from the web & app activity screens: a domain that
 * belongs to a content-filter policy through that policy, any other domain through a domain rule.
 */
interface WebAppBlockingService {

    fun blockPolicy(userId: String, domain: WeightedDomain): Single<PolicyBlockResult>

    fun unblockPolicy(userId: String, domain: WeightedDomain): Completable

    fun addDomainPolicy(userId: String, domainPolicy: DomainPolicy): Single<DomainAddResult>

    fun unblockDomain(userId: String, domainName: String): Completable

    /** Each of the domains with whether it is blocked for the member now. */
    fun getBlockedMap(userId: String, domains: List<WeightedDomain>): Single<MutableMap<WeightedDomain, Boolean>>

    sealed class PolicyBlockResult {
        object Ok : PolicyBlockResult()
        object AlreadyBlocked : PolicyBlockResult()
        object PolicyNotFound : PolicyBlockResult()
    }

    sealed class DomainAddResult {
        object New : DomainAddResult()
        object ExistSameCategory : DomainAddResult()
        object ExistOtherCategory : DomainAddResult()
    }
}
