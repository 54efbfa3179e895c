/*
 * Static screen: the layout carries all the content, the title comes from resources with an up
 * arrow, and the presenter comes from a component with no dependencies.
 */
package com.fenlazo.locator.presentation.addfm.childvsparent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.commons.base.BaseToolbarController

/**
 * Explains the difference between adding a line as a child and as a parent.
 */
class ChildVsParentInfoView : BaseToolbarController<ChildVsParentInfoContract.View, ChildVsParentInfoContract.Presenter>(),
        ChildVsParentInfoContract.View {

    /**
     * Null while the controller has no resources, for example before it is attached.
     */
    override fun getTitle(): String? = resources?.getString(R.string.child_vs_parent_title)

    override fun shouldShowUpArrow() = true

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.screen_child_vs_parent_info, container, false)

    /**
     * Builds a new component on every call; it needs no inputs before build.
     */
    override fun createPresenterInstance(): ChildVsParentInfoContract.Presenter =
            DaggerInjector.Builder().build().createPresenter()
}
