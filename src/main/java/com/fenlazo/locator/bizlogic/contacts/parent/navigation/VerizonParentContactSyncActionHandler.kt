/*
 * Routes three navigation actions to their screens. getActions declares which action classes the
 * navigator hands to this handler. handleAction then matches the action's runtime type, copies the
 * fields it needs out of action.args into a new view, and passes that view to the inherited
 * showView. Only the contact-sync screen gets explicit fade change handlers. The other two screens
 * use showView overloads that take fewer arguments.
 */
package com.fenlazo.locator.bizlogic.contacts.parent.navigation

import android.content.Context

import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.settings.managefamily.companion.VerizonManageFamilyMemberCompanionView
import com.fenlazo.parent.contacts.started.ChildSyncStartedView
import com.fenlazo.parent.contacts.sync.ParentContactSyncView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.actions.ChildAppUpdateAction
import com.fenlazo.ring.navigator.actions.ChildContactSyncStartedAction
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

import javax.inject.Inject

class VerizonParentContactSyncActionHandler @Inject constructor() : BaseActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> {
        return setOf(ParentContactSyncAction::class.java,
                ChildContactSyncStartedAction::class.java,
                ChildAppUpdateAction::class.java)
    }

    override fun handleAction(context: Context,
                        action: Action<*>,
                        actionClass: Class<out Action<*>>?,
                        navigator: Navigator) {
        // An action of any other type falls through the when and does nothing.
        when (action) {
            is ParentContactSyncAction -> {
                val mode = action.args.mode
                val origin = action.args.origin
                val selectedChildId = action.args.selectedChildId
                // Conductor's FadeChangeHandler(false) keeps the previous view attached while the
                // sync screen fades in. Dismissal uses the default constructor, and the view's
                // simple class name serves as its tag.
                val presentOptions = FadeChangeHandler(false)
                val dismissOptions = FadeChangeHandler()
                val view = ParentContactSyncView(mode = mode, origin = origin, selectedChildId = selectedChildId)
                showView(context, view, presentOptions, dismissOptions, ParentContactSyncView::class.java.simpleName)
            }
            is ChildContactSyncStartedAction -> {
                val displayName = action.args.displayName
                val selectedChildId = action.args.selectedChildId
                // This screen gets a tag but no change handlers, so showView's own defaults apply.
                showView(context, ChildSyncStartedView(displayName, selectedChildId), ChildSyncStartedView::class.java.simpleName)
            }
            is ChildAppUpdateAction -> {
                showView(context, VerizonManageFamilyMemberCompanionView(Source.CONTACTS_UPGRADE.sourceValue,
                        action.args.userId, action.args.displayName))
            }
        }
    }
}
