/*
 * Each change reads the member's policy from PoliciesInteractor, edits that object in place, and
 * passes it to saveUserPolicy only when something actually changed. If there is nothing to do, the
 * call finishes without saving. Blocks by policy are kept as ids in blockedPolicyIds, and blocks
 * by name as DomainPolicy rules in domainPolicies. getBlockedMap reads both lists and never saves.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import com.fenlazo.cni.contentfiltering.WebAppBlockingService
import com.fenlazo.cni.contentfiltering.WebAppBlockingService.DomainAddResult
import com.fenlazo.cni.contentfiltering.WebAppBlockingService.PolicyBlockResult
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor
import com.fenlazo.ring.commons.entities.DomainPolicy
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Blocks and unblocks over the member's content-filter policy: a domain's policy (restriction) by
 * its id, any other domain by a rule for its name. Each change reads the member's policy, changes
 * it and saves it whole.
 */
class WebAppBlockingServiceImpl @Inject constructor(
        private val policiesInteractor: PoliciesInteractor) : WebAppBlockingService {

    /**
     * The id is first checked against the known restrictions, so an unlisted id gives
     * PolicyNotFound without reading the user's policy. If the id is listed and already blocked,
     * the result is AlreadyBlocked. Otherwise the id is added and saved.
     */
    override fun blockPolicy(userId: String, domain: WeightedDomain): Single<PolicyBlockResult> =
            policiesInteractor.getRestrictions().flatMap { restrictions ->
                if (restrictions.none { it.id == domain.cfPolicyId }) {
                    // The explicit type argument makes every branch return
                    // Single<PolicyBlockResult>, so both flatMap lambdas have one result type.
                    Single.just<PolicyBlockResult>(PolicyBlockResult.PolicyNotFound)
                } else {
                    policiesInteractor.getUserPolicy(userId).flatMap { policy ->
                        if (domain.cfPolicyId in policy.blockedPolicyIds) {
                            Single.just<PolicyBlockResult>(PolicyBlockResult.AlreadyBlocked)
                        } else {
                            // This edits the fetched policy; the save below sends the whole
                            // policy, including this id.
                            policy.blockedPolicyIds.add(domain.cfPolicyId)
                            // Ok is emitted only after the save completes, and a save error
                            // becomes this Single's error.
                            policiesInteractor.saveUserPolicy(userId, policy).toSingleDefault<PolicyBlockResult>(PolicyBlockResult.Ok)
                        }
                    }
                }
            }

    /**
     * remove returns false when the id was not blocked, so nothing is saved and the call simply
     * completes. Only one occurrence of the id is removed.
     */
    override fun unblockPolicy(userId: String, domain: WeightedDomain): Completable =
            policiesInteractor.getUserPolicy(userId).flatMapCompletable { policy ->
                if (policy.blockedPolicyIds.remove(domain.cfPolicyId)) policiesInteractor.saveUserPolicy(userId, policy)
                else Completable.complete()
            }

    /** A domain that has a rule already keeps it: same action or not, nothing is saved. */
    override fun addDomainPolicy(userId: String, domainPolicy: DomainPolicy): Single<DomainAddResult> =
            policiesInteractor.getUserPolicy(userId).flatMap { policy ->
                val existing = policy.domainPolicies.firstOrNull { it.domain == domainPolicy.domain }
                when {
                    // Rules are matched by exact domain string, and only the first rule with that
                    // name is compared.
                    existing == null -> {
                        policy.domainPolicies.add(domainPolicy)
                        policiesInteractor.saveUserPolicy(userId, policy).toSingleDefault<DomainAddResult>(DomainAddResult.New)
                    }
                    // An existing rule is compared by action alone, and nothing is saved either
                    // way.
                    existing.action == domainPolicy.action -> Single.just<DomainAddResult>(DomainAddResult.ExistSameCategory)
                    else -> Single.just<DomainAddResult>(DomainAddResult.ExistOtherCategory)
                }
            }

    /**
     * Only rules with BLOCK_DOMAIN for that name are removed; other actions for the same name
     * stay. The policy is saved if at least one rule went.
     */
    override fun unblockDomain(userId: String, domainName: String): Completable =
            policiesInteractor.getUserPolicy(userId).flatMapCompletable { policy ->
                if (policy.domainPolicies.removeAll { it.domain == domainName && it.action == DomainPolicy.BLOCK_DOMAIN }) {
                    policiesInteractor.saveUserPolicy(userId, policy)
                } else Completable.complete()
            }

    /**
     * The map keeps the input order, and equal domains collapse into one key. A domain counts as
     * blocked if its non-empty cfPolicyId is blocked, or if a BLOCK_DOMAIN rule names its
     * cfDomainName. For example, a domain without an id but with such a rule maps to true.
     */
    override fun getBlockedMap(userId: String, domains: List<WeightedDomain>): Single<MutableMap<WeightedDomain, Boolean>> =
            policiesInteractor.getUserPolicy(userId).map { policy ->
                domains.associateWithTo(LinkedHashMap<WeightedDomain, Boolean>()) { domain ->
                    (domain.cfPolicyId.isNotEmpty() && domain.cfPolicyId in policy.blockedPolicyIds) ||
                            policy.domainPolicies.any { it.domain == domain.cfDomainName && it.action == DomainPolicy.BLOCK_DOMAIN }
                }
            }
}
