/*
 * Records contact-screen analytics events: each method sends one fixed event name through the
 * inherited trackEvent, some with a small map of parameters built on each call. Count parameters
 * go in a HashMap of Int values and text parameters in a HashMap of String values, while the
 * contact-sync event uses a single-entry map. The class declares no state of its own and is
 * provided by injection.
 */
package com.fenlazo.cni.verizon.contacts.analytics

import com.fenlazo.ring.common.analytics.BaseAnalytics
import java.util.Collections
import javax.inject.Inject

class ContactAnalytics @Inject constructor() : BaseAnalytics() {
    fun trackDetailViewContactSync(targetUserId: String) {
        // Collections.singletonMap gives an immutable one-entry map, so nothing can be added to
        // this payload afterwards.
        val extraInfo = Collections.singletonMap("target_userId", targetUserId)
        trackEvent("contacts_detailViewContactSync", extraInfo)
    }

    fun trackTrustOverrideCta() {
        trackEvent("contacts_trustOverrideCTA")
    }

    fun trackTrustOverrideView() {
        trackEvent("contacts_trustOverrideView")
    }

    fun trackDetailText() {
        trackEvent("contacts_detailText")
    }

    fun trackBlockMoreInfo() {
        trackEvent("contacts_blockMoreInfo")
    }

    fun trackBlockDeleteConfirm() {
        trackEvent("contacts_blockDeleteConfirm")
    }

    /**
     * blockView, trustView and topView all report their list size under the same overallCount key,
     * so only the event name tells them apart.
     */
    fun trackBlockView(overallCount: Int) {
        val data = HashMap<String, Int>()
        data["overallCount"] = overallCount
        trackEvent("contacts_blockView", data)
    }

    fun trackTrust() {
        trackEvent("contacts_trust")
    }

    fun trackBlock() {
        trackEvent("contacts_block")
    }

    fun trackBlockPrivateOff() {
        trackEvent("contacts_blockPrivateOff")
    }

    /**
     * The value is stored under the plain rank key, the same key trackDetailView uses.
     */
    fun trackTopSelectPerson(_rank: Int) {
        val data = HashMap<String, Int>()
        data["rank"] = _rank
        trackEvent("contacts_topSelectPerson", data)
    }

    fun trackBlockOverrideView() {
        trackEvent("contacts_blockOverrideView")
    }

    fun trackTrustDelete() {
        trackEvent("contacts_trustDelete")
    }

    fun trackBlockCta() {
        trackEvent("contacts_blockCTA")
    }

    fun trackTrustDeleteConfirm() {
        trackEvent("contacts_trustDeleteConfirm")
    }

    fun trackTrustView(overallCount: Int) {
        val data = HashMap<String, Int>()
        data["overallCount"] = overallCount
        trackEvent("contacts_trustView", data)
    }

    /**
     * The error message is sent under the "type" key, the same key trackDetailType uses for its
     * value.
     */
    fun trackBlockError(errorMessage: String) {
        val data = HashMap<String, String>()
        data["type"] = errorMessage
        trackEvent("contacts_blockError", data)
    }

    fun trackTrustCta() {
        trackEvent("contacts_trustCTA")
    }

    fun trackDetailCall() {
        trackEvent("contacts_detailCall")
    }

    fun trackTrustMoreInfo() {
        trackEvent("contacts_trustMoreInfo")
    }

    fun trackBlockOverrideCta() {
        trackEvent("contacts_blockOverrideCTA")
    }

    fun trackDetailType(detailsType: String) {
        val data = HashMap<String, String>()
        data["type"] = detailsType
        trackEvent("contacts_detailType", data)
    }

    fun trackBlockPrivateOn() {
        trackEvent("contacts_blockPrivateOn")
    }

    fun trackTopView(overallCount: Int) {
        val data = HashMap<String, Int>()
        data["overallCount"] = overallCount
        trackEvent("contacts_topView", data)
    }

    fun trackBlockDelete() {
        trackEvent("contacts_blockDelete")
    }

    /**
     * Sends both values in one event; for example, activityCount 5 and rank 2 give the map
     * {activityCount=5, rank=2}.
     */
    fun trackDetailView(activityCount: Int, rank: Int) {
        val data = HashMap<String, Int>()
        data["activityCount"] = activityCount
        data["rank"] = rank
        trackEvent("contacts_detailView", data)
    }

    companion object
}
