/*
 * Carries the member, a role label and an edit listener, which may be null, to the handler that
 * opens the member's detail. The secondary constructor packs the three values into Args.
 */
package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.locator.presentation.settings.managefamily.edit.EditFamilyMemberContract
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/**
 * Opens a family member's detail; [Args.callback] hears of edits made there.
 */
class SettingsManageFamilyMemberAction(args: Args) : Action<SettingsManageFamilyMemberAction.Args>(args) {

    constructor(user: User, roleLabel: String, callback: EditFamilyMemberContract.EditFamilyMemberListener?) :
            this(Args(user, roleLabel, callback))

    class Args(val user: User,
               val roleLabel: String,
               val callback: EditFamilyMemberContract.EditFamilyMemberListener?) : Action.Args()
}
