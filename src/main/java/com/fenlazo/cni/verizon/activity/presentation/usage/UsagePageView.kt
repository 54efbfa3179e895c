/*
 * Shows one day of a user's call or text activity as a graph above a list, driven by a presenter
 * that implements UsagePageViewContract.Presenter. The day offset, user, group and time zone are
 * read from the bundle and passed into the injector's module, which supplies that presenter.
 * onViewCreated wires the tabs, the retry button, row clicks and end-of-list paging to presenter
 * calls. The presenter answers through the View methods, which switch the loading, error, no-data
 * and list areas on and off by visibility. Views are looked up by id in containerView on each
 * call, so most View methods need the view to exist.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.activity.UsageActivityProject
import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityPageView
import com.fenlazo.cni.verizon.activity.presentation.usage.data.ActivityModel
import com.fenlazo.cni.verizon.activity.presentation.usage.data.ActivityModel.GraphAndActivityModel
import com.fenlazo.cni.verizon.activity.presentation.usage.viewholder.PhoneActivityHolder
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.ui.ActionRow
import com.fenlazo.ring.commons.ui.CompoundGraphView
import com.fenlazo.ring.commons.ui.ContactSyncState
import com.fenlazo.ring.commons.ui.ExtendedCompoundGraphView
import com.fenlazo.ring.commons.ui.cni.widget.UsageViewModelHelper
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter
import com.fenlazo.util.ui.ViewUtils

class UsagePageView(bundle: Bundle): BaseViewController<UsagePageViewContract.View, UsagePageViewContract.Presenter>(bundle), UsagePageViewContract.View, TabLayout.OnTabSelectedListener, BaseActivityPageView {

    /**
     * The bundle keys read here must match the keys written by the secondary constructor.
     */
    private val groupId: String = WhereUtil.getRequiredString(bundle, "GROUP_ID")
    private val userId: String = WhereUtil.getRequiredString(bundle, "USER_ID")
    private val timeZone: String = WhereUtil.getRequiredString(bundle, "TIME_ZONE")
    /**
     * Bundle.getInt yields 0 when the key is absent, so a missing offset reads as day 0.
     */
    private val activityDayOffset = bundle.getInt("ACTIVITY_DAY_OFFSET")
    /**
     * Declared after the four values above because property initializers run top to bottom; moved
     * above them, the module would be built from fields not yet set. Its presenter is what
     * createPresenterInstance returns.
     */
    private val injector: Injector = DaggerInjector.builder()
            .mainComponent(UsageActivityProject.getInstance().mainComponent)
            .module(Module(userId, groupId, timeZone, activityDayOffset))
            .build()

    /**
     * Assigned in onViewCreated; calling setActivityViewData before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var usageAdapter: CommonListAdapter<UsageActivityRow>

    /**
     * Packs the arguments under the same keys the primary constructor reads, so either constructor
     * yields the same state.
     */
    constructor(userId: String, groupId: String, timeZone: String, offSet: Int): this(bundleOf(
            "USER_ID" to userId,
            "GROUP_ID" to groupId,
            "TIME_ZONE" to timeZone,
            "ACTIVITY_DAY_OFFSET" to offSet))

    override fun showUncountedMessagesDialog() {
        dialogBuilder()
                .setTitle(R.string.uncounted_messages_dialog_title)
                .setMessage(R.string.uncounted_messages_dialog_subtitle)
                .setPositiveButton(R.string.ok)
                .setCancelable(true)
                .show()
    }

    override fun showRestrictionDialog(restrictionId: String, restrictionCode: Int, groupId: String, userId: String, displayName: String, isSupervised: Boolean) {
        // Always throws IllegalStateException, so the presenter must never request this dialog
        // from this view.
        throw IllegalStateException("This action is supported only in experimental ui")
    }

    override fun createPresenterInstance(): UsagePageViewContract.Presenter {
        return injector.presenter
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.controller_usage_page, container, false)
    }

    override fun onViewCreated(containerView: View, savedViewState: Bundle?) {
        // Only offset 0 gets the "no activity yet" text and every other offset gets the plain "no
        // activity" text; the message is set once here, and showNoData only makes the area
        // visible.
        if (activityDayOffset == 0) {
            containerView!!.findViewById<View>(R.id.no_data)
                    .findViewById<TextView>(R.id.txt_message_no_data)
                    .setText(R.string.usage_no_activity_yet)
        } else {
            containerView!!.findViewById<View>(R.id.no_data)
                    .findViewById<TextView>(R.id.txt_message_no_data)
                    .setText(R.string.usage_no_activity)
        }

        // A 180 degree rotation around the Y axis mirrors the whole container left to right.
        containerView!!.findViewById<CoordinatorLayout>(R.id.parent_container)
                .rotationY = 180f

        containerView!!.findViewById<Button>(R.id.retry_button)
                .setOnClickListener { presenter.onRetryClicked() }

        // Registered before setTabs adds any tab, so the selection made there reaches
        // onTabSelected.
        containerView!!.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)

        usageAdapter = CommonListAdapter(PhoneActivityHolder.Builder())
        usageAdapter.setItemClickListener(object: CommonListAdapter.OnItemClickListener<UsageActivityRow> {
            override fun onClick(usageActivityRow: UsageActivityRow, pos: Int) {
                // Rows with a null contactMdn do nothing when clicked.
                usageActivityRow.contactMdn?.let { presenter.onContactClicked(it) }
            }

            override fun onItemLongClick(item: UsageActivityRow) {}

            override fun onItemSelected(item: UsageActivityRow) {}
        })

        containerView!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = usageAdapter

            // A missing divider drawable throws NullPointerException here instead of leaving the
            // list without dividers.
            val divider: Drawable = AppCompatResources.getDrawable(context, R.drawable.horizontal_divider) ?: throw java.lang.NullPointerException()
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(divider)
            addItemDecoration(itemDecoration)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // RecyclerView also calls onScrolled with dx and dy of 0 after a layout that
                // changes the visible range, not only on user scrolls.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as LinearLayoutManager?)?.let { layoutManager ->
                        val visibleItemIndex = layoutManager.findLastVisibleItemPosition()
                        // With an empty list both sides are -1 (NO_POSITION and 0 - 1), so this is
                        // true; with 20 items it is true once position 19 is visible.
                        val isAtLastItem = visibleItemIndex == layoutManager.itemCount - 1
                        if (isAtLastItem) {
                            // Fires on every scroll event while the last item stays visible, so
                            // the presenter can receive loadMore many times in a row.
                            presenter.loadMore()
                        }
                    }
                }
            })
        }
    }

    /**
     * Rebuilds the tabs in list order; the tab whose titleRes equals selectedTab's is added as
     * selected, which makes TabLayout report it to onTabSelected and so to the presenter.
     */
    override fun setTabs(tabs: List<TabStateInteractor.Tab>, selectedTab: TabStateInteractor.Tab) {
        containerView!!.findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        tabs.forEach {
            containerView!!.findViewById<TabLayout>(R.id.tab_layout)
                    .addTab(containerView!!.findViewById<TabLayout>(R.id.tab_layout).newTab().setText(it.titleRes), it.titleRes == selectedTab.titleRes)
        }
    }

    override fun showLoading() {
        // no_data is left as it is, and the list stays hidden until setActivityViewData shows it
        // again.
        ViewUtils.setAllVisible(false, containerView!!.findViewById(R.id.error_content), containerView!!.findViewById(R.id.recycler_view))
        ViewUtils.setVisible(true, containerView!!.findViewById<FrameLayout>(R.id.loading_content))
    }

    override fun hideLoading() {
        // Only the loading area is hidden; which content shows next depends on the View call that
        // follows.
        ViewUtils.setVisible(false, containerView!!.findViewById<FrameLayout>(R.id.loading_content))
    }

    override fun showNetworkError(childName: String, selectedTab: TabStateInteractor.Tab, error: Throwable) {
        // Hides the no-data, loading and list areas so that, of these, only the error content
        // remains visible.
        ViewUtils.setAllVisible(false, containerView!!.findViewById(R.id.no_data), containerView!!.findViewById(R.id.loading_content), containerView!!.findViewById(R.id.recycler_view))
        val errorMessage = getString(R.string.usage_network_error_body)
        // The when is exhaustive over Tab, so adding a Tab value stops compilation until it gets a
        // string here.
        val typeString = getString(when(selectedTab) {
            TabStateInteractor.Tab.CALLS -> R.string.usage_network_error_call
            TabStateInteractor.Tab.TEXT -> R.string.usage_network_error_text
        })
        // The body string is formatted with childName and then typeString, in that order.
        containerView!!.findViewById<TextView>(R.id.network_error).text = errorMessage.format(childName, typeString)
        ViewUtils.setVisible(true, containerView!!.findViewById<RelativeLayout>(R.id.error_content))
    }

    override fun showNoData() {
        Log.d("Showing No Data view for day %s", activityDayOffset)
        // Hides the error content but leaves the list and loading areas unchanged.
        ViewUtils.setVisible(false, containerView!!.findViewById<RelativeLayout>(R.id.error_content))
        ViewUtils.setVisible(true, containerView!!.findViewById<View>(R.id.no_data))
    }

    override fun setActivityViewData(activityViewModel: ActivityModel) {
        // Only a GraphAndActivityModel updates the graph and list; any other model leaves them as
        // they were but still runs the visibility switch below.
        when (activityViewModel) {
            is GraphAndActivityModel -> {
                Log.d("Setting day %s graph data", activityDayOffset)
                setGraphData(activityViewModel)
                usageAdapter.setItems(activityViewModel.usageActivity)
            }
            else -> {
                // Do nothing
            }
        }
        ViewUtils.setAllVisible(false, containerView!!.findViewById<View>(R.id.no_data), containerView!!.findViewById<RelativeLayout>(R.id.error_content))
        ViewUtils.setVisible(true, containerView!!.findViewById<RecyclerView>(R.id.recycler_view))
    }

    private fun setGraphData(activityViewModel: GraphAndActivityModel) {
        val usageData = activityViewModel.graphData
        val graphType = activityViewModel.graphType
        val dayOffset = activityViewModel.dayOffset
        val graphView = containerView!!.findViewById<ExtendedCompoundGraphView>(R.id.graph)
        graphView.visibility = View.VISIBLE
        graphView.setData(UsageViewModelHelper.toUsageViewModel(usageData), graphType, dayOffset, true)

        // CALLS and TEXTS show the section header with their own title; any other graph type hides
        // it.
        when(graphType) {
            CompoundGraphView.GraphType.CALLS -> {
                containerView!!.findViewById<ActionRow>(R.id.list_section_header).setTitle(getString(R.string.activity_tab_call_content_title))
                containerView!!.findViewById<ActionRow>(R.id.list_section_header).visibility = View.VISIBLE
            }
            CompoundGraphView.GraphType.TEXTS -> {
                containerView!!.findViewById<ActionRow>(R.id.list_section_header).setTitle(getString(R.string.activity_tab_text_content_title))
                containerView!!.findViewById<ActionRow>(R.id.list_section_header).visibility = View.VISIBLE
            }
            else -> {
                containerView!!.findViewById<ActionRow>(R.id.list_section_header).visibility = View.GONE
            }
        }

        // Handlers are reassigned on each call, so they act on the latest model rather than the
        // first one.
        containerView!!.findViewById<ExtendedCompoundGraphView>(R.id.graph).infoIconClickListener = { presenter.onInfoIconClicked() }

        // The flag is true only when the state is TAMPER. This listener must be set before
        // setupContactSyncStatus, because its ONGOING branch removes it.
        containerView!!.findViewById<ActionRow>(R.id.contact_sync_status).setOnClickListener {
            presenter.onContactSyncClicked(activityViewModel.contactSyncState == ContactSyncState.TAMPER)
        }
        setupContactSyncStatus(activityViewModel.contactSyncState)
    }

    /**
     * NEW and TAMPER show a clickable row with title, subtitle and the start icon, ONGOING shows a
     * subtitle only with no click handler, and HIDE removes the row from the layout.
     */
    private fun setupContactSyncStatus(contactSyncState: ContactSyncState) {
        Log.d("Showing contact sync entry element state %s", contactSyncState)
        when(contactSyncState) {
            ContactSyncState.NEW -> {
                containerView!!.findViewById<ActionRow>(R.id.contact_sync_status).apply {
                    setTitleVisibility(View.VISIBLE)
                    setTitle(R.string.activity_contact_sync_new_title)
                    setSubtitle(R.string.activity_contact_sync_new_subtitle)
                    visibility = View.VISIBLE
                    isClickable = true
                    setIconResource(R.drawable.ic_contact_sync_start_state)
                }
            }
            ContactSyncState.ONGOING -> {
                containerView!!.findViewById<ActionRow>(R.id.contact_sync_status).apply {
                    // Clears the listener setGraphData has just set, so the row cannot be clicked
                    // while a sync is ongoing.
                    setOnClickListener(null)
                    isClickable = false
                    setTitleVisibility(View.GONE)
                    setSubtitle(R.string.activity_contact_sync_ongoing_title)
                    visibility = View.VISIBLE
                    isClickable = false
                    setIconResource(R.drawable.ic_contact_sync_ongoing)
                }
            }
            ContactSyncState.TAMPER -> {
                containerView!!.findViewById<ActionRow>(R.id.contact_sync_status).apply {
                    setTitleVisibility(View.VISIBLE)
                    setTitle(R.string.activity_contact_sync_tamper_title)
                    setSubtitle(R.string.activity_contact_sync_tamper_subtitle)
                    visibility = View.VISIBLE
                    isClickable = true
                    setIconResource(R.drawable.ic_contact_sync_start_state)
                }
            }
            ContactSyncState.HIDE -> {
                // Other row properties keep their last values; a later NEW or TAMPER state sets
                // them again.
                containerView!!.findViewById<ActionRow>(R.id.contact_sync_status).visibility = View.GONE
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Passes the tab's index, not a Tab value; it maps to the right Tab only if setTabs
        // received the tabs in ordinal order.
        presenter.onTabPositionSelected(tab.position)
    }

    override fun selectTab(selectedTab: TabStateInteractor.Tab) {
        // Treats tab position as Tab.ordinal, e.g. TEXT at ordinal 1 selects the second tab; if
        // that position does not exist, getTabAt returns null and nothing happens.
        val selectedPosition = selectedTab.ordinal
        val tab = containerView!!.findViewById<TabLayout>(R.id.tab_layout).getTabAt(selectedPosition)
        tab?.run {
            containerView!!.findViewById<TabLayout>(R.id.tab_layout).setScrollPosition(selectedPosition, 0f, true)
            // Selecting a tab that is not already selected fires onTabSelected, which reports the
            // position back to the presenter.
            select()
        }
    }

    override fun onPageSelected(activityDayOffset: Int) {
        // The parameter shadows the field of the same name, so the presenter gets the newly
        // selected day, not this page's own offset.
        presenter.selectDay(activityDayOffset)
    }
}
