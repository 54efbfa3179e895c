/*
 * Shows an onboarding screen that lists data-limit items in a RecyclerView and lets the user save
 * them or skip. The Dagger injector is built and applied during construction, and it also supplies
 * the presenter. createView inflates one of two layouts based on the onboardingExperimentalUi
 * client flag and caches the legacy widgets. onViewCreated then wires the adapter and buttons for
 * whichever layout was inflated. Both actions hand the adapter's current items to the presenter,
 * which pushes data back through showItems; confirming either dialog calls presenter.onContinue.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit.customize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.onboardingwizard.FamilyOnboardingWizard
import com.fenlazo.onboardingwizard.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.HorizontalDividerItemDecoration
import com.fenlazo.ring.navigator.Action

class OnboardingCustomizeDataLimitView(bundle: Bundle) :
        BaseToolbarController<OnboardingCustomizeDataLimitContract.View, OnboardingCustomizeDataLimitContract.Presenter>(bundle),
        OnboardingCustomizeDataLimitContract.View {

    /**
     * Set by createView and cleared in onDestroyView. They stay null when the inflated layout
     * lacks these ids, and then the ?.apply calls in onViewCreated do nothing.
     */
    private var saveButton: Button? = null
    private var notNowButton: Button? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Created anew in each onViewCreated; while it is null, showItems has no effect and clicks
     * send an empty list.
     */
    private var adapter: OnboardingCustomizeDataLimitAdapter? = null

    val injector: OnboardingCustomizeDataLimitContract.Injector =
            DaggerOnboardingCustomizeDataLimitContract_Injector.builder()
                    .setComponent(FamilyOnboardingWizard.getComponent()).build()
    /**
     * Kotlin runs initializers in declaration order, so this block sees injector already assigned;
     * placing it above the injector property would use an unset field.
     */
    init {
        injector.inject(this)
    }

    constructor() : this(Bundle())

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        adapter = OnboardingCustomizeDataLimitAdapter()
        // The experimental branch takes the list straight from the view and only attaches the
        // adapter. Its primary button saves and its secondary button skips, matching the two
        // legacy buttons.
        if (ClientFlags.get().onboardingExperimentalUi) {
            view.findViewById<RecyclerView>(R.id.recycler_view).apply {
                this.adapter = this@OnboardingCustomizeDataLimitView.adapter
            }
            view.findViewById<AnchoredButton>(R.id.screen_customize_data_limit_anchored_buttons).apply {
                this.setPrimaryButtonOnClickListener {
                    presenter.saveItems(adapter?.item ?: listOf())
                }
                this.setSecondaryTextButtonOnClickListener {
                    presenter.onItemsChanged(adapter?.item ?: listOf())
                }
                addShadowProxyView(this)
            }
        } else {
            recyclerView?.apply {
                layoutManager = LinearLayoutManager(activity)
                // activity!! throws if no activity is attached at this point.
                addItemDecoration(HorizontalDividerItemDecoration(activity!!))
                this.adapter = this@OnboardingCustomizeDataLimitView.adapter
            }
            saveButton?.apply { setOnClickListener { presenter.saveItems(adapter?.item ?: listOf()) } }
            notNowButton?.apply { setOnClickListener { presenter.onItemsChanged(adapter?.item ?: listOf()) } }
        }

    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Drops the view references so the controller holds nothing from a destroyed hierarchy;
        // createView sets them again on the next inflate.
        saveButton = null
        notNowButton = null
        recyclerView = null
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(
            if (ClientFlags.get().onboardingExperimentalUi)
                R.layout.screen_customize_data_limit_experimental else R.layout.screen_customize_data_limit,
            container, false)

        saveButton = view.findViewById(R.id.save_button)
        notNowButton = view.findViewById(R.id.not_now_button)
        recyclerView = view.findViewById(R.id.recycler_view)

        return view
    }

    override fun createPresenterInstance() = injector.providePresenter()

    override fun getTitle() = getString(R.string.set_data_limit)

    override fun dismiss() {
        createDialogBuilder().setTitle(R.string.generic_exception_title).setMessage(R.string.generic_exception_message).setPositiveButton(R.string.literal_ok).setRequestCode(1).setCancelable(false).show()
    }

    override fun onPositiveButtonClicked(requestId: Int) {
        super.onPositiveButtonClicked(requestId)
        // Both dialogs in this class use request code 1, so confirming either one continues the
        // flow; code 2 is accepted as well.
        if (requestId == 1 || requestId == 2) {
            presenter.onContinue()
        }
    }

    override fun handleAction(action: Action<*>) {
        navigate(action)
    }

    override fun showContent() {
        createDialogBuilder().setTitle(R.string.onboarding_save_error_title).setMessage(R.string.onboarding_save_error_message).setPositiveButton(R.string.literal_ok).setRequestCode(1).setCancelable(false).show()
    }

    override fun showItems(items: List<OnboardingCustomizeDataLimitViewModel>) {
        adapter?.setData(items)
    }
}
