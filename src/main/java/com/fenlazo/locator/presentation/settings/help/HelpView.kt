/*
 * Builds the help screen. It inflates the layout, shows the presenter's items in a recycler view
 * through SettingsListAdapter, and passes taps to the presenter, whose chosen Action goes to
 * navigate. The Dagger injector is created in a field initializer and binds this controller in
 * init; createPresenterInstance later obtains the presenter from that same injector. When the view
 * is created, a send-report nested action is also mounted in a child router inside the
 * help_send_report container.
 */
package com.fenlazo.locator.presentation.settings.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.homenetwork.navigation.SendReportNestedAction
import com.fenlazo.locator.R
import com.fenlazo.locator.app.di.AppProvisions
import com.fenlazo.locator.presentation.settings.SettingsContract
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.locator.presentation.settings.SettingsListAdapter
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.navigator.Action
import kotlinx.android.synthetic.main.screen_help.view.*

/**
 * View of help screen.
 */
class HelpView : BaseToolbarController<HelpContract.View, HelpContract.Presenter>(), HelpContract.View,
        SettingsContract.SettingsItemListener {

    // This field must be declared before the init block, because initializers run in declaration
    // order and init uses the injector.
    private val injector: HelpInjector = DaggerHelpInjector.builder()
            .setProvisions(AppProvisions.get())
            .build()

    init {
        injector.bind(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View = inflater.inflate(R.layout.screen_help,
            container, false)

    override fun createPresenterInstance() = injector.createPresenter()

    override fun getTitle() = getString(R.string.settings_help_and_feedback_title)

    override fun onSettingsItemTapped(item: SettingsItem) = presenter.onItemSelected(item)

    override fun showAction(action: Action<*>) = navigate(action)

    override fun setItems(items: List<SettingsItem>) {
        // Each call replaces the adapter, so the list always shows the latest items. The view must
        // already exist.
        viewOrThrow.help_recycler_view.adapter = SettingsListAdapter(items, this@HelpView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view creation makes a new SendReportNestedAction and places it in the child router
        // tied to the help_send_report container.
        val sendReportController = SendReportNestedAction()
        val childRouter = getChildRouter(view.help_send_report)
        showNestedAction(sendReportController, childRouter)
    }
}
