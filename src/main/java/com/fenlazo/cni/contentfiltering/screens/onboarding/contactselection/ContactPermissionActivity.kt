package com.fenlazo.cni.contentfiltering.screens.onboarding.contactselection

import android.content.Context
import android.content.Intent
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity

/**
 * Hosts the contact permission screen and, after it, the contact picker; the number picked goes
 * back as the result under "EXTRA_PAIRING_PHONE_NUMBER".
 */
class ContactPermissionActivity : ConductorActivity() {

    override fun getFirstController(): BaseViewController<*, *> = ContactPermissionView(intent.extras)

    companion object {
        @JvmStatic
        fun createIntent(context: Context?, source: String?, userId: String?): Intent =
            Intent(context, ContactPermissionActivity::class.java)
                .putExtra("stallone.SOURCE", source)
                .putExtra("stallone.USER_ID", userId)
    }
}
