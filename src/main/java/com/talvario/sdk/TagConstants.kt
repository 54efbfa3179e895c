package com.talvario.sdk

/**
 * Service UUIDs that companion tags advertise besides the fleet's own scan UUIDs.
 */
internal object TagConstants {
    /** Advertised by a tag that asks to be linked to a phone. */
    const val LINKME_UUID = "7e6f0001-7da5-4e6a-9a5f-5c3f1c1e0001"
    /** Advertised by a tag that is not yet activated. */
    const val INACTIVATE_UUID = "7e6f0002-7da5-4e6a-9a5f-5c3f1c1e0002"
}
