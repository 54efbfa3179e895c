package com.fenlazo.locator.presentation.settings.managefamily

import com.fenlazo.ring.commons.entities.User

/**
 * One row of the family list: the member and its role (null when the member has none in the group).
 */
data class FamilyMemberViewModel(val user: User, val role: FamilyMemberRoleViewModel?)
