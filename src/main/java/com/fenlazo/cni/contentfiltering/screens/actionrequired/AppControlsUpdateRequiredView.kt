/*
 * Shows an update-required screen for a user as a variant of the pair-invited screen, passing true
 * as the last superclass argument. It always inflates a single layout and fills two description
 * rows and the resend hint with displayName. Hiding the view resets the up button's content
 * description, and destroying it clears viewCache5.
 */
package com.fenlazo.cni.contentfiltering.screens.actionrequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.cni.contentfiltering.screens.pairing.AppControlsPairInvitedView
import com.fenlazo.locator.R
import kotlinx.android.synthetic.main.controller_cf_update_required.view.*
import java.util.HashMap

class AppControlsUpdateRequiredView: AppControlsPairInvitedView {
    var viewCache5: HashMap<*, *>? =null
    constructor(source:String, userId:String, displayName:String):super(source, userId, displayName, true)
    constructor(bundle:Bundle):super(bundle)
    /**
     * Returns null for the title and subtitle in place of the superclass values.
     */
    override fun getTitle(): String? = null
    override fun getSubTitle(): String?  = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.controller_cf_update_required, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        view.apply {
            cf_action_required_description_1.text = getFormattedString(R.string.cf_update_required_description_1, displayName)
            cf_action_required_description_2.text = getFormattedString(R.string.cf_update_required_description_2, displayName)
            // Unlike the standard branch of AppControlsActionRequiredView, this hint is set
            // without a safe call.
            resend_text_hint.text = getFormattedString(R.string.cf_resend_text_hint, displayName)
        }

    }

    override fun onViewHidden(view: View) {
        super.onViewHidden(view)
        actionBar?.setHomeActionContentDescription(R.string.cont_desc_up_button)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        viewCache5?.clear()
    }
}
