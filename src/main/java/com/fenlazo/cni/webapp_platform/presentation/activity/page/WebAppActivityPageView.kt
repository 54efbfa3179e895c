/*
 * Shows one day of a user's web and app usage as a list page inside a pager, and lets a parent
 * block or unblock the listed domains through confirmation dialogs. The constructor packs the user
 * id, display name and day offset into the bundle, and the lazy fields read them back. The
 * injected presenter pushes loading, summary and dialog states into the view methods. The list
 * adapter calls back into unblockDomain, bindFooter and navigateToCategory. A block or undo choice
 * is kept in pendingDomain until the matching dialog result comes back and is handed to
 * presenter.onDomainAdded.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.cni.webapp_platform.navigation.WebAppContentFilterCategoryAction
import com.fenlazo.cni.webapp_platform.presentation.activity.page.adapter.WebAppCategoryExpandHelper
import com.fenlazo.cni.webapp_platform.presentation.activity.page.adapter.WebAppUsageAdapterData
import com.fenlazo.cni.webapp_platform.presentation.activity.page.adapter.WebAppUsagePageListAdapter
import com.fenlazo.cni.webapp_platform.presentation.base.BaseActivityPageView
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.util.ui.ViewUtils

import kotlinx.android.synthetic.main.view_webapp_activity_page.*
import kotlinx.android.synthetic.main.view_webapp_activity_page.view.*

class WebAppActivityPageView(bundle: Bundle) :
    BaseViewController<WebAppActivityPageContract.View, WebAppActivityPageContract.Presenter>(bundle),
    BaseActivityPageView,
    WebAppActivityPageContract.View, WebAppUsagePageListAdapter.AdapterCallbacks {

    // Read from args on first use, with the same keys the secondary constructor writes, so the
    // page rebuilds the same state from its saved bundle.
    private val userId: String by lazy { WhereUtil.requireString(args, "USER_ID") }
    private val displayName: String by lazy { WhereUtil.requireString(args, "DISPLAY_NAME") }
    // Fixed for the life of this controller. onPageOffset forwards a new offset to the presenter
    // but never changes this value, which bindFooter and showDomainSummary keep using.
    private val dayOffSet: Int by lazy { args.getInt("ACTIVITY_DAY_OFFSET") }

    // Set in onViewCreated. Any view callback that reaches it before then throws
    // UninitializedPropertyAccessException.
    lateinit var adapter: WebAppUsagePageListAdapter

    lateinit var categoryExpandHelper: WebAppCategoryExpandHelper

    // Domain awaiting confirmation from the block or undo dialog
    private var pendingDomain: WeightedDomain? = null

    // These three are nullable because only one set is found, depending on which layout createView
    // inflated.
    private var titleContainer: ViewGroup? = null
    private var titleView: TextView? = null
    private var screenHeader: ScreenHeaderView? = null

    // Request codes that let onDialogResult and onDialogNegativeClick tell the block dialog from
    // the undo dialog.
    companion object {
        const val BLOCK_DIALOG_REQUEST = 6743992
        const val UNDO_DIALOG_REQUEST = 255516621
    }

    constructor(userId: String, displayName: String, dayOffSet: Int) : this(Bundle().apply {
        putString("USER_ID", userId)
        putString("DISPLAY_NAME", displayName)
        putInt("ACTIVITY_DAY_OFFSET", dayOffSet)
    })

    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        // The same flag is checked again in onViewCreated and setHeaderTitle, so the header views
        // they look up match the inflated layout.
        return inflater.inflate(if (ClientFlags.CURRENT.get().experimentalWebAppActivity) R.layout.view_webapp_activity_page_experimental else R.layout.view_webapp_activity_page, container, false)
    }

    override fun createPresenterInstance(): WebAppActivityPageContract.Presenter {
        // The presenter's module gets this page's userId and dayOffSet, so each page gets a
        // presenter bound to its own user and day.
        return DaggerWebAppActivityPageContract_Injector
                .builder()
                .component(WebAppComponent.GLOBAL.get())
                .module(WebAppActivityPageContract.Module(userId, dayOffSet))
                .build()
                .providePresenter()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        if (ClientFlags.CURRENT.get().experimentalWebAppActivity) {
            screenHeader = view.findViewById<ScreenHeaderView>(R.id.screen_header)?.apply {
                setTitleMarginTop(R.dimen.grid_6)
            }
        } else {
            titleContainer = view.findViewById<ViewGroup>(R.id.title_content)
            titleView = view.findViewById<TextView>(R.id.title)
        }
        // The presenter must already exist here, because the adapter is built with its isParent
        // result.
        val parent = presenter.isParent()
        adapter = WebAppUsagePageListAdapter(this, parent)

        // The helper wraps the adapter and is what showDomainSummary and bindFooter feed rows
        // through.
        categoryExpandHelper = WebAppCategoryExpandHelper(adapter)
        // Turns the page container 180 degrees about its vertical axis. The pager that holds the
        // page is turned the same way (BaseActivityParentView.setCurrentOffset), so this turns
        // the page back and it reads left to right.
        view.page_container.rotationY = 180.0f
        view.recycler_view.adapter = adapter
        view.recycler_view.layoutManager = LinearLayoutManager(requireActivity())
    }

    override fun onDestroyView(view: android.view.View) {
        // Drops the header references so this controller does not hold views after they are
        // destroyed.
        super.onDestroyView(view)
        screenHeader = null
        titleContainer = null
        titleView = null
    }

    // Hides the header and keeps the list visible, then hands the display name to the adapter's
    // setNoNetwork.
    override fun showLoading() {
        setHeaderTitle(false, null)
        recycler_view.visibility = View.VISIBLE
        adapter.setNoNetwork(displayName)
    }

    // Ignores both arguments. It hides the list and shows loading_content. hideLoading only hides
    // the loading view, and the list comes back when showDomainSummary runs.
    override fun showLoading(loadingTitle: String?, loadingMessage: String?) {
        setHeaderTitle(false, null)
        recycler_view.visibility = View.GONE
        loading_content.visibility = View.VISIBLE
    }

    override fun hideLoading(loadingMessage: String?) {
        ViewUtils.setVisible(false, loading_content)
    }

    override fun showEmpty() {
        showMessageResource(R.string.generic_exception_message)
    }

    // Checks the fields in a fixed order: policy id, then domain name, then category id. For
    // example, a domain with empty cfPolicyId and cfDomainName but a non-empty cfCategoryId gets
    // the category dialog. That dialog has no request code and does not set pendingDomain, so no
    // block follows from it.
    override fun showBlockDialog(domain: WeightedDomain) {
        if (domain.cfPolicyId.isNotEmpty()) {
            pendingDomain = domain
            dialogBuilder()
                    .setRequestCode(BLOCK_DIALOG_REQUEST)
                    .setPositiveButton(R.string.literal_block)
                    .setNegativeButton(R.string.literal_no)
                    .setTitle(formatString(R.string.webapp_blocking_dialog_block_policy_title,
                            domain.domainName,
                            displayName))
                    .setMessage(formatString(R.string.webapp_blocking_dialog_block_policy_text,
                            domain.domainName,
                            displayName))
                    .show()
        } else if (domain.cfDomainName.isNotEmpty()) {
            pendingDomain = domain
            dialogBuilder()
                    .setRequestCode(BLOCK_DIALOG_REQUEST)
                    .setPositiveButton(R.string.literal_block)
                    .setNegativeButton(R.string.literal_no)
                    .setTitle(formatString(R.string.webapp_blocking_dialog_block_domain_title,
                            domain.domainName,
                            displayName))
                    .setMessage(formatString(R.string.webapp_blocking_dialog_block_domain_text,
                            domain.domainName,
                            displayName))
                    .show()
        } else if (domain.cfCategoryId.isNotEmpty()) {
            showBelongsToCategoryDialog(domain)
        } else {
            showUnableToBlockDialog(domain)
        }

    }

    // The message text is parsed as HTML before it is shown.
    fun showBelongsToCategoryDialog(domain: WeightedDomain) {
        dialogBuilder()
                .setPositiveButton(R.string.literal_ok)
                .setTitle(formatString(R.string.webapp_blocking_dialog_belongs_to_category_title,
                        domain.domainName))
                .setMessage(HtmlCompat.fromHtml(formatString(R.string.webapp_blocking_dialog_belongs_to_category_text,
                        domain.domainName)))
                .show()
    }

    fun showUnableToBlockDialog(domain: WeightedDomain) {
        dialogBuilder()
                .setPositiveButton(R.string.literal_ok)
                .setTitle(formatString(R.string.webapp_blocking_dialog_unable_to_block_title,
                        domain.domainName))
                .setMessage(formatString(R.string.webapp_blocking_dialog_unable_to_block_text,
                        getString(R.string.app_name),
                        domain.domainName))
                .show()
    }

    override fun navigateToCategory(categoryName: String, categoryId: String, categoryIconUrl: String?) {
        navigate(WebAppContentFilterCategoryAction(userId, displayName, categoryName, categoryId, categoryIconUrl))
    }

    // Does not change any state. It only tells the user that the domain is already blocked.
    override fun addDomain(domain: WeightedDomain) {
        dialogBuilder()
                .setPositiveButton(R.string.literal_ok)
                .setTitle(formatString(R.string.webapp_blocking_dialog_already_blocked_title,
                        domain.domainName))
                .setMessage(formatString(R.string.webapp_blocking_dialog_already_blocked_text,
                        domain.domainName))
                .show()
    }

    // Stores the domain so that the dialog's Undo button can re-add it in onDialogNegativeClick.
    // Pressing OK goes to the superclass handler.
    override fun removeDomain(domain: WeightedDomain) {
        pendingDomain = domain
        dialogBuilder()
                .setPositiveButton(R.string.literal_ok)
                .setNegativeButton(R.string.undo)
                .setRequestCode(UNDO_DIALOG_REQUEST)
                .setTitle(formatString(R.string.webapp_blocking_dialog_unblocked,
                        domain.domainName,
                        displayName))
                .show()
    }

    override fun reload() {
        // Reloads by running the presenter's resume path again.
        presenter.onResume()
    }

    override fun onPageOffset(dayOffSet: Int) {
        presenter.onDaySelected(dayOffSet)
    }

    // Adapter callback. The presenter decides what happens next.
    override fun unblockDomain(domain: WeightedDomain) {
        presenter.onDomainRemoved(domain)
    }

    // Adapter callback for the footer row. The helper adds more rows for this page's fixed
    // dayOffSet.
    override fun bindFooter(item: WebAppUsageAdapterData.Footer) {
        categoryExpandHelper.addMoreWebAppActivity(item, dayOffSet)
    }

    override fun showDomainSummary(summary: DomainSummary, isBlocked: Map<WeightedDomain, Boolean>) {
        // Rows are rebuilt with the per-domain blocked map. The list is made visible again after a
        // loading state hid it.
        categoryExpandHelper.updateContent(summary, dayOffSet, isBlocked)
        recycler_view.visibility = View.VISIBLE
        // The header shows only when there is at least one domain. An empty summary leaves the
        // header hidden.
        if (summary.weightedDomains.isNotEmpty()) {
            setHeaderTitle(true, getString(R.string.webapp_activity_header_title))
        } else {
            setHeaderTitle(false, null)
        }
    }

    fun setHeaderTitle(visible: Boolean, title: String?) {
        if (ClientFlags.CURRENT.get().experimentalWebAppActivity) {
            // Both branches tolerate missing views, so a layout without the header view leaves the
            // header unchanged.
            screenHeader?.apply {
                WhereUtil.setVisible(this, visible, View.GONE)
                this.title = title
            }
        } else {
            titleContainer?.let { WhereUtil.setVisible(it, visible) }
            titleView?.text = title
        }

    }

    override fun onDialogResult(requestCode: Int) {
        if (requestCode == BLOCK_DIALOG_REQUEST) {
            // pendingDomain is never cleared, so it holds the domain from the most recent block or
            // remove dialog.
            pendingDomain?.let {
                presenter.onDomainAdded(it)
            }
        } else {
            // Every other request code, including OK on the undo dialog, goes to the superclass.
            super.onDialogResult(requestCode)
        }
    }

    override fun onDialogNegativeClick(requestCode: Int) {
        // The Undo button reverses an unblock by adding the same domain back through the
        // presenter.
        if (requestCode == UNDO_DIALOG_REQUEST) {
            pendingDomain?.let {
                presenter.onDomainAdded(it)
            }
        }
    }

}
