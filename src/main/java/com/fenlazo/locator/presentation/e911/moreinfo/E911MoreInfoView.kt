/*
 * Screen that explains emergency calling for one member. It is built from a display name that
 * travels in the controller's args bundle, and its body is a scrolling text with that name filled
 * in.
 */
package com.fenlazo.locator.presentation.e911.moreinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.fenlazo.locator.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Explains emergency (E911) calling on the named member's phone.
 */
class E911MoreInfoView(args: Bundle) : BaseToolbarController<ConductorContract.View, E911MoreInfoPresenter>(args) {

    /**
     * Puts the name in the args bundle, so the controller can be recreated from its args alone.
     */
    constructor(displayName: String) : this(Bundle().apply { putString(KEY_NAME, displayName) })

    interface Injector {
        fun createPresenter(): E911MoreInfoPresenter
    }

    /**
     * A missing name becomes an empty string in the message instead of null.
     */
    private val displayName: String = args.getString(KEY_NAME).orEmpty()

    override fun createPresenterInstance() = DaggerE911MoreInfoView_Injector.Builder().build().createPresenter()

    override fun getTitle(): String? = resources?.getString(R.string.e911_more_info_title)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            ScrollView(inflater.context).apply {
                addView(TextView(inflater.context).apply {
                    id = R.id.e911_more_info_text
                    // The display name fills the placeholder of the formatted message string.
                    text = resources.getString(R.string.e911_more_info_text, displayName)
                })
            }

    companion object {
        private const val KEY_NAME = "stallone.USER_NAME"
    }
}
