/*
 * Defines a navigator action whose Args carry a user, a category and an optional policy id.
 */
package com.fenlazo.cni.activity_v2.presentation.navigation

import com.fenlazo.ring.navigator.Action

class WebAppV2ContentFilterCategoryAction(args : Args) : Action<WebAppV2ContentFilterCategoryAction.Args>(args) {

    /**
     * Wraps the five values into Args; policyId defaults to null when it is left out.
     */
    constructor(userId: String, userName: String, categoryName: String, categoryId: String, policyId: String? = null) : this(Args(userId, userName, categoryName, categoryId, policyId))

    class Args(val userId : String, val userName : String, val categoryName : String, val categoryId : String, val policyId: String? = null) : Action.Args()

}
