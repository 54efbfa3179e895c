/*
 * Shows the screen telling the parent that contact sync started for a child, with its texts filled
 * from the display name. Its arguments are kept in a Bundle under "USER_ID" and "DISPLAY_NAME",
 * and the secondary constructor builds that bundle, so both constructors read the same keys. A
 * screen Injector built on the module component supplies the presenter, and the OK button and the
 * back key report to it.
 */
package com.fenlazo.parent.contacts.started

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.parent.contacts.ParentContactSyncProject
import com.fenlazo.parent.contacts.R
import com.fenlazo.ring.commons.base.BaseToolbarController

class ChildSyncStartedView(bundle: Bundle):  BaseToolbarController<ChildSyncStartedContract.View, ChildSyncStartedContract.Presenter>(bundle),
    ChildSyncStartedContract.View {

    /**
     * Built in a field initializer, so ParentContactSyncProject.initialize must have run before
     * this controller is constructed, or getMainComponent throws IllegalStateException.
     */
    private val injector: Injector = DaggerInjector.builder()
        .setComponent(ParentContactSyncProject.getMainComponent())
        .setModule(Module(WhereUtil.getString(bundle, "USER_ID")))
        .build()

    private val displayName: String = WhereUtil.getString(bundle, "DISPLAY_NAME")

    override fun createPresenterInstance(): ChildSyncStartedContract.Presenter = injector.getPresenter()


    /**
     * Constructor.
     * Apply any arguments.
     */
    constructor( displayName: String, selectedChildId: String) : this(bundleOf("DISPLAY_NAME" to displayName, "USER_ID" to selectedChildId))

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_parent_contact_sync_started, container, false)
    }

    override fun onViewCreated(mainView: View, savedViewState: Bundle?) {
        super.onViewCreated(mainView, savedViewState)
        mainView.findViewById<TextView>(R.id.start_sync_title).text = getString(R.string.start_sync_title, displayName)
        mainView.findViewById<TextView>(R.id.start_sync_body1).text = getString(R.string.start_sync_body_one, displayName)
        mainView.findViewById<TextView>(R.id.start_sync_body2).text = getString(R.string.start_sync_body_two, displayName)
        mainView.findViewById<Button>(R.id.ok_button).setOnClickListener {
            presenter.onCta()
            closeScreen()
        }
    }

    /** Handle back navigation
     *
     */
    override fun handleBack(): Boolean {
        // Reports a dismiss only when the base controller consumed the back press; otherwise it
        // returns false without sending an event.
        return if (super.handleBack()) {
            presenter.onDismiss()
            true
        } else false
    }
}
