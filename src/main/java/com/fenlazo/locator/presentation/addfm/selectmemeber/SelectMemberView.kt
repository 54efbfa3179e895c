/*
 * Conductor controller that lists candidate members, lets the user select and add them, and shows
 * the dialogs that follow, switching layouts and dialog styles on the experimentalUiEnabled client
 * flag. Button clicks and adapter callbacks go to the presenter, which answers by calling the show
 * and navigate methods here. Dialogs are told apart by request code: button presses and dismissals
 * come back through onDialogButtonPressed and onDialogDismissed and are turned into presenter
 * calls. The sign-up and settings flags come from the argument Bundle and are handed to the
 * injector, so view and presenter share them.
 */
package com.fenlazo.locator.presentation.addfm.selectmemeber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.addfm.childvsparent.ChildVsParentInfoView
import com.fenlazo.locator.presentation.addfm.editmember.EditMemberView
import com.fenlazo.locator.presentation.dashboard.navigation.DashboardAction
import com.fenlazo.locator.presentation.signin.navigation.SignInAction
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.VerizonHeaderView
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMAdapter
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel
import com.fenlazo.ring.navigator.Action

class SelectMemberView(args: Bundle): BaseToolbarController<SelectMemberContract.View, SelectMemberContract.Presenter>(args), SelectMemberContract.View, AddFMAdapter.ChildClickListener {

    /**
     * Bundle defaults are true for both keys; the secondary constructor always writes both keys,
     * so these defaults apply only to a Bundle built without them.
     */
    private val isSignUp = args.getBoolean(IS_SIGNUP, true)
    private val isFromSettings = args.getBoolean(FROM_SETTINGS, true)

    private lateinit var recyclerView: RecyclerView
    /**
     * Only one of these two buttons is looked up in onViewCreated, depending on the flag, so the
     * other stays null; both are cleared in onDestroyView.
     */
    private var addButton:Button? = null
    private var anchoredAddButton: AnchoredButton? = null
    private lateinit var toolbar: android.view.View
    private lateinit var childVsParent: TextView

    /**
     * Built on first access and held by the controller, so it outlives a destroyed view and is
     * reattached in showPotentialMembers.
     */
    private val adapter: AddFMAdapter by lazy { AddFMAdapter(this, 14, true, false)}




    @JvmOverloads
    constructor(isSignUp: Boolean = true, isFromSettings: Boolean = false): this(bundleOf(IS_SIGNUP to isSignUp, FROM_SETTINGS to isFromSettings))

    override fun shouldShowUpArrow() = !isSignUp

