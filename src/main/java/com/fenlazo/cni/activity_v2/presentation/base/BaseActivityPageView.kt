/*
 * Lets a page controller receive the pager's current offset when selected.
 */
package com.fenlazo.cni.activity_v2.presentation.base

interface BaseActivityPageView {
    fun onPageOffset(offset: Int)
}
