/*
 * Shows the screen where a parent finishes pairing an invited child's device, and passes the
 * user's actions to a presenter. Both constructors end in the Bundle constructor. It reads source,
 * userId and displayName, builds an activity-scoped Dagger injector from them and injects the
 * view, so the presenter from createPresenterInstance gets the same three values. The presenter
 * then calls back into the view: setChildName fills in the texts and wires the buttons, and
 * showHelpScreen stores the child name before it opens the dialog whose content createDialogView
 * builds.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.invited

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.getStringOrThrow
import com.fenlazo.cni.contentfiltering.screens.navigation.OnboardInviteAction
import com.fenlazo.cni.contentfiltering.screens.pairing.PairingHelpDialogView
import com.fenlazo.cni.dependencyinjection.DisplayNameModule
import com.fenlazo.cni.dependencyinjection.SourceModule
import com.fenlazo.cni.dependencyinjection.UserIdModule
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.ring.commons.ui.cni.OnboardingPairInvitedHelpSectionView

/**
 * Screen guiding the parent through pairing a child's device after an invite was sent.
 */
open class OnboardingPairInvitedView : BaseToolbarController<OnboardingPairInvitedContract.View, OnboardingPairInvitedContract.Presenter>, OnboardingPairInvitedContract.View {

    /**
     * Built once in the Bundle constructor; createPresenterInstance reads it again later, so the
     * view and its presenter come from the same component.
     */
    val injector: Injector

    companion object {
        // Dialog id of the pairing help dialog
        private const val DIALOG_PAIRING_HELP = 1
    }

    val source: String
    val userId: String
    val displayName: String

    /**
     * Packs the values under the same keys the Bundle constructor reads, so both ways of building
     * the screen end in the same state.
     */
    constructor(source: String, userId: String, displayName: String) : this(bundleOf("SOURCE" to source, "USER_ID" to userId, "DISPLAY_NAME" to displayName)) {
    }

    constructor(args: Bundle) : super(args) {
        source = args.getStringOrThrow("SOURCE")
        userId = args.getStringOrThrow("USER_ID")
        displayName = args.getStringOrThrow("DISPLAY_NAME")

        // The three modules put the arguments into the graph, so the fields must already be set at
        // this point.
        injector = DaggerOnboardingPairInvitedView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.get())
                .setSourceModule(SourceModule(source))
                .setUserIdModule(UserIdModule(userId))
                .setDisplayNameModule(DisplayNameModule(displayName))
                .build()
        injector.inject(this)
    }

    override fun getTitle(): String {
        return getString(R.string.manage_family_member_detail_companion_title)
    }

    override fun getSubTitle(): String? {
        return displayName
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_onboarding_pair_invited, container, false)
    }

    override fun createPresenterInstance(): OnboardingPairInvitedContract.Presenter {
        // Because the presenter comes from the injector, it sees the same source, userId and
        // displayName modules as this view.
        return injector.providePresenter()
    }

    override fun navigateToDashboard() {
        // The safe call does nothing when the controller has no activity attached.
        activity?.finish()
    }

    override fun showTextSent(source: String, userId: String, displayName: String) {
        navigate(OnboardInviteAction(source, userId, displayName))
    }

    /**
     * Set only in showHelpScreen; reading it in createDialogView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogChildName: String

    /**
     * The request code given to the dialog builder comes back here as id; any other id gets no
     * custom view.
     */
    override fun createDialogView(id: Int): View? {
        if (id == DIALOG_PAIRING_HELP) {
            return PairingHelpDialogView(activity!!).apply {
                setData(dialogChildName)
            }
        }
        return null
    }

    override fun showHelpScreen(childName: String) {
        if (activity == null) {
            // Skip if there is no activity
            return
        }
        // Must be stored before show(), because the dialog builds its content in createDialogView
        // from this field.
        this.dialogChildName = childName
        customViewDialogBuilder().setPositiveButton(getString(R.string.ok)).setRequestCode(DIALOG_PAIRING_HELP).show()
    }

    override fun setChildName(childName: String) {
        if (activity == null) {
            // Skip if there is no activity
            return
        }
        // Both header texts are format strings that take childName as their argument.
        viewOrThrow.findViewById<ScreenHeaderView>(R.id.header_view).title = getString(R.string.pair_phone_header, childName)
        viewOrThrow.findViewById<ScreenHeaderView>(R.id.header_view).subtitle = getString(R.string.cf_complete_pairing, childName)

        // Set Resend Text Hint
        viewOrThrow.findViewById<TextView>(R.id.resend_text_hint).run {
            text = getString(R.string.cf_resend_text_hint, childName)
        }

        // The flag decides which of the two help controls gets the listener; both lead to
        // presenter.onCheckHelp.
        if (ClientFlags.get().useAnchoredButton) {
            viewOrThrow.findViewById<AnchoredButton>(R.id.need_help_anchored_button).setSecondaryButtonOnClickListener { presenter.onCheckHelp() }
        } else {
            viewOrThrow.findViewById<Button>(R.id.need_help_button).setOnClickListener { presenter.onCheckHelp() }
        }

        viewOrThrow.findViewById<Button>(R.id.resend_sms_button).setOnClickListener { presenter.onTextSent() }

        // When the flag is off, the help is shown inline, so the section is made visible and the
        // separate help control is hidden instead.
        if (!ClientFlags.get().SHOW_INVITED_PAIRING_HELP_IN_DIALOG) {
            // Set Help Section Text
            viewOrThrow.findViewById<OnboardingPairInvitedHelpSectionView>(R.id.help_section).run {
                visibility = View.VISIBLE
                if (ClientFlags.get().useAnchoredButton) {
                    viewOrThrow.findViewById<FrameLayout>(R.id.need_help_anchored_button).visibility = View.GONE
                } else {
                    viewOrThrow.findViewById<Button>(R.id.need_help_button).visibility = View.GONE
                }

                val childApp = getString(R.string.child_app_name)

                // Format arguments keyed by the position of the help step
                val parameters = HashMap<Int, Array<out Any>>().apply {
                    put(0, arrayOf(childName))
                    put(1, arrayOf(childApp))
                    put(2, emptyArray<Any>())
                }

                // For example, step 0 is formatted with childName, step 1 with the child app's
                // name, and step 2 gets no arguments.
                setFormatArgs(parameters)
            }
        }
    }

    /**
     * Dagger generates DaggerOnboardingPairInvitedView_Injector from this interface, and the
     * constructor uses that class.
     */
    @ActivityScope
    interface Injector {
        fun inject(view: OnboardingPairInvitedView)
        fun providePresenter(): OnboardingPairInvitedPresenter
    }
}
