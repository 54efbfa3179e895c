/*
 * Carries a member's id and display name, plus a category's name, id and icon URL, all nullable,
 * for the action that opens that category. The secondary constructor only wraps the five values in
 * Args, in the same order.
 */
package com.fenlazo.cni.webapp_platform.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for the content-filter category that a visited domain falls in.
 */
class WebAppContentFilterCategoryAction(args: Args) : Action<WebAppContentFilterCategoryAction.Args>(args) {

    constructor(userId: String?, displayName: String?, categoryName: String?, categoryId: String?, categoryIconUrl: String?) :
            this(Args(userId, displayName, categoryName, categoryId, categoryIconUrl))

    class Args(val userId: String?, val displayName: String?, val categoryName: String?, val categoryId: String?,
               val categoryIconUrl: String?) : Action.Args()
}
