/*
 * Shows the prohibited-country block screen. The logged-in flag is kept in the args bundle, and
 * the presenter comes from a Dagger injector. On each attach the screen binds its close button and
 * reports that it was displayed. The presenter answers a close click by calling closeApp, which
 * logs an event and navigates with a close-app action that carries the flag and the activity.
 */
package com.fenlazo.locator.presentation.pcb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.app.di.AppProvisions
import com.fenlazo.locator.presentation.pcb.navigation.ProhibitedCountriesBlockCloseAppAction
import com.fenlazo.ring.commons.base.BaseViewController

class ProhibitedCountriesBlockView(bundle: Bundle) : BaseViewController<ProhibitedCountriesBlockContract.View, ProhibitedCountriesBlockContract.Presenter>(bundle), ProhibitedCountriesBlockContract.View {

    /**
     * Puts the flag into the bundle so that the Bundle constructor can rebuild the screen with the
     * same value.
     */
    constructor(userLoggedIn: Boolean) : this(Bundle().apply { putBoolean(USER_LOGGED_IN, userLoggedIn) })

    /**
     * Each controller instance builds its own injector from AppProvisions.get().
     */
    private val injector = DaggerProhibitedCountriesBlockInjector.builder().setProvisions(AppProvisions.get()).build()

    /**
     * Read from args on each access rather than cached, so a screen rebuilt from its bundle sees
     * the same flag.
     */
    private val userLoggedIn: Boolean
        get() = args.getBoolean(USER_LOGGED_IN)

    override fun createPresenterInstance(): ProhibitedCountriesBlockContract.Presenter {
        return injector.createPresenter()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.prohibited_country_view, container, false)
    }

    /**
     * The listener is bound on each attach of the view, which includes each activity start.
     */
    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        WhereUtil.setOnDebouncedListener(view.findViewById<Button>(R.id.prohibited_country_close_button)) {
            presenter.onCloseClicked()
        }
        // Runs on every attach, so returning to the screen reports the block again.
        presenter.onViewDisplayed()
    }

    override fun closeApp() {
        // The event is logged before navigating, each time the presenter asks to close.
        WhereUtil.logEvent(this, "REQUESTING_CLOSE_APP_IN_PROHIBITED_COUNTRY")
        navigate(ProhibitedCountriesBlockCloseAppAction(userLoggedIn, activity))
    }

    private companion object {
        private const val USER_LOGGED_IN = "USER_LOGGED_IN"
    }
}
