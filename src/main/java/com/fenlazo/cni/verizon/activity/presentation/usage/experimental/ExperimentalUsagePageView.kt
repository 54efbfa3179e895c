/*
 * Shows one day of a child's phone usage for a calls or texts tab: a graph, a section header with
 * the contact-sync state, and a list of activity rows. Arguments arrive in a Bundle and feed a
 * Module that builds the injector, which supplies the presenter. User actions go to the presenter:
 * retry, tab and day selection, contact taps, scrolling to the end, and the info and sync actions.
 * The presenter pushes state back through the View methods. The loading, error, no-data and list
 * areas share one container, and each show method sets their visibility itself.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage.experimental

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.avast.android.ui.view.AnchoredButton
import com.google.android.material.tabs.TabLayout
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.activity.UsageActivityProject
import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityPageView
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageViewContract
import com.fenlazo.cni.verizon.activity.presentation.usage.data.ActivityModel
import com.fenlazo.locator.bizlogic.limits.TimeLimitsEditAction
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.cni.util.RestrictionUtil
import com.fenlazo.ring.commons.ui.ActionRow
import com.fenlazo.ring.commons.ui.CompoundGraphView
import com.fenlazo.ring.commons.ui.ContactSyncState
import com.fenlazo.ring.commons.ui.cni.widget.UsageViewModelHelper
import com.fenlazo.util.ui.ViewUtils

class ExperimentalUsagePageView(args: Bundle) : BaseViewController<UsagePageViewContract.View, UsagePageViewContract.Presenter>(args),
        UsagePageViewContract.View, TabLayout.OnTabSelectedListener, BaseActivityPageView {
    /**
     * Bundle.getInt returns 0 when the key is absent, so a missing offset silently means day 0.
     */
    private val activityDayOffset: Int = args.getInt("ACTIVITY_DAY_OFFSET")
    private val groupId: String = WhereUtil.requireString(args, "GROUP_ID")
    private val userId: String = WhereUtil.requireString(args, "USER_ID")
    private val timeZone: String = WhereUtil.requireString(args, "TIME_ZONE")
    /**
     * Built during construction from this page's own arguments, so it exists before
     * createPresenterInstance asks it for the presenter.
     */
    private val injector: Injector = DaggerInjector.builder()
                .setMainComponent(UsageActivityProject.getInstance().mainComponent)
                .setModule(Module(userId, groupId, timeZone, activityDayOffset))
                    .build()
    /**
     * Assigned in onViewCreated; setActivityViewData calls into it, so data must not arrive before
     * the view is created or the lateinit access throws.
     */
    lateinit var adapter: ExperimentalPhoneActivityAdapter

    /**
     * Packs the values under the same key strings the primary constructor reads back, so both
     * paths stay in step only while those keys match.
     */
    constructor(userId: String, groupId: String, timeZone: String, activityDayOffset: Int): this(bundleOf("USER_ID" to userId, "GROUP_ID" to groupId, "TIME_ZONE" to timeZone, "ACTIVITY_DAY_OFFSET" to activityDayOffset))

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.controller_usage_page_experimental, container, false)
    }

    override fun createPresenterInstance(): UsagePageViewContract.Presenter {
        return injector.providePage()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        // Mirror the page container horizontally
        view.findViewById<RelativeLayout>(R.id.parent_container).rotationY = 180f
        view.findViewById<AnchoredButton>(R.id.retry_button).setPrimaryButtonOnClickListener {
            presenter.onRetryClicked()
        }
        view.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)
        view.findViewById<ActionRow>(R.id.list_section_header).apply {
            setInfoIconClickListener(false)
            secondaryActionTextColor = WhereUtil.attrColor(context, R.attr.colorAccent)
        }

        // Rows whose contactMdn is null are ignored on click; only non-null numbers reach the
        // presenter.
        adapter = ExperimentalPhoneActivityAdapter {
            it.contactMdn?.let { presenter.onContactClicked(it) }
        }

        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            adapter = this@ExperimentalUsagePageView.adapter

            // The !! fails at view creation if the divider drawable cannot be resolved.
            val dividerDrawable = AppCompatResources.getDrawable(this.context, R.drawable.horizontal_divider)!!
            val dividerItemDecoration = DividerItemDecoration(this.context, RecyclerView.VERTICAL).apply {
                setDrawable(dividerDrawable)
            }
            addItemDecoration(dividerItemDecoration)
            // Pages in more data when the last visible row is the last item, e.g. with 20 items
            // and row 19 visible, loadMore runs. The check repeats on every scroll callback, so
            // loadMore can be called again while the end stays on screen. With an empty list both
            // sides are -1, and it fires too.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as LinearLayoutManager?)?.run {
                        findLastVisibleItemPosition().let { lastVisibleItemPosition ->
                            if (itemCount - 1 == lastVisibleItemPosition) {
                                this@ExperimentalUsagePageView.presenter.loadMore()
                            }
                        }
                    }
                }
            })

        }
    }

    /**
     * The pager position is passed straight on as the day index.
     */
    override fun onPageSelected(position: Int) {
        presenter.selectDay(position)
    }

    /**
     * Hides the no-data, loading and list areas first, so only the error panel is left visible.
     */
    override fun showNetworkError(childName: String, tab: TabStateInteractor.Tab, error: Throwable) {
        ViewUtils.setAllVisible(false, containerView!!.findViewById<LinearLayout>(R.id.no_data),
                containerView!!.findViewById<FrameLayout>(R.id.loading_content),
                containerView!!.findViewById<RecyclerView>(R.id.recycler_view))

        val message = getString(R.string.usage_network_error_body)
        // The when is an expression and must cover every Tab value, so a new tab type needs its
        // own string here.
        val tabName = getString(
                when (tab) {
                    TabStateInteractor.Tab.CALLS -> R.string.usage_network_error_call
                    TabStateInteractor.Tab.TEXT -> R.string.usage_network_error_text
                }
        )

        // The template's first placeholder receives the child's name and the second the tab name.
        containerView!!.findViewById<TextView>(R.id.network_error).text = String.format(message, childName, tabName)

        ViewUtils.setVisible(true, containerView!!.findViewById<RelativeLayout>(R.id.error_content))
    }

    /**
     * Night bounds are formatted only when present and stay null otherwise. The final flag is true
     * only for the TEXTS graph type. The day offset comes from the data, not from
     * activityDayOffset.
     */
    private fun setGraphData(data: ActivityModel.GraphAndActivityModel) {
        containerView!!.findViewById<ExperimentalCompoundGraphView>(R.id.graph).apply {
            visibility = View.VISIBLE

            val nightStart = data.nightStart?.let { RestrictionUtil.formatTimeOfDay(context, it.hours, it.minutes) }
            val nightEnd = data.nightEnd?.let { RestrictionUtil.formatTimeOfDay(context, it.hours, it.minutes) }
            val model = DetailedCompoundGraphModel(UsageViewModelHelper.toUsageViewModel(data.graphData), data.graphType, nightStart, nightEnd, data.dayOffset, data.graphType == CompoundGraphView.GraphType.TEXTS)

            setData(model)
            setInfoIconClickListener {
                this@ExperimentalUsagePageView.presenter.onInfoIconClicked()
            }
        }
    }

    /**
     * The same header view is reused on every data update, so each branch must set or clear
     * everything it touches.
     */
    private fun setupSectionHeader(data: ActivityModel.GraphAndActivityModel) {
        when (data.graphType) {
            CompoundGraphView.GraphType.CALLS -> containerView!!.findViewById<ActionRow>(R.id.list_section_header).apply {
                title = getString(R.string.activity_tab_call_content_title)
                titleVisibility = View.VISIBLE
            }

            CompoundGraphView.GraphType.TEXTS -> containerView!!.findViewById<ActionRow>(R.id.list_section_header).apply {
                title = getString(R.string.activity_tab_text_content_title)
                titleVisibility = View.VISIBLE
            }
            else -> {
                containerView!!.findViewById<ActionRow>(R.id.list_section_header).titleVisibility = View.GONE
            }
        }

        // Clears any row click left by an earlier TAMPER state; without this, a header that
        // switches to NEW, ONGOING or HIDE would stay clickable.
        containerView!!.findViewById<ActionRow>(R.id.list_section_header).apply { setOnClickListener(null); isClickable = false }
        when (data.contactSyncState) {
            ContactSyncState.NEW -> containerView!!.findViewById<ActionRow>(R.id.list_section_header).apply {
                setSubtitle(R.string.activity_contact_sync_new_subtitle)
                getString(R.string.activity_contact_sync_new_action_experimental).let {
                    isSecondaryActionVisible = true
                    setSecondaryAction(it, it, View.OnClickListener {
                        updateTamperState(data)
                    })
                }
            }
            // Unlike NEW, the whole row is clickable here as well as the secondary action;
            // setOnClickListener also makes the view clickable again after the reset above.
            ContactSyncState.TAMPER -> containerView!!.findViewById<ActionRow>(R.id.list_section_header).apply {
                setSubtitle(R.string.activity_contact_sync_tamper_subtitle)
                setOnClickListener{
                    updateTamperState(data)
                }
                getString(R.string.activity_contact_sync_tamper_action_experimental).let {
                    isSecondaryActionVisible = true
                    setSecondaryAction(it, it, View.OnClickListener {
                        updateTamperState(data)
                    })
                }
            }
            ContactSyncState.ONGOING -> containerView!!.findViewById<ActionRow>(R.id.list_section_header).apply {
                setSubtitle(R.string.activity_contact_sync_ongoing_subtitle_experimental)
                isSecondaryActionVisible = false
            }
            ContactSyncState.HIDE -> containerView!!.findViewById<ActionRow>(R.id.list_section_header).apply {
                setSubtitle(null)
                isSecondaryActionVisible = false
            }
        }
    }

    /**
     * Data of any other ActivityModel type skips the header, graph and list update. The list is
     * still shown, and the no-data and error panels are still hidden.
     */
    override fun setActivityViewData(data: ActivityModel) {
        (data as? ActivityModel.GraphAndActivityModel)?.let{
            Log.d("Setting day %s graph data", activityDayOffset)
            setupSectionHeader(it)
            setGraphData(it)
            adapter.setItems(it.usageActivity)
        }

        ViewUtils.setAllVisible(false, containerView!!.findViewById<LinearLayout>(R.id.no_data),
                containerView!!.findViewById<RelativeLayout>(R.id.error_content))
        ViewUtils.setVisible(true, containerView!!.findViewById<RecyclerView>(R.id.recycler_view))
    }

    override fun showLoading() {
        ViewUtils.setAllVisible(false, containerView!!.findViewById<RelativeLayout>(R.id.error_content),
                containerView!!.findViewById<RecyclerView>(R.id.recycler_view))
        ViewUtils.setVisible(true, containerView!!.findViewById<FrameLayout>(R.id.loading_content))
    }

    /**
     * Only the spinner is hidden; the list, error or no-data area must be made visible by the next
     * state call.
     */
    override fun hideLoading() {
        ViewUtils.setVisible(false, containerView!!.findViewById<FrameLayout>(R.id.loading_content))
    }

    override fun selectTab(selectedTab: TabStateInteractor.Tab) {
        // The enum ordinal is used as the tab index, which matches only if setTabs added the tabs
        // in enum order. If no tab exists at that index, nothing happens.
        val tab = selectedTab.ordinal
        val tabView = containerView!!.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)
        tabView?.let {
            // Moves the indicator to the tab before selecting it.
            containerView!!.findViewById<TabLayout>(R.id.tab_layout).setScrollPosition(tab, 0f, true)
            tabView.select()
        }
    }

    /**
     * Rebuilds all tabs, matching on title resource. The tab whose title matches selectedTab is
     * added selected, which TabLayout reports to onTabSelected, so the presenter hears that
     * selection as well.
     */
    override fun setTabs(tabs: List<TabStateInteractor.Tab>, selectedTab: TabStateInteractor.Tab) {
        containerView!!.findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
            tabs.forEach {
                val select = it.titleRes == selectedTab.titleRes
                containerView!!.findViewById<TabLayout>(R.id.tab_layout).addTab(containerView!!.findViewById<TabLayout>(R.id.tab_layout).newTab().setText(it.titleRes), select)
            }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        presenter.onTabPositionSelected(tab.position)
    }

    /**
     * Has a single OK button and is cancelable, so back or an outside tap also dismisses it.
     */
    override fun showUncountedMessagesDialog() {
        dialogBuilder().setTitle(R.string.uncounted_messages_dialog_title).setMessage(R.string.uncounted_messages_dialog_subtitle).setPositiveButton(R.string.ok).setCancelable(true).show()
    }

    /**
     * Only the error panel is hidden before the no-data view appears; the list and spinner keep
     * whatever visibility they had.
     */
    override fun showNoData() {
        Log.d("Showing No Data view for day %s", activityDayOffset)
        ViewUtils.setVisible(false, containerView!!.findViewById<RelativeLayout>(R.id.error_content))
        ViewUtils.setVisible(true, containerView!!.findViewById<LinearLayout>(R.id.no_data))
    }

    /**
     * Opens the time-limit editor by navigation and passes every argument through unchanged.
     */
    override fun showRestrictionDialog(restrictionId: String, index: Int, groupId: String, userId: String, displayName: String, isOverride: Boolean) {
        navigate(TimeLimitsEditAction(restrictionId, index, groupId, userId, displayName, isOverride))
    }

    /**
     * Uses the data captured when the header was bound, so the flag reflects that state: true for
     * TAMPER and false for NEW.
     */
    private fun updateTamperState(data: ActivityModel.GraphAndActivityModel) {
        presenter.onContactSyncClicked(data.contactSyncState == ContactSyncState.TAMPER)
    }
}
