/*
 * Contract for pages that refresh calls when their position becomes the visible one.
 */
package com.fenlazo.cni.verizon.activity.presentation.base

interface BaseActivityPageView {
    fun onPageSelected(position: Int)
}
