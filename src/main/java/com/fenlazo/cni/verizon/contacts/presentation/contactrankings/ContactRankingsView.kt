/*
 * Shows a user's contact rankings as a list, choosing one of two layouts and adapters by the
 * experimentalContactRankings client flag. Its arguments arrive in a Bundle, built by the
 * secondary constructor when called with plain strings, and feed a Dagger injector that both fills
 * the navigator and creates the presenter. The presenter sends rows to showItems and asks for
 * navigation through syncParentContacts and openContactDetail, while the view reloads rankings
 * when it reappears after a pop. A sync-started flag goes into the saved view state and back into
 * the presenter, so the presenter keeps it across view recreation.
 */
package com.fenlazo.cni.verizon.contacts.presentation.contactrankings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.contacts.ContactsProject
import com.fenlazo.cni.verizon.contacts.dagger.GroupIdModule
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.cni.verizon.contacts.presentation.contactrankings.ContactRankingsContract.Presenter
import com.fenlazo.cni.verizon.contacts.presentation.contactrankings.ContactRankingsContract.ViewModel
import com.fenlazo.cni.verizon.contacts.presentation.detail.ContactDetailView
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.HorizontalDividerItemDecoration
import com.fenlazo.ring.commons.ui.recyclerview.adapter.CommonListAdapter
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction

import javax.inject.Inject

/**
 * View for Contact Rankings
 *
 */