    /**
     * Empty title only in sign-up with the old UI; resources can be null when the controller is
     * not attached, giving a null title.
     */
    override fun getTitle() = if (isSignUp && !ClientFlags.get().experimentalUiEnabled) "" else resources?.getString(R.string.add_new_member_title)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        return if (ClientFlags.get().experimentalUiEnabled) {
            inflater.inflate(R.layout.screen_add_fm_experimental, container, false)
        } else {
            inflater.inflate(R.layout.screen_add_fm, container, false)
        }
    }

    override fun createPresenterInstance(): SelectMemberContract.Presenter {
        return SelectMemberContract.Injector.create(isSignUp, isFromSettings).presenter()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both layouts use the id add_fm_button but hold different widget types, so the flag
        // decides which field and listener type applies.
        if (ClientFlags.get().experimentalUiEnabled) {
            anchoredAddButton = view.findViewById(R.id.add_fm_button)
            anchoredAddButton?.setPrimaryButtonOnClickListener {
                presenter.onAddMembersClicked(adapter.potentialChildren.size, adapter.getSelectedChildren())
            }
        } else {
            addButton = view.findViewById(R.id.add_fm_button)
            addButton?.setOnClickListener {
                presenter.onAddMembersClicked(adapter.potentialChildren.size, adapter.getSelectedChildren())
            }
        }
        toolbar = view.findViewById(R.id.appbar_layout)
        // Toolbar is hidden only during sign-up on the old UI.
        WhereUtil.setVisible(toolbar, !isSignUp || ClientFlags.get().experimentalUiEnabled)
        recyclerView = view.findViewById(R.id.recyclerview)
        childVsParent = view.findViewById(R.id.child_vs_parent)
        childVsParent.setOnClickListener {
            presenter.onChildVsParentClicked()
        }
    }

    override fun showPotentialMembers(potentialMdns: List<AddFMViewModel>) {
        recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = linearLayoutManager
        if (!ClientFlags.get().experimentalUiEnabled) {
            // Divider lines are used only by the old UI.
            val dividerItemDecoration = DividerItemDecoration(recyclerView.context, linearLayoutManager.orientation)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        adapter.potentialChildren = potentialMdns
        adapter.notifyDataSetChanged()
        childVsParent.visibility = android.view.View.VISIBLE

        // In sign-up the button is always enabled; otherwise, for example, three items with none
        // preselected leave it disabled until the presenter enables it.
        setAddButtonEnabled(isSignUp || potentialMdns.any { it.selected })
    }

    override fun showAddLineError() {
        // No case in onDialogButtonPressed handles this request code, so its button press falls
        // through to the base class.
        dialogBuilder().setTitle(R.string.add_line_error_dialog_title).setMessage(R.string.add_line_error_dialog_message).setPositiveButton(R.string.ok).setRequestCode(DIALOG_ADD_LINE_ERROR).show()
    }

    override fun onDialogDismissed(dialogId: Int) {
        // Only the continue dialog reports a dismissal, as a negative answer to the presenter.
        if (dialogId == DIALOG_CONTINUE) {
            presenter.onDialogResult(false)
        }
    }

    /**
     * Headers are built only for the experimental UI, which is the only branch that shows these
     * dialogs through headerDialogBuilder.
     */
    override fun createDialogHeader(dialogId: Int): android.view.View? {
        if (ClientFlags.get().experimentalUiEnabled) {
            if (dialogId == DIALOG_FINISHED_SIGNING_UP) {
                val headerView = VerizonHeaderView(requireActivity())
                headerView.setTitle(R.string.dialog_finished_signing_up_title_premium_user_title)
                headerView.setSubtitle(R.string.dialog_finished_signing_up_title_premium_user_message)
                return headerView
            } else if (dialogId == DIALOG_FINISHED_SIGNING_UP_BASIC_USER) {
                val headerView = VerizonHeaderView(requireActivity())
                headerView.setTitle(R.string.dialog_finished_signing_up_title_basic_user)
                return headerView
            } else {
                return null
            }
        } else {
            return null
        }
    }

    override fun onDialogButtonPressed(dialogId: Int) {
        when (dialogId) {
            // Both finished-sign-up variants lead to the same presenter step.
            DIALOG_FINISHED_SIGNING_UP, DIALOG_FINISHED_SIGNING_UP_BASIC_USER -> {
                presenter.onSignUpDialogConfirmed()
            }
            DIALOG_CONTINUE -> {
                // Positive button on the continue dialog is reported as true, matching the false
                // sent on dismissal.
                presenter.onDialogResult(true)
            }
            else -> {
                super.onDialogButtonPressed(dialogId)
            }
        }
    }

    /**
     * Reports the experimental flag to the base class as premium status.
     */
    override fun isPremiumUser(): Boolean {
        return ClientFlags.get().experimentalUiEnabled
    }

    override fun showFinishedSigningUpDialog() {
        if (ClientFlags.get().experimentalUiEnabled) {
            // Not cancelable, so the user can leave only through the positive button; the title
            // and message come from createDialogHeader.
            headerDialogBuilder().setPositiveButton(R.string.dialog_finished_signing_up_button).setRequestCode(DIALOG_FINISHED_SIGNING_UP).setCancelable(false).show()
        } else {
            dialogBuilder().setTitle(R.string.dialog_finished_signing_up_title_premium_user_title).setMessage(R.string.dialog_finished_signing_up_title_premium_user_message).setPositiveButton(R.string.dialog_finished_signing_up_button).setRequestCode(DIALOG_FINISHED_SIGNING_UP).setCancelable(false).show()
        }
    }

    override fun showBasicSignUpDialog() {
        if (ClientFlags.get().experimentalUiEnabled) {
            headerDialogBuilder().setPositiveButton(R.string.dialog_finished_signing_up_button).setRequestCode(DIALOG_FINISHED_SIGNING_UP_BASIC_USER).setCancelable(false).show()
        } else {
            dialogBuilder().setTitle(R.string.dialog_finished_signing_up_title_basic_user).setPositiveButton(R.string.dialog_finished_signing_up_button).setRequestCode(DIALOG_FINISHED_SIGNING_UP_BASIC_USER).setCancelable(false).show()
        }
    }

    override fun onMemberAdded(calledFromSignup: Boolean, mdn: String, isChild: Boolean) {
        // Adapter callback forwarded unchanged to the presenter.
        presenter.onMemberAdded(calledFromSignup, mdn, isChild)
    }

    override fun onContinueClicked(isChild: Boolean) {
        // isChild is ignored; the presenter gets no argument.
        presenter.onContinueConfirmed()
    }

    override fun showContinueDialog(atLeastOneChild: Boolean) {
        // Picks one of four messages: for example, experimental UI with atLeastOneChild true gives
        // the basic experimental text, and old UI with false gives the premium text.
        val component = if (ClientFlags.get().experimentalUiEnabled) {
            if (atLeastOneChild) {
                R.string.add_fm_continue_dialog_message_basic_experimental
            } else {
                R.string.add_fm_continue_dialog_message_premium_experimental
            }
        } else {
            if (atLeastOneChild) {
                R.string.add_fm_continue_dialog_message_basic
            } else {
                R.string.add_fm_continue_dialog_message_premium
            }
        }
        dialogBuilder().setTitle(R.string.add_fm_continue_dialog_title)
                .setMessage(component)
                .setPositiveButton(R.string.add_fm_continue_dialog_positive)
                .setNegativeButton(R.string.add_fm_continue_dialog_negative)
                .setRequestCode(DIALOG_CONTINUE)
                .setCancelable(false)
                .show()
    }

    override fun setAddButtonEnabled(enabled: Boolean) {
        // Acts on whichever button was found for the current flag; before the view exists both are
        // null and nothing happens.
        if (ClientFlags.get().experimentalUiEnabled) {
            anchoredAddButton?.isEnabled = enabled
        } else {
            addButton?.isEnabled = enabled
        }
    }

    override fun showEditMember(mdn: String) {
        pushController(EditMemberView(mdn))
    }

    override fun navigateToAction(action: Action<*>) {
        navigate(action, SignInAction::class.java)
    }

    override fun navigateToDashboard() {
        navigate(DashboardAction(true))
    }

    override fun showChildVsParentInfo() {
        pushController(ChildVsParentInfoView())
    }

    override fun onDestroyView(view: android.view.View) {
        super.onDestroyView(view)
        // Detaching the adapter, which lives longer than the view, drops its link to the old
        // RecyclerView.
        recyclerView.adapter = null
        addButton = null
        anchoredAddButton = null
    }

    companion object {
        /**
         * Request codes used to tell dialogs apart in the dialog callbacks.
         */
        private const val DIALOG_FINISHED_SIGNING_UP = 2
        private const val DIALOG_FINISHED_SIGNING_UP_BASIC_USER = 3
        private const val DIALOG_CONTINUE = 4
        private const val DIALOG_ADD_LINE_ERROR = 1
        /**
         * Bundle keys shared by the secondary constructor and the field reads above.
         */
        private const val IS_SIGNUP = "IS_SIGNUP"
        private const val FROM_SETTINGS = "FROM_SETTINGS"
    }

}
