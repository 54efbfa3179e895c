/*
 * Builds the family list for the current group: the group is read first, its users are found and
 * passed through the filter-and-sort transformer, and each user is paired with a role model whose
 * label comes from string resources. The group member entry is looked up by user id, so a user
 * without one gets no role model.
 */
package com.fenlazo.locator.presentation.settings.managefamily

import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.ring.commons.entities.UserRole
import io.reactivex.Observable

/**
 * The family list: the current group's members as the dashboard orders them, each with the label
 * of their role.
 */
class VerizonManageFamilyInteractor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val userFinderService: UserFinderService,
        private val filterSortUserService: FilterSortUserService,
        private val resourceProvider: ResourceProvider) : FlavoredManageFamilyInteractor {

    override fun getUsers(): Observable<List<FamilyMemberViewModel>> =
            currentGroupAndUserService.getCurrentGroup().flatMapObservable { group ->
                userFinderService.findUsers(group)
                        .compose(filterSortUserService.filterAndSort(group))
                        .map { users ->
                            users.map { user ->
                                val role = group.getGroupMember(user.id)?.role
                                FamilyMemberViewModel(user, role?.let { FamilyMemberRoleViewModel(labelOf(it), it) })
                            }
                        }
                        .toObservable()
            }

    /**
     * The `when` is used as a value and has no else branch, so it must list every UserRole; a new
     * role will not compile until it gets a label here.
     */
    private fun labelOf(role: UserRole): String = resourceProvider.getString(when (role) {
        UserRole.PRIMARY_PARENT -> R.string.manage_family_role_primary_parent
        // Secondary parents share the plain parent label; only the primary parent gets its own.
        UserRole.SECONDARY_PARENT -> R.string.manage_family_role_parent
        UserRole.CHILD -> R.string.manage_family_role_child
    })
}
