package com.fenlazo.locator.presentation.map.bottomsheet

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

/**
 * Swaps the content of the map's bottom sheet (the member list, a history record) by cross-fading
 * it, so the sheet itself stays where it is.
 */
class BottomSheetChangeHandler : FadeChangeHandler()
