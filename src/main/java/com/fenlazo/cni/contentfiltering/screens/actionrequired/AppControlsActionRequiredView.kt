/*
 * Shows an action-required screen for a user as a variant of the pair-invited screen, with a
 * client flag choosing between two layouts. createView inflates the experimental layout when
 * experimentalActionRequired is set and the standard one otherwise. onViewCreated reads the same
 * flag, fills the matching row views with text built from displayName, and then sets their
 * accessibility descriptions. Hiding the view restores the up button's content description, and
 * destroying it clears viewCache4.
 */
package com.fenlazo.cni.contentfiltering.screens.actionrequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.cni.contentfiltering.screens.pairing.AppControlsPairInvitedView
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.NumberedRow
import kotlinx.android.synthetic.main.controller_cf_action_required.view.*
import java.util.HashMap

/**
 * Passes false as the last superclass argument, where AppControlsUpdateRequiredView passes true;
 * the Bundle constructor leaves restoring state to the superclass.
 */
class AppControlsActionRequiredView: AppControlsPairInvitedView {
    /**
     * Nullable, so the safe-call clear in onDestroyView does nothing while it is null.
     */
    var viewCache4: HashMap<*, *>? =null
    constructor(source:String, userId:String, displayName:String):super(source, userId, displayName, false)
    constructor(bundle:Bundle):super(bundle)


    /**
     * The flag is read on every inflation, so a changed flag value takes effect the next time the
     * view is created.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {

        return if (ClientFlags.Companion.get().experimentalActionRequired) {
            inflater.inflate(R.layout.controller_cf_action_required_experimental, container, false)
        } else {
            inflater.inflate(R.layout.controller_cf_action_required, container, false)
        }
    }
    
    /**
     * Each row's description wraps that row's text in the list template together with its
     * position. For example, row 3 gets the text of description_3 and the number 3. Rows 1 and 2
     * first format displayName into their text.
     */
    private fun setContentDescriptions(view: View) {
        view.apply {
            cf_action_required_description_1.contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getFormattedString(R.string.cf_action_required_description_1, displayName), 1)
            cf_action_required_description_2.contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getFormattedString(R.string.cf_action_required_description_2, displayName), 2)
            cf_action_required_description_3.contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getString(R.string.cf_action_required_description_3), 3)
            cf_action_required_description_4.contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getString(R.string.cf_action_required_description_4), 4)
        }
    }

    // The experimental layout uses NumberedRow instead of TextView for the description rows
    private fun setContentDescriptionsExperimental(view: View) {
        view.apply {
            findViewById<NumberedRow>(R.id.cf_action_required_description_1).contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getFormattedString(R.string.cf_action_required_description_1, displayName), 1)
            findViewById<NumberedRow>(R.id.cf_action_required_description_2).contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getFormattedString(R.string.cf_action_required_description_2, displayName), 2)
            findViewById<NumberedRow>(R.id.cf_action_required_description_3).contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getString(R.string.cf_action_required_description_3), 3)
            findViewById<NumberedRow>(R.id.cf_action_required_description_4).contentDescription = getFormattedString(R.string.content_desc_cf_action_required_list, getString(R.string.cf_action_required_description_4), 4)
        }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // This must see the same flag value as createView did, because the ids here are cast to
        // NumberedRow and resend_text_hint is used without a null check.
        if (ClientFlags.Companion.get().experimentalActionRequired) {
            view.apply {
                findViewById<NumberedRow>(R.id.cf_action_required_description_1).setText(getFormattedString(R.string.cf_action_required_description_1_experimental, displayName))
                findViewById<NumberedRow>(R.id.cf_action_required_description_2).setText(getFormattedString(R.string.cf_action_required_description_2_experimental, displayName))
                resend_text_hint.text = getFormattedString(R.string.cf_resend_text_hint, displayName)
            }
            setContentDescriptionsExperimental(view)
        } else {
            view.apply {
                cf_action_required_description_1.text = getFormattedString(R.string.cf_action_required_description_1, displayName)
                cf_action_required_description_2.text = getFormattedString(R.string.cf_action_required_description_2, displayName)
                // The safe call lets this branch accept a standard layout that has no
                // resend_text_hint.
                resend_text_hint?.text = getFormattedString(R.string.cf_resend_text_hint, displayName)
            }
            // Descriptions are set after the text, so each row ends up announcing its position to
            // accessibility services.
            setContentDescriptions(view)
        }
    }

    override fun onViewHidden(view: View) {
        super.onViewHidden(view)
        // Sets the home action's description to the generic up-button string whenever this view is
        // hidden.
        actionBar?.setHomeActionContentDescription(R.string.cont_desc_up_button)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Runs after the superclass teardown and only clears the map if one was set.
        viewCache4?.clear()
    }
}
