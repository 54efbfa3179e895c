/*
 * Conductor view controller for the noteworthy events widget. It inflates
 * dashboard_noteworthy_events_widget and builds its presenter through the Dagger Injector with
 * SdkProvisions. It sends taps on the more button to the presenter. The parent card forwards user
 * swaps straight to the presenter. title and more_button are Kotlin synthetic properties resolved
 * against that layout, so they work only once the view exists.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.noteworthyevents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.clientflags.ClientFlags

import kotlinx.android.synthetic.main.dashboard_noteworthy_events_widget.*

class NoteworthyEventsWidgetView : BaseViewController<NoteworthyEventsWidgetContract.View, NoteworthyEventsWidgetContract.Presenter>(), NoteworthyEventsWidgetContract.View, SwappableUserId {

    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
    }

    override fun createPresenterInstance(): NoteworthyEventsWidgetContract.Presenter {
        val injector = DaggerNoteworthyEventsWidgetContract_Injector.Builder().setSdkProvisions(SdkProvisions.get()).build()
        return injector.presenter()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // With dashboard cards enabled, the title keeps whatever the layout gives it.
        if (!ClientFlags.get().dashboardCardsEnabled) {
            title.text = getString(R.string.noteworthy_events_widget_title)
        }

        more_button.setOnClickListener {
            presenter.onMoreClicked()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.dashboard_noteworthy_events_widget,  container, false)

}
