package com.fenlazo.locator.presentation.splash

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.locator.presentation.splash.navigation.ChildSplashAction
import com.fenlazo.ring.navigator.Action

import io.reactivex.Single

/**
 * A child signed in on this app goes to the child's splash, everyone else to the family dashboard
 * (as a new task, the splash being done).
 */
class DefaultPostSplashActionResolver(private val currentGroupAndUserService: CurrentGroupAndUserService) :
        PostSplashActionResolver {

    override fun getPostSplashAction(): Single<Action<*>> =
            currentGroupAndUserService.isCurrentUserChild()
                    .map { isChild -> if (isChild) ChildSplashAction() else DashboardAction(clearTask = true) }
}
