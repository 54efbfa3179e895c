/*
 * Routes navigation actions to screens. getActions names the action classes this handler takes.
 * handleAction matches the action's type, unpacks its args, and either shows a view through
 * showView or starts an activity through startIntent. Both content-filter category actions open
 * AppControlsActivity with the WEB_APP_ACTIVITY source; only the V2 one passes a policy id.
 */
package com.fenlazo.cni.webapp_platform.navigation

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.activity_v2.presentation.navigation.WebAppV2ContentFilterCategoryAction
import com.fenlazo.cni.contentfiltering.AppControlsActivity
import com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityMoreInfoView
import com.fenlazo.cni.webapp_platform.presentation.activity.WebAppActivityParentView
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.settings.managefamily.companion.ManageFamilyMemberCompanionView
import com.fenlazo.locator.presentation.userdashboard.UserDashboardView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.BaseActionHandler
import com.fenlazo.ring.navigator.Navigator
import javax.inject.Inject

/**
 * Opens the screens that the web & app activity card and screens ask for: the member's activity,
 * its explanation page, the repair of a member's or profile's reporting, and the content-filter
 * category of a visited domain (in the content-filter activity).
 */
class WebAppActionHandler @Inject constructor() : BaseActionHandler() {

    /**
     * Lists the six classes matched by the when below; the expression body means WhereUtil.setOf
     * builds a new set on each call.
     */
    override fun getActions(): Set<Class<out Action<*>>> = WhereUtil.setOf(
            WebAppActivityDetailAction::class.java,
            WebAppMoreInfoAction::class.java,
            WebAppActivityTamperAction::class.java,
            WebAppActivityTamperFolderAction::class.java,
            WebAppContentFilterCategoryAction::class.java,
            WebAppV2ContentFilterCategoryAction::class.java)

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // The when has no else branch, so an action of any other type does nothing here.
        when (action) {
            is WebAppActivityDetailAction -> with(action.args) {
                // The !! throws NullPointerException before any view is shown if the action was
                // made with a null id or name, even though Args allows both to be null.
                showView(context, WebAppActivityParentView(userId!!, displayName!!))
            }
            is WebAppMoreInfoAction -> showView(context, WebAppActivityMoreInfoView())
            is WebAppActivityTamperAction -> with(action.args) {
                // Opens the member's companion management view with the TAMPER source value; the
                // same non-null demand on id and name applies.
                showView(context, ManageFamilyMemberCompanionView(Source.TAMPER.sourceValue, userId!!, displayName!!))
            }
            is WebAppActivityTamperFolderAction -> showView(context, UserDashboardView(action.args.folderId!!))
            is WebAppContentFilterCategoryAction -> with(action.args) {
                // This action passes null as the policy id, and its categoryIconUrl is not passed
                // on; null id, name or category values reach createIntent unchecked.
                startIntent(context, AppControlsActivity.createIntent(context, userId, displayName, categoryName, categoryId,
                        null, Source.WEB_APP_ACTIVITY))
            }
            is WebAppV2ContentFilterCategoryAction -> with(action.args) {
                // Same launch as above, but takes the name from the V2 args' userName and passes
                // their policyId.
                startIntent(context, AppControlsActivity.createIntent(context, userId, userName, categoryName, categoryId,
                        policyId, Source.WEB_APP_ACTIVITY))
            }
        }
    }
}
