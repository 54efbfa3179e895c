package com.fenlazo.cni.dependencyinjection

/**
 * Module which provides the policy id a screen opens at; none when the screen is not opened at
 * one policy.
 */
class PolicyIdModule @JvmOverloads constructor(private val policyId: String? = null) {

    fun providePolicyId(): String? = policyId
}
