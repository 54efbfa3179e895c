package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberContract
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/**
 * Opens editing a family member's name and photo; [Args.role] is the member's carrier role value
 * (null when unknown) and [Args.callback] hears of the edit.
 */
class SettingsManageFamilyMemberEditAction(args: Args) : Action<SettingsManageFamilyMemberEditAction.Args>(args) {

    constructor(user: User, role: String?, callback: EditFamilyMemberContract.EditFamilyMemberListener?) :
            this(Args(user, role, callback))

    class Args(val user: User,
               val role: String?,
               val callback: EditFamilyMemberContract.EditFamilyMemberListener?) : Action.Args()
}
