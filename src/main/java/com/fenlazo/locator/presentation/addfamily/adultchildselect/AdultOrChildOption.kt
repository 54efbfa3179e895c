package com.fenlazo.locator.presentation.addfamily.adultchildselect

/**
 * Whether the member being added by hand is an adult or a child.
 */
enum class AdultOrChildOption {
    ADULT,
    CHILD
}
