package com.fenlazo.locator.presentation.dashboard.actionbar

import com.fenlazo.ring.commons.entities.Group
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.util.GroupUtil
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole

/**
 * One entry of the dashboard's user bar: a family member of [group], with how the entry shows
 * ([viewOptions]).
 */
open class UserItemViewModel @JvmOverloads constructor(
        val user: User,
        val group: Group?,
        val viewOptions: ViewOptions = ViewOptions()
) {

    /**
     * @param selected the entry is the selected user
     * @param hasInternetIssue the member's internet has an issue to show
     * @param hasCheckIn the member sent a location check-in not yet acknowledged
     */
    data class ViewOptions(val selected: Boolean = false,
                           val hasInternetIssue: Boolean = false,
                           val hasCheckIn: Boolean = false)

    /** The member's role in the group, null without a group or when the member is not in it. */
    open val userRole: UserRole?
        get() = group?.let { GroupUtil.getUserRole(it, user.id) }

    /** Whether tapping the entry selects it (the add-user entry only acts). */
    open val isSelectable: Boolean
        get() = true

    /** A copy with the given view state; what is not given stays as it is. */
    @JvmOverloads
    fun withState(isSelected: Boolean = viewOptions.selected,
                  hasInternetIssue: Boolean = viewOptions.hasInternetIssue,
                  hasCheckIn: Boolean = viewOptions.hasCheckIn): UserItemViewModel =
            copyWith(ViewOptions(isSelected, hasInternetIssue, hasCheckIn))

    protected open fun copyWith(options: ViewOptions): UserItemViewModel = UserItemViewModel(user, group, options)

    /** True when [other] is an entry of the same member. */
    fun isSameSelectedUser(other: UserItemViewModel?): Boolean = other != null && other.user.id == user.id

    override fun toString(): String = "UserItemViewModel(${user.id}, $viewOptions)"

    companion object {
        /** The app's role for a carrier family role: the two admins are parents, the others children. */
        @JvmStatic
        fun toUserRole(role: VzwFamilyMemberRole): UserRole = when (role) {
            VzwFamilyMemberRole.PRIMARY_ADMIN -> UserRole.PRIMARY_PARENT
            VzwFamilyMemberRole.SECONDARY_ADMIN -> UserRole.SECONDARY_PARENT
            else -> UserRole.CHILD
        }
    }
}
