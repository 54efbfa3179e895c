package com.fenlazo.locator.presentation.maintabs.places.search

import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity

/**
 * Hosts the address search ([SearchAddressView]); the address picked goes back as the result under
 * "stallone.ADDRESS_EXTRA", the key the caller's query comes in under.
 */
class SearchAddressActivity : ConductorActivity() {
    override fun getFirstController(): BaseViewController<*, *> = SearchAddressView(intent.extras)
}
