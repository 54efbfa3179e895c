/*
 * Maps each settings action it claims to a screen or an outside intent. getActions lists the
 * action classes, and handleAction tests the action's type and then shows the matching view or
 * starts the intent; the two lists name the same nine classes. An action that matches no branch
 * does nothing here.
 */
package com.fenlazo.locator.presentation.settings.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.avastratingfeedback.AvastRatingFeedbackView
import com.fenlazo.locator.presentation.myaccount.MyAccountView
import com.fenlazo.locator.presentation.settings.SettingsView
import com.fenlazo.locator.presentation.settings.about.PersonalPrivacyView
import com.fenlazo.locator.presentation.settings.feedback.AvastFeedbackView
import com.fenlazo.locator.presentation.settings.help.HelpView
import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberView
import com.fenlazo.ring.commons.base.web.WebDocumentView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens the screens of the settings, More and help actions that the flavour's own handler
 * (VerizonParentSettingsActionHandler) leaves to the common one.
 */
class SettingsActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * The classes this handler claims; each one also has a branch in handleAction below.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            SettingsAction::class.java,
            MyAccountAction::class.java,
            HelpAndFeedbackAction::class.java,
            SettingsAvastFeedbackAction::class.java,
            SettingsAvastRatingFeedbackAction::class.java,
            SettingsPersonalPrivacyAction::class.java,
            SettingsManageFamilyMemberEditAction::class.java,
            SettingsWebViewAction::class.java,
            SettingsBrowserAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        when (action) {
            is SettingsAction -> showView(context, SettingsView())
            is MyAccountAction -> showView(context, MyAccountView())
            is HelpAndFeedbackAction -> showView(context, HelpView())
            is SettingsAvastFeedbackAction -> showView(context, AvastFeedbackView())
            is SettingsAvastRatingFeedbackAction -> showView(context, AvastRatingFeedbackView())
            is SettingsPersonalPrivacyAction -> showView(context, PersonalPrivacyView())
            is SettingsManageFamilyMemberEditAction -> with(action.args) {
                // The edit screen gets the listener, the member's id and name, and the role value,
                // which may be null.
                showView(context, EditFamilyMemberView(callback, user.id, user.displayName, role))
            }
            is SettingsWebViewAction -> when (val args = action.args) {
                is SettingsWebViewAction.StringArgs -> showView(context, WebDocumentView(args.url, args.title))
                is SettingsWebViewAction.ResArgs ->
                    showView(context, WebDocumentView(context.getString(args.url), context.getString(args.title)))
            }
            is SettingsBrowserAction ->
                startIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(action.args.urlRes))))
        }
    }
}
