package com.fenlazo.locator.presentation.settings.account

/**
 * Single account item represents in accounts list.
 */
data class AccountItem(val titleRes:Int, val subTitle:String?)
