/*
 * Shows an editable list of time restrictions during onboarding and lets the user save them or
 * skip. The experimentalOnboardingUi client flag chooses between two layouts, and the two layouts
 * use different view ids and buttons. The init block injects dependencies and createView inflates
 * the chosen layout. onViewCreated then binds a RecyclerView to an
 * OnboardingTimeRestrictionAdapter and wires buttons that hand the adapter's restrictions to the
 * presenter. The presenter sends models back through showTimeRestrictions, shows errors as dialogs
 * whose OK button calls presenter.onSave, and requests navigation through executeAction.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction.customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.onboardingwizard.FamilyOnboardingWizard
import com.fenlazo.onboardingwizard.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.HorizontalDividerItemDecoration
import com.fenlazo.ring.navigator.Action

class OnboardingEditTimeRestrictionView(args: Bundle) :
        BaseToolbarController<OnboardingEditTimeRestrictionContract.View, OnboardingEditTimeRestrictionContract.Presenter>(args),
        OnboardingEditTimeRestrictionContract.View {

    @Suppress("unused")
    constructor() : this(Bundle())

    /**
     * Kotlin runs property initializers and init blocks in source order, so this property must
     * stay above the init block that calls injector.inject(this).
     */
    val injector: OnboardingEditTimeRestrictionContract.Injector = DaggerOnboardingEditTimeRestrictionContract_Injector.builder()
            .setComponent(FamilyOnboardingWizard.getComponent())
            .build()

    init {
        injector.inject(this)
    }

    /**
     * Stays null until onViewCreated runs with an activity attached, and showTimeRestrictions
     * silently drops any models it receives before then.
     */
    private var adapter: OnboardingTimeRestrictionAdapter? = null

    override fun getTitle() = getString(R.string.time_restriction_toolbar_title)

    /**
     * The experimental layout draws its own bottom area, so the toolbar divider only shows with
     * the classic layout.
     */
    override fun shouldShowDivider() = !ClientFlags.get().experimentalOnboardingUi

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // onViewCreated reads the flag again and must get the same answer here, because each
        // branch looks up ids that exist only in its own layout.
        val contentView = if (ClientFlags.get().experimentalOnboardingUi) {
            inflater.inflate(R.layout.view_edit_time_restriction_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_edit_time_restriction, container, false)
        }

        return contentView
    }

    override fun createPresenterInstance() = injector.createPresenter()

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // With no activity attached nothing is wired, and the adapter field stays null.
        activity?.let { activity ->
            // The experimental layout uses anchored buttons instead of separate save / not now buttons
            if (ClientFlags.get().experimentalOnboardingUi) {
                val fragmentManager = activity.fragmentManager
                val adapter = OnboardingTimeRestrictionAdapter(fragmentManager)
                val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
                recyclerView.adapter = adapter

                val anchoredButton = view.findViewById<AnchoredButton>(R.id.screen_edit_time_restriction_anchored_buttons).apply {
                    // adapter.restrictions is read when the click happens, so the presenter gets
                    // the user's current edits rather than the initial data.
                    setPrimaryButtonOnClickListener { presenter.saveRestrictions(adapter.restrictions) }
                    setSecondaryTextButtonOnClickListener { presenter.onCancel() }
                }
                addShadowProxyView(anchoredButton)

                this.adapter = adapter
            } else {
                val recyclerView = view.findViewById<RecyclerView>(R.id.edit_recycler_view)
                // Only the classic layout adds row dividers.
                recyclerView.addItemDecoration(HorizontalDividerItemDecoration(activity))

                val fragmentManager = activity.fragmentManager
                val adapter = OnboardingTimeRestrictionAdapter(fragmentManager)
                recyclerView.adapter = adapter

                view.findViewById<Button>(R.id.save_button).setOnClickListener {
                    presenter.saveRestrictions(adapter.restrictions)
                }

                // Keeping the adapter in the field lets later showTimeRestrictions calls reach it.
                this.adapter = adapter

                view.findViewById<Button>(R.id.not_now_button).setOnClickListener {
                    presenter.onCancel()
                }
            }
        }
    }

    override fun showTimeRestrictions(models: List<EditTimeRestrictionViewModel>) {
        // Replaces the adapter's rows with the models that the presenter supplies.
        adapter?.setData(models)
    }

    override fun showSaveError() {
        createDialogBuilder().setTitle(R.string.onboarding_save_error_title)
                .setMessage(R.string.onboarding_save_error_message)
                .setPositiveButton(R.string.literal_ok)
                .setRequestCode(DIALOG_SAVE_ERROR)
                .setCancelable(false)
                .show()
    }

    override fun showEmptyState() {
        createDialogBuilder().setTitle(R.string.generic_exception_title)
                .setMessage(R.string.generic_exception_message)
                .setPositiveButton(R.string.literal_ok)
                .setRequestCode(DIALOG_EMPTY_SAVE_ERROR)
                .setCancelable(false)
                .show()
    }

    /**
     * The base handling runs first. Both error dialogs send OK to presenter.onSave, and any other
     * request code is ignored here.
     */
    override fun onPositiveButtonClicked(requestCode: Int) {
        super.onPositiveButtonClicked(requestCode)
        when (requestCode) {
            DIALOG_SAVE_ERROR, DIALOG_EMPTY_SAVE_ERROR -> presenter.onSave()
        }
    }

    override fun executeAction(action: Action<*>) {
        // Navigation requested by the presenter goes through the controller's own navigate.
        this.navigate(action)
    }

    companion object {
        // Request codes of the error dialogs, handled in onDialogResult
        private const val DIALOG_SAVE_ERROR = 1
        private const val DIALOG_EMPTY_SAVE_ERROR = 2
    }
}
