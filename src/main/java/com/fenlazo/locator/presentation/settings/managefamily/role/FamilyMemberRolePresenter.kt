/*
 * Loads the current group and user once each time the view is showing, finds the role of the
 * injected userId in that group, and hands it to the view on the UI scheduler. If the group has no
 * role for the user, the view is shown CHILD, but currentRole keeps the null for the analytics
 * event. Errors are tracked and passed to showErrorAndFinish. A result with no value closes the
 * screen through finish. The subscription goes into disposables, so it ends with the presenter.
 */
package com.fenlazo.locator.presentation.settings.managefamily.role

import com.fenlazo.locator.analytics.SettingsEvents
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.util.GroupUtil
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * This presenter is responsible for displaying the role of a family member.
 *
 */
class FamilyMemberRolePresenter @Inject constructor(
    private val userId: String,
    private val currentGroupAndUserService: CurrentGroupAndUserService,
    private val settingsEvents: SettingsEvents
) : BasePresenter<FamilyMemberRoleContract.View>(), FamilyMemberRoleContract.Presenter {

    /**
     * The current role of this family member.
     */
    private var currentRole: UserRole? = null

    override fun onViewShowing() {
        super.onViewShowing()

        // The three callbacks mean the source is a Maybe: onComplete fires only when it ends
        // without a group and user, and then the screen just closes.
        currentGroupAndUserService
                .currentGroupAndUser
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onSuccess = {
                    val role = GroupUtil.getUserRole(it.group, userId)
                    currentRole = role
                    view.showRole(role ?: UserRole.CHILD, it.user.isCarrierAgnostic())
                    settingsEvents.trackEventWithRole("settings_profileRoleView", currentRole)
                }, onError = {
                    settingsEvents.trackProfileError(it)
                    view.showErrorAndFinish(it)
                }, onComplete = view::finish)
                .addTo(disposables)
    }

    override fun onBackPressed() {
        onLeaveScreen()
        view.finish()
    }
}
