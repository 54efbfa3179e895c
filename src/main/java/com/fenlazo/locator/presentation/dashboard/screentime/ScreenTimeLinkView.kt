/*
 * Controller for the dashboard's Screen Time link. It inflates a layout holding one button and
 * forwards that button's clicks and any user id swaps to its presenter. The presenter is built
 * through a Dagger component from SdkProvisions. The button listener is attached in onViewCreated,
 * so clicks reach the presenter only once the view exists.
 */
package com.fenlazo.locator.presentation.dashboard.screentime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.base.BaseViewController

/**
 * Screen Time Link view.
 */
class ScreenTimeLinkView : BaseViewController<ScreenTimeLinkContract.View, ScreenTimeLinkContract.Presenter>(),
        ScreenTimeLinkContract.View {

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.dashboard_screen_time_link, container, false)
    }

    override fun setNewUserId(userId: String) {
        presenter.setNewUserId(userId)
    }

    /**
     * Each call builds a fresh Dagger component and takes a new presenter from it.
     */
    override fun createPresenterInstance(): ScreenTimeLinkContract.Presenter {
        return DaggerScreenTimeLinkContract_Injector.Builder()
                .setSdkProvisions(SdkProvisions.get())
                .build()
                .createPresenter()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        // The layout must contain screen_time_button; the listener holds no state and only
        // forwards the click.
        view.findViewById<Button>(R.id.screen_time_button).setOnClickListener({presenter.onShowScreenTimeClicked()})
    }
}
