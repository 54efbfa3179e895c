/*
 * Turns settings navigation actions into screens. getActions lists the action classes this handler
 * accepts. handleAction checks the action's runtime type, builds the matching view from the
 * action's arguments, and passes it to showView. The two methods must list the same classes: each
 * of the eight classes in getActions has exactly one branch in handleAction.
 */
package com.fenlazo.locator.presentation.settings.navigation

import android.content.Context

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.contentfiltering.screens.navigation.AppControlsArgs
import com.fenlazo.locator.presentation.addfm.selectmemeber.SelectMemberView
import com.fenlazo.locator.presentation.settings.about.AboutView
import com.fenlazo.locator.presentation.settings.account.AccountView
import com.fenlazo.locator.presentation.settings.helpcenter.HelpCenterView
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView
import com.fenlazo.locator.presentation.settings.managefamily.detail.VerizonManageFamilyMemberDetailView
import com.fenlazo.locator.presentation.settings.notifications.NotificationsSettingsView
import com.fenlazo.locator.presentation.settings.notifications.child.detail.ChildNotificationDetailSettingsView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator

import javax.inject.Inject

/**
 * Has no dependencies, so the injected constructor takes no arguments.
 */
class VerizonParentSettingsActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * Adding a class here also needs a branch in handleAction's when; otherwise that action
     * reaches handleAction and no screen is shown.
     */
    override fun getActions(): Set<Class<out Action<*>>> {
        return WhereUtil.setOf(
                VerizonSettingsHelpCenterAction::class.java,
                ManageFamilyMemberCompanionAction::class.java,
                SettingsAboutAction::class.java,
                SettingsManageFamilyMemberAction::class.java,
                SettingsManageFamilyAddMemberAction::class.java,
                SettingsNotificationsAction::class.java,
                SettingsNotificationsDetailAction::class.java,
                SettingsAccountAction::class.java
        )
    }

    /**
     * The when has no else branch, so any action that matches none of the eight types does
     * nothing.
     */
    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        when (action) {
            is VerizonSettingsHelpCenterAction -> {
                showView(context, HelpCenterView())
            }
            is ManageFamilyMemberCompanionAction -> {
                // Throws ClassCastException if this action was built with args that are not
                // AppControlsArgs, and a NullPointerException if one of the three is missing.
                val args = action.args as AppControlsArgs
                // The three values are unwrapped with !! in this order, so the first missing one
                // stops construction before the view is shown.
                showView(context, VerizonManageFamilyMemberCompanionView(args.source!!, args.userId!!, args.displayName!!))
            }
            is SettingsAboutAction -> {
                showView(context, AboutView())
            }
            is SettingsManageFamilyMemberAction -> {
                // Throws ClassCastException if the action carries any other Args type; the user's
                // id and displayName are read from the nested user and passed along with the
                // callback.
                val args = action.args as SettingsManageFamilyMemberAction.Args
                showView(context, VerizonManageFamilyMemberDetailView.newInstance(args.callback,
                        args.user.id,
                        args.user.displayName))
            }
            is SettingsManageFamilyAddMemberAction -> {
                // This is true only when the actionClass passed in is exactly that class, and
                // false for any other class or for null; it becomes the second argument of
                // SelectMemberView, whose first argument is fixed to false.
                val isSettingsSource = actionClass == SettingsManageFamilyAddMemberAction.ScreenSource.SETTINGS::class.java
                showView(context, SelectMemberView(false, isSettingsSource))
            }
            is SettingsNotificationsAction -> {
                showView(context, NotificationsSettingsView())
            }
            is SettingsNotificationsDetailAction -> {
                // As above, a differently typed Args fails the cast; the four fields are passed to
                // the view in the order they are read here.
                val args = action.args as SettingsNotificationsDetailAction.Args
                showView(context, ChildNotificationDetailSettingsView(args.groupId, args.userId, args.typeDescription, args.typeEnum))
            }
            is SettingsAccountAction -> {
                showView(context, AccountView())
            }

        }
    }
}
