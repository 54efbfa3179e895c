package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.locator.presentation.addfamily.adultchildselect.AdultOrChildOption
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.navigator.Action

/**
 * Starts adding a family member, from [ScreenSource]; [option] is the adult/child choice when it
 * was already made, [user] the group owner or the member the flow starts from.
 */
class SettingsManageFamilyAddMemberAction(args: Args) : Action<SettingsManageFamilyAddMemberAction.Args>(args) {

    @JvmOverloads
    constructor(source: ScreenSource?, option: AdultOrChildOption? = null, user: User? = null) : this(Args(source, option, user))

    class Args(val source: ScreenSource?, val option: AdultOrChildOption?, val user: User?) : Action.Args()

    /** Where adding a member was started; [key] is how the source travels in a screen's arguments. */
    enum class ScreenSource(val key: String) {
        DASHBOARD("dashboard"),
        SETTINGS("settings");

        companion object {
            /** The source with this key, null for any other. */
            @JvmStatic
            fun fromString(key: String): ScreenSource? = values().firstOrNull { it.key == key }
        }
    }
}
