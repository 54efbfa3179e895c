/*
 * Four sealed item kinds, one per conflict row type. All fields are strings except Section's
 * separator flag, which only the experimental section row uses.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list.model

/**
 * View models for the conflict list items
 */
sealed class ConflictViewModel {
    data class Header(val description: String): ConflictViewModel()
    data class Section(val name: String, val topSeparatorVisible: Boolean): ConflictViewModel()
    data class Content(val price: String, val mdn: String): ConflictViewModel()
    data class Footer(val totalCost: String): ConflictViewModel()
}