class ContactRankingsView(args: Bundle) : BaseToolbarController<ContactRankingsContract.View, ContactRankingsContract.Presenter>(args),
                                             ContactRankingsContract.View {

    @Inject internal lateinit var navigator: Navigator

    private lateinit var adapter: ContactRankingsAdapter

    /**
     * These three values are read from args during construction, ahead of the injector below,
     * because the injector's modules take userId and groupId and Kotlin runs property initializers
     * in source order.
     */
    private val userId : String = WhereUtil.getString(args, "stallone.USER_ID")

    private val groupId : String = WhereUtil.getString(args, "stallone.GROUP_ID")

    private val userName : String = WhereUtil.getString(args, "stallone.USER_NAME")

    /**
     * Stays false unless onRestoreViewState sets it from saved state; onViewCreated copies it into
     * the presenter.
     */
    private var syncStarted : Boolean = false

    @ActivityScope
    interface Injector {
        fun inject(view: ContactRankingsView)
        fun presenter(): ContactRankingsPresenter
    }

    /**
     * Built as a property initializer so that the init block, which comes after it in source
     * order, can already use it.
     */
    private val injector = DaggerContactRankingsView_Injector.builder()
            .userIdModule(UserIdModule(userId))
            .groupIdModule(GroupIdModule(groupId))
            .contactsComponent(ContactsProject.component)
            .build()

    private lateinit var experimentalAdapter: CommonListAdapter<ViewModel>


    init {
        injector.inject(this)
    }

    /**
     * Packs the three strings under the same keys the properties above read back from the Bundle.
     */
    constructor(userId: String, groupId: String, displayName: String) : this(BundleBuilder()
                                                                                    .putString("stallone.USER_ID", userId)
                                                                                    .putString("stallone.GROUP_ID", groupId)
                                                                                    .putString("stallone.USER_NAME", displayName).build()) {
    }

    /**
     * Comes from the same component as the injected fields, so it shares the userId and groupId
     * modules.
     */
    override fun createPresenterInstance(): Presenter = injector.presenter()

    /**
     * Each layout pairs with the adapter that setupList creates under the same flag.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return if (ClientFlags.get().experimentalContactRankings) {
            inflater.inflate(R.layout.controller_contact_rankings_experimental, container, false)
        } else {
            inflater.inflate(R.layout.controller_contact_rankings, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.hasSyncStarted = syncStarted
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        // Saves the presenter's current value instead of the field, so a sync started after the
        // last restore is still kept.
        outState.putBoolean("sync_started", presenter.hasSyncStarted)
    }

    override fun onRestoreViewState(view: View, savedInstanceState: Bundle) {
        syncStarted = savedInstanceState.getBoolean("sync_started", false)
    }

    override fun showErrorDialog(titleResId: Int, messageResId: Int) {
        createDialog().setTitle(titleResId).setMessage(messageResId)
                .setPositiveButton(R.string.literal_ok).setCancelable(true).setRequestCode(1).show()
    }

    override fun showItems(items: MutableList<ViewModel>) {
        // The empty text is visible only when the list has no items, and hidden otherwise.
        containerView!!.findViewById<TextView>(R.id.empty_text).visibility =
                if (items.isEmpty()) View.VISIBLE else View.GONE

        if (ClientFlags.get().experimentalContactRankings) {
            experimentalAdapter.setItems(items)
        } else {
            adapter.setItems(items)
        }
    }

    override fun handleBackPress(): Boolean {
        navigateBack()
        return true
    }

    override fun getTitle(): String {
        return getString(R.string.contact_rankings)
    }

    override fun getSubTitle(): String? {
        return userName
    }

    override fun shouldShowDivider(): Boolean {
        // The experimental list has no divider, while the standard list adds its own
        // HorizontalDividerItemDecoration in setupList.
        return !ClientFlags.get().experimentalContactRankings
    }

    override fun setupList() {

        if (ClientFlags.get().experimentalContactRankings) {
            experimentalAdapter = CommonListAdapter(ContactRankingViewHolderExperimental.Builder())
            // Only a plain click reaches the presenter; long clicks and selection do nothing.
            experimentalAdapter.setItemClickListener(object : CommonListAdapter.OnItemClickListener<ViewModel> {
                override fun onItemLongClick(item: ViewModel) { }
                override fun onItemSelected(item: ViewModel) { }
                override fun onClick(item: ViewModel, pos: Int) { presenter.onContactSelected(item) }
            })
            val recyclerView: RecyclerView = containerView!!.findViewById(R.id.recycler_view)
            recyclerView.adapter = experimentalAdapter

        } else {
            // This adapter receives the presenter itself instead of a click listener.
            adapter = ContactRankingsAdapter(presenter)
            containerView!!.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                    HorizontalDividerItemDecoration(containerView!!.findViewById<RecyclerView>(R.id.recycler_view).context))
            containerView!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)

        // For POP_ENTER, handleTransition runs at both start and end of the transition.
        if (changeType == ControllerChangeType.POP_ENTER) {
            handleTransition()
        }
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)

        if (changeType == ControllerChangeType.POP_ENTER) {
            handleTransition()
        }
    }

    /** Reloads the rankings (a sync or an edit may have changed them). */
    private fun handleTransition() {
        // The attachment check skips the reload when the controller is not attached at that
        // moment.
        if (isAttached) presenter.loadRankings()
    }

    /**
     * Uses the parent's router when there is a parent, and otherwise falls back to this
     * controller's own router.
     */
    private fun pushFromParent(view: ContactDetailView) {
        (parentController ?: this).router.pushController(RouterTransaction.with(view))
    }

    override fun syncParentContacts() {
        // Only sync while this controller is on top of its router's backstack
        if (router.backstack.last().controller() == this) {
            // Starts the sync for this view's userId in DEFAULT mode, tagged with the CONTACT_LIST
            // origin.
            navigate(ParentContactSyncAction(ParentContactSyncAction.Mode.DEFAULT,
                    ParentContactSyncAction.Origin.CONTACT_LIST, userId))
        }
    }

    override fun openContactDetail(contactId: String) {
        val view = ContactDetailView(userId, groupId, contactId)

        // If this controller is the top of its own router's backstack, the detail goes on that
        // router; otherwise it goes through pushFromParent.
        if (router.backstack.last().controller() == this) {
            pushController(view)

        } else {
            pushFromParent(view)
        }
    }
}
