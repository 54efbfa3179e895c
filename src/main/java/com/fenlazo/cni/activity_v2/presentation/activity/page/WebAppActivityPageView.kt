/*
 * Shows one day of a user's web-app usage as a list, with a title that gives the number of domains
 * and dialogs for blocking or unblocking a domain. User id, display name and day offset come
 * lazily from the argument bundle, and the presenter is built through Dagger from the user id and
 * that initial offset. A client flag picks the experimental or standard layout, and the same flag
 * is read again when binding the title views and when updating the title, so both branches must
 * change together. The dialog methods that offer an action store the domain in pendingDomain, and
 * the dialog callbacks pass it back to the presenter's onDomainClicked.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.activity_v2.R
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component
import com.fenlazo.cni.activity_v2.presentation.activity.page.adapter.WebAppUsagePageListAdapter
import com.fenlazo.cni.activity_v2.presentation.base.BaseActivityPageView
import com.fenlazo.cni.activity_v2.presentation.navigation.WebAppV2ContentFilterCategoryAction
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.util.ui.ViewUtils
import kotlinx.android.synthetic.main.view_webapp_v2_activity_page.*

/**
 * Displays the web app activity of a single day.
 */
class WebAppActivityPageView(args: Bundle) : BaseViewController<WebAppActivityPageContract.View, WebAppActivityPageContract.Presenter>(args),
        BaseActivityPageView,
        WebAppActivityPageContract.View {
    // Read on first access from the argument bundle; the key must match the one written by the
    // secondary constructor.
    private val userId: String by lazy { WhereUtil.requireString(this.args, "USER_ID") }
    private val displayName: String by lazy { WhereUtil.requireString(this.args, "DISPLAY_NAME") }
    // Fixed for the life of this controller: later offsets from onPageOffset go only to the
    // presenter, while showDomainSummary still passes this initial value to the adapter.
    private val dayOffSet: Int by lazy { this.args.getInt("ACTIVITY_DAY_OFFSET") }

    // Assigned in onViewCreated, so any show method that touches the adapter before then would
    // throw an uninitialized-property exception.
    private lateinit var adapter: WebAppUsagePageListAdapter
    // Holds the domain behind the last block or unblock dialog, so the result callbacks know which
    // domain to hand back to the presenter.
    private var pendingDomain: WeightedDomain? = null

    // Experimental layout views
    private var screenHeaderView: ScreenHeaderView? = null

    // Standard layout views
    private var titleContainer: ViewGroup? = null
    private var titleView: TextView? = null


    // Writes the three values under the same keys the lazy properties read, so the primary
    // constructor is the only path that builds the controller.
    constructor(userId: String, displayName: String, dayOffSet: Int) : this(
            Bundle().apply {
                putString("USER_ID", userId)
                putString("DISPLAY_NAME", displayName)
                putInt("ACTIVITY_DAY_OFFSET", dayOffSet)
            }
    )

    // Request codes that let the dialog callbacks tell the block dialog from the unblock dialog;
    // they must stay distinct.
    companion object {
        const val BLOCK_DIALOG_ID = 6743992
        const val UNBLOCK_DIALOG_ID = 255516621
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.current.get().useExperimentalActivityPage) {
            inflater.inflate(R.layout.view_webapp_v2_activity_page_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_webapp_v2_activity_page, container, false)
        }
    }

    // Only one pair of title references is bound, depending on the flag; the other stays null, and
    // updateTitle's null-safe calls rely on that.
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        if (ClientFlags.current.get().useExperimentalActivityPage) {
            screenHeaderView = view.findViewById(R.id.screen_header)
            screenHeaderView?.setTitleMarginTop(R.dimen.grid_6)
        } else {
            titleContainer = view.findViewById(R.id.title_content)
            titleView = view.findViewById(R.id.title)
        }

        adapter = WebAppUsagePageListAdapter(presenter, presenter.isParent())

        // Mirrors the page container around its vertical axis.
        view.findViewById<LinearLayout>(R.id.page_container).rotationY = 180f

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireActivity())
    }

    // Drops the title references so the destroyed view hierarchy is not held; the next
    // onViewCreated binds them again.
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        screenHeaderView = null
        titleContainer = null
        titleView = null
    }

    override fun onPageOffset(dayOffset: Int) {
        presenter.onDayChanged(dayOffset)
    }

    // The module gets the day offset from the arguments; later days reach the presenter only
    // through onDayChanged.
    override fun createPresenterInstance(): WebAppActivityPageContract.Presenter {
        val webAppActivityPresenterComponent: WebAppActivityV2Component = WebAppActivityV2Component.get()
        return DaggerWebAppActivityPageContract_Injector.builder()
                .setComponent(webAppActivityPresenterComponent)
                .setModule(WebAppActivityPageContract.Module(userId, dayOffSet))
                .build()
                .presenter()
    }

    // Full loading state: the title and list are hidden and the loading view is shown; the title
    // and message arguments are not used.
    override fun showLoading(title: String?, message: String?) {
        updateTitle(false, null)
        recycler_view.visibility = View.GONE
        loading_content.visibility = View.VISIBLE
    }

    // Unlike the overload above, this keeps the list visible and has the adapter render a
    // no-network row for the display name, leaving the loading view as it is.
    override fun showLoading() {
        updateTitle(false, null)
        recycler_view.visibility = View.VISIBLE
        adapter.setNoNetwork(displayName)
    }

    override fun hideLoading(message: String?) {
        ViewUtils.setVisible(false, loading_content)
    }

    override fun showEmpty() {
        showMessageResource(R.string.generic_exception_message)
    }

    // The title is shown only when there are domains; with 12 weighted domains the count string is
    // formatted with "12", and with none the title is hidden.
    override fun showDomainSummary(summary: DomainSummary, isBlocked: Map<WeightedDomain, Boolean>) {
        adapter.setSummary(summary, dayOffSet, isBlocked)
        recycler_view.visibility = View.VISIBLE
        if (!summary.weightedDomains.isEmpty()) {
            updateTitle(true, formatString(R.string.webapp_activity_count, summary.weightedDomains.size.toString()))
        } else {
            updateTitle(false, null)
        }
    }

    // The title text is set even when hiding, so a hidden title is cleared to null rather than
    // keeping stale text.
    fun updateTitle(visible: Boolean, title: String?) {
        if (ClientFlags.current.get().useExperimentalActivityPage) {
            screenHeaderView?.run {
                WhereUtil.visible(this, visible, View.GONE)
                this.title = title
            }
        } else {
            titleContainer?.let { WhereUtil.visible(it, visible) }
            titleView?.text = title
        }
    }

    // The negative "undo" button ends up in onDialogNegativeClick under UNBLOCK_DIALOG_ID, which
    // sends the same domain back through onDomainClicked.
    override fun showDomainDetails(domain: WeightedDomain) {
        pendingDomain = domain
        makeDialog().setPositiveButton(R.string.literal_ok)
                .setNegativeButton(R.string.undo)
                .setRequestCode(UNBLOCK_DIALOG_ID)
                .setTitle(formatString(R.string.webapp_blocking_dialog_unblocked, domain.domainName, displayName))
                .show()
    }

    // A result carrying BLOCK_DIALOG_ID is routed by onDialogResult to onDomainClicked with this
    // domain.
    override fun showBlockedDomain(domain: WeightedDomain) {
        pendingDomain = domain
        makeDialog().setRequestCode(BLOCK_DIALOG_ID)
                .setPositiveButton(R.string.literal_block)
                .setNegativeButton(R.string.literal_cancel)
                .setTitle(formatString(R.string.webapp_blocking_dialog_block_policy_title, domain.domainName, displayName))
                .setMessage(formatString(R.string.webapp_blocking_dialog_block_policy_text, domain.domainName, displayName))
                .show()
    }

    // An informational dialog with no request code, so pendingDomain is left unchanged and no
    // callback acts on it.
    override fun showAllowedDomain(domain: WeightedDomain) {
        makeDialog().setPositiveButton(R.string.literal_ok)
                .setTitle(formatString(R.string.webapp_blocking_dialog_belongs_to_category_title, domain.domainName))
                .setMessage(HtmlCompat.fromHtml(formatString(R.string.webapp_blocking_dialog_belongs_to_category_text, domain.domainName)))
                .show()
    }

    override fun showDomain(domain: WeightedDomain) {
        makeDialog().setPositiveButton(R.string.literal_ok)
                .setTitle(formatString(R.string.webapp_blocking_dialog_already_blocked_title, domain.domainName))
                .setMessage(formatString(R.string.webapp_blocking_dialog_already_blocked_text, domain.domainName))
                .show()
    }

    // Shares BLOCK_DIALOG_ID with showBlockedDomain, so confirming it takes the same path to
    // onDomainClicked.
    override fun showDomainError(domain: WeightedDomain) {
        pendingDomain = domain
        makeDialog().setRequestCode(BLOCK_DIALOG_ID)
                .setPositiveButton(R.string.literal_block)
                .setNegativeButton(R.string.literal_cancel)
                .setTitle(formatString(R.string.webapp_blocking_dialog_block_domain_title, domain.domainName, displayName))
                .setMessage(formatString(R.string.webapp_blocking_dialog_block_domain_text, domain.domainName, displayName))
                .show()
    }

    // The message names the app label as well as the domain.
    override fun showDomainRemoved(domain: WeightedDomain) {
        makeDialog().setPositiveButton(R.string.literal_ok)
                .setTitle(formatString(R.string.webapp_blocking_dialog_unable_to_block_title, domain.domainName))
                .setMessage(formatString(R.string.webapp_blocking_dialog_unable_to_block_text, getString(R.string.app_label_name), domain.domainName))
                .show()
    }

    // Opens the content-filter category screen for this user instead of showing a dialog.
    override fun showDialog(categoryName: String, categoryId: String, message: String?) {
        navigate(WebAppV2ContentFilterCategoryAction(userId, displayName, categoryName, categoryId, message))
    }

    // Only BLOCK_DIALOG_ID is handled here, and only when a domain is pending; all other values go
    // to the base class.
    override fun onDialogResult(which: Int) {
        when (which) {
            BLOCK_DIALOG_ID -> pendingDomain?.let {
                presenter.onDomainClicked(it)
            }
            else -> super.onDialogResult(which)
        }
    }

    // Only the undo button of the unblock dialog acts here; negative clicks with other ids are
    // ignored.
    override fun onDialogNegativeClick(actionId: Int) {
        when (actionId) {
            UNBLOCK_DIALOG_ID -> {
                pendingDomain?.let {
                    presenter.onDomainClicked(it)
                }
            }
        }
    }
}
