package com.fenlazo.locator.presentation.settings.managefamily

import com.fenlazo.ring.commons.entities.UserRole

/**
 * A family member's role as the family list shows it: its [label] and the [role] it stands for.
 */
data class FamilyMemberRoleViewModel(val label: String, val role: UserRole?)
