package com.fenlazo.ring.commons.ui.recyclerview.adapter

/**
 * What kind of family member a line of the add-family-member list is.
 */
sealed class MemberType {
    data class Parent(val isSecondaryParent: Boolean = false, val isTextDisabled: Boolean = false) : MemberType()
    data class Child(val isTextDisabled: Boolean = false, val isSecondaryParent: Boolean = false) : MemberType()
    class JustKids : MemberType()

    /** Where lines of this kind stand in the list: parents, then children, then kids-plan lines. */
    val order: Int
        get() = when (this) {
            is Parent -> 0
            is Child -> 1
            is JustKids -> 2
        }
}
