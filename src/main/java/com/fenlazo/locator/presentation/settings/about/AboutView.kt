/*
 * Shows the about rows in a recycler view inside the shared toolbar layout. The recycler view is
 * kept only between createView and onDestroyView. Each showItems call sets a new
 * SettingsListAdapter that sends taps to the presenter. Navigation goes through navigateTo with
 * the about action, and the permissions row pushes its screen directly.
 */
package com.fenlazo.locator.presentation.settings.about

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.SettingsItem
import com.fenlazo.locator.presentation.settings.SettingsListAdapter
import com.fenlazo.locator.presentation.settings.about.permissions.PermissionsView
import com.fenlazo.locator.presentation.settings.navigation.SettingsAboutAction
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.navigator.Action

/**
 * The about screen: privacy policy, permissions and the app version, as a settings list.
 */
class AboutView : BaseToolbarController<AboutContract.View, AboutContract.Presenter>(), AboutContract.View {

    private val injector: AboutContract.Injector = DaggerAboutContract_Injector.Builder()
            .setSdkProvisions(SdkProvisions.get())
            .build()

    /**
     * Null outside the view's lifetime, so a showItems call that arrives then does nothing.
     */
    private var recyclerView: RecyclerView? = null

    override fun getTitle(): String? = getString(R.string.about)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.recycler_view_with_toolbar, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Drops the reference so that this controller does not hold on to the destroyed view
        // hierarchy.
        recyclerView = null
    }

    override fun createPresenterInstance(): AboutContract.Presenter = injector.createPresenter()

    override fun showItems(items: List<SettingsItem>) {
        recyclerView?.adapter = SettingsListAdapter(items, presenter)
    }

    override fun navigate(action: Action<*>) {
        navigateTo(action, SettingsAboutAction::class.java)
    }

    override fun showPermissions() {
        pushController(PermissionsView())
    }
}
