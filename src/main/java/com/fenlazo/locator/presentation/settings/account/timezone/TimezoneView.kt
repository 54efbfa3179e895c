/*
 * Shows a timezone picker: a RecyclerView list built from the presenter's data, plus a save button
 * whose type depends on the experimental-UI flag. The selected id passes through the arguments
 * Bundle under "timezone_id" into a TimezoneModule, which feeds the Dagger injector that builds
 * the presenter. Save reads the adapter's current selection and hands it to the presenter, which
 * calls close on success. showTimezones must run before any save click, because the adapter it
 * reads is lateinit.
 */
package com.fenlazo.locator.presentation.settings.account.timezone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.account.timezone.di.TimezoneModule
import com.fenlazo.locator.presentation.settings.account.timezone.recyclerview.Timezone
import com.fenlazo.locator.presentation.settings.account.timezone.recyclerview.TimezoneItemAdapter
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags

/**
 * Timezone screen.
 */
open class TimezoneView : BaseToolbarController<TimezoneContract.View, TimezoneContract.Presenter>, TimezoneContract.View {


    override fun createPresenterInstance(): TimezoneContract.Presenter {
        return DaggerTimezoneView_Injector.builder()
                .setSdkProvisions(SdkProvisions.get())
                .setTimezoneModule(module)
                .build()
                .createPresenter()
    }

    /**
     * The module is created in the Bundle constructor, which the String constructor delegates to,
     * so it is always set before createPresenterInstance runs.
     */
    var module: TimezoneModule

    /**
     * This is assigned only in showTimezones; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TimezoneItemAdapter

    @JvmField
    var saveButton: Button? = null

    @JvmField
    var anchoredSaveButton: AnchoredButton? = null

    @ActivityScope
    interface Injector {
        fun createPresenter(): TimezonePresenter
    }

    constructor(selectedTimezoneId: String) : this(BundleBuilder()
            .putString("timezone_id", selectedTimezoneId)
            .build()) {
    }

    constructor(args: Bundle) : super(args) {
        // Bundle.getString returns null when the key is absent, and that value is passed to the
        // module unchanged.
        this.module = TimezoneModule(args.getString("timezone_id"))
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.view_timezone, container, false)

        // In experimental mode the anchored button's listener is wired here, while its remaining
        // setup waits for onViewCreated.
        if (ClientFlags.get().useExperimentalUi) {
            anchoredSaveButton = view.findViewById(R.id.timezone_anchored_button)
            anchoredSaveButton?.setPrimaryButtonOnClickListener { onSaveClick() }

        } else {
            saveButton = view.findViewById(R.id.timezone_save_button)
            saveButton?.setOnClickListener { onSaveClick() }
        }

        return view
    }

    override fun showError() {
        dialogBuilder().setMessage(this.getString(R.string.error_fatal_message))
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun getActionBarUpIcon(): Int {
        return if (ClientFlags.get().useExperimentalUi) R.drawable.ic_close else super.getActionBarUpIcon()
    }

    override fun getTitle(): String? {
        // Unlike the classic layout's string title, experimental mode returns no title at all.
        return if (ClientFlags.get().useExperimentalUi) null else getString(R.string.timezone)
    }

    override fun close() {
        goBack()
    }

    override fun showTimezones(timezoneList: List<Timezone>, timezoneId: String) {
        // A new adapter is built on every call, so each time the presenter shows the list, the
        // selection resets to timezoneId.
        adapter = TimezoneItemAdapter(timezoneList, timezoneId)
        val recyclerView = viewOrThrow.findViewById<RecyclerView>(R.id.timezone_recycler_view)
        recyclerView!!.adapter = adapter
    }

    private fun onSaveClick() {
        // If the adapter has no selection, nothing is sent to the presenter and the click does
        // nothing.
        adapter.selectedTimezone?.let { presenter.onTimezoneSelected(it) }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // This uses the same flag as createView, so it sets up only the button that createView
        // assigned.
        if (ClientFlags.get().useExperimentalUi) {
            setupAnchoredButton(anchoredSaveButton)
        }
    }

}
