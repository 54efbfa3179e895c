package com.fenlazo.locator.presentation.more

/**
 * Builds the More tab's presenter from the SDK's provisions.
 */
interface MoreInjector {
    fun inject(moreView: MoreView)
    fun createPresenter(): MorePresenter
}
