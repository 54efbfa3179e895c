/*
 * Opens the restriction dialog for a triple of restriction, user and flag, passing on the
 * presenter's group and user ids alongside them.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity
import com.fenlazo.ring.commons.entities.User

class RestrictionDialogShower(private val presenter: UsagePageViewPresenter) :
    (Triple<TimeRestrictionEntity, User, Boolean>) -> Unit {
    override fun invoke(it: Triple<TimeRestrictionEntity, User, Boolean>) {
        val limitViewModel = it.first
        // A null restriction id is sent as an empty string, and the restriction's tag is sent as
        // its RestrictionType ordinal.
        presenter.view.showRestrictionDialog(
            limitViewModel.id ?: "",
            RestrictionType.fromTag(limitViewModel.tag).ordinal,
            presenter.groupId,
            presenter.userId,
            it.second.displayName,
            it.third
        )
    }
}
