/*
 * Shows the more-info screen as a toolbar controller with a close icon. The Dagger injector is
 * built once per instance, and the view is injected at construction. The presenter comes from that
 * same injector. Once the layout is inflated, one text body is filled with HTML text that depends
 * on whether the app type is parent.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.ring.common.AppType
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseToolbarController

class WebAppActivityMoreInfoView : BaseToolbarController<WebAppActivityMoreInfoContract.View, WebAppActivityMoreInfoContract.Presenter>(), WebAppActivityMoreInfoContract.View {

    override fun getActionBarUpIcon(): Int = R.drawable.ic_close_light

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is built
     * before inject(this) below runs.
     */
    private val injector = DaggerWebAppActivityMoreInfoContract_Injector.builder()
            .component(WebAppComponent.get())
            .build()

    init {
        injector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.webapp_moreinfo, container, false)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        val moreInfo = view.findViewById<TextView>(R.id.more_info_content_body_2b)
        // Parent apps get the parent string and every other app type gets the child string.
        if (AppType.isParent()) {
            moreInfo.text = HtmlCompat.fromHtml(this.getString(R.string.more_info_body_2b_parent))
        } else {
            moreInfo.text = HtmlCompat.fromHtml(this.getString(R.string.more_info_body_2b_child))
        }
    }

    override fun createPresenterInstance(): WebAppActivityMoreInfoContract.Presenter {
        return injector.getPresenter()
    }
}
