/*
 * Shows a child's pairing progress as three rows (companion installed, location granted, controls
 * granted) and lets the parent send a new invite. The screen's three string arguments are packed
 * into the args bundle, read back into fields, and passed to the injector builder that yields the
 * presenter. The presenter pushes a view model into bindViewModel, which sets the title, row texts
 * and icons. The ClientFlags key-exchange flag chooses between stepper ImageViews and compound
 * drawables on the row texts, and the stepper views are only looked up in onViewCreated when that
 * flag is on. Navigation actions return through handleAction.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.adaptivepairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.events.Source
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import com.fenlazo.ring.navigator.Action

class AdaptivePairingChildStatusView(args: Bundle) : BaseToolbarController<AdaptivePairingChildStatusContract.View, AdaptivePairingChildStatusContract.Presenter>(args), AdaptivePairingChildStatusContract.View {

    /**
     * Stores the three values under the same keys that the field initializers below read, so a key
     * changed here must also change there.
     */
    constructor(source: String, userId: String, displayName: String) : this(WhereUtil.withArgs {
        putString("SOURCE", source)
        putString("USER_ID", userId)
        putString("DISPLAY_NAME", displayName)
    })

    private val source: String = WhereUtil.getStringArgument(args, "SOURCE")
    private val displayName: String = WhereUtil.getStringArgument(args, "DISPLAY_NAME")
    private val userId: String = WhereUtil.getStringArgument(args, "USER_ID")
    /**
     * These are looked up on every access rather than cached, so they always follow the view
     * currently attached to the controller.
     */
    private val screenHeaderView: ScreenHeaderView?
        get() = viewOrThrow?.findViewById<ScreenHeaderView>(R.id.header_view)
    private val companionInstalled: TextView?
        get() = viewOrThrow?.findViewById<TextView>(R.id.companion_installed)
    private val locationGranted: TextView?
        get() = viewOrThrow?.findViewById<TextView>(R.id.location_granted)
    private val controlsGranted: TextView?
        get() = viewOrThrow?.findViewById<TextView>(R.id.controls_granted)
    /**
     * Assigned only in onViewCreated when the key-exchange flag is on; with the flag off they stay
     * null and every safe call on them does nothing.
     */
    private var sendNewInviteButton: AnchoredButton? = null
    private var companionInstalledStepper: ImageView? = null
    private var locationGrantedStepper: ImageView? = null
    private var controlsGrantedStepper: ImageView? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.screen_adaptive_pairing_interstitial_status, container, false)
    }

    override fun createPresenterInstance(): AdaptivePairingChildStatusContract.Presenter {
        // Feeds the SDK provisions and the three argument strings into the generated builder,
        // mirroring the setters declared in Injector.Builder.
        return DaggerAdaptivePairingChildStatusView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.get())
                .setSource(source)
                .setUserId(userId)
                .setDisplayName(displayName)
                .build()
                .presenter
    }

    override fun bindViewModel(viewModel: AdaptivePairingChildStatusContract.AdaptivePairingChildStatusViewModel) {
        // Replaces the title that onViewCreated set from the displayName argument with the name
        // carried by the view model.
        screenHeaderView?.title = getFormattedString(R.string.adaptive_pair_finish_setup, viewModel.childName)

        val isPairingWithKeyExchangeEnabled: Boolean = ClientFlags.get().isPairingWithKeyExchangeEnabled

        // Bind companion device
        var installedIconId: Int = if (isPairingWithKeyExchangeEnabled) R.drawable.ic_status_allowed else R.drawable.ic_status_ok
        if (viewModel.isAuthenticated) {
            companionInstalled?.text = getString(R.string.adaptive_pair_companion_installed)
        } else {
            companionInstalled?.text = getString(R.string.adaptive_pair_companion_not_installed)
            @Suppress("UNUSED_VALUE")
            installedIconId = R.drawable.ic_stepper_null
        }
        if (isPairingWithKeyExchangeEnabled) {
            companionInstalledStepper?.setImageResource(installedIconId)
        }
        else {
            companionInstalled?.let { WhereUtil.setCompoundDrawables(it, installedIconId) }
        }

        // Bind location permission status
        var grantedIconId = R.drawable.ic_stepper_null
        if (viewModel.isLocationComplete) {
            locationGranted?.text = getString(R.string.adaptive_pair_location_granted)
            @Suppress("UNUSED_VALUE")
            grantedIconId = if (isPairingWithKeyExchangeEnabled) R.drawable.ic_status_allowed else R.drawable.ic_status_ok
        }
        else {
            locationGranted?.text = getString(R.string.adaptive_pair_location_not_granted)
        }
        if (isPairingWithKeyExchangeEnabled) {
            locationGrantedStepper?.setImageResource(grantedIconId)
        }
        else {
            locationGranted?.let { WhereUtil.setCompoundDrawables(it, grantedIconId) }
        }

        // Bind controls permission status
        grantedIconId = R.drawable.ic_stepper_null
        if (viewModel.isControlsComplete) {
            controlsGranted?.text = getString(R.string.adaptive_pair_controls_granted)
            @Suppress("UNUSED_VALUE")
            grantedIconId = if (isPairingWithKeyExchangeEnabled) R.drawable.ic_status_allowed else R.drawable.ic_status_ok
        }
        else {
            controlsGranted?.text = getString(R.string.adaptive_pair_controls_not_granted)
        }
        if (isPairingWithKeyExchangeEnabled) {
            controlsGrantedStepper?.setImageResource(grantedIconId)
        }
        else {
            controlsGranted?.let { WhereUtil.setCompoundDrawables(it, grantedIconId) }
        }

        // A click on the send new invite button passes the view model up to the presenter
        if (isPairingWithKeyExchangeEnabled) {
            // The lambda captures the viewModel from this bind call, so the invite is sent with
            // the model that was last bound.
            sendNewInviteButton?.setSecondaryTextButtonOnClickListener {
                presenter.sendNewInvite(
                    viewModel
                )
            }
        }
        else {
            // setOnClickListener replaces any earlier listener, so rebinding does not stack
            // duplicate invite calls.
            viewOrThrow.findViewById<Button>(R.id.send_new_invite_button).setOnClickListener {
                presenter.sendNewInvite(
                    viewModel
                )
            }
            // In the flag-off layout the content container is only made visible once a view model
            // has been bound.
            viewOrThrow.findViewById<RelativeLayout>(R.id.content_view)?.visibility = View.VISIBLE
        }
    }

    override fun handleAction(action: Action<*>) {
        navigate(action)
        // Only a screen opened from the manage-family source removes itself after navigating; for
        // any other source this controller stays on the back stack.
        if (Source.MANAGE_FAMILY.sourceValue == source) {
            router.popController(this)
        }
    }

    override fun showError(msg: String) {
        createDialog().setTitle(R.string.generic_exception_title)
                .setMessage(msg)
                .setPositiveButton(R.string.ok)
                .show()
    }

    override fun closeScreen() {
        // Ends the hosting activity; if the controller is not attached to one, nothing happens.
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super<BaseToolbarController>.onViewCreated(view, savedViewState)
        screenHeaderView?.title = getFormattedString(R.string.adaptive_pair_finish_setup, displayName)

        if (ClientFlags.get().isPairingWithKeyExchangeEnabled) {
            // Done here, once the view exists, because these views are cached in fields rather
            // than looked up on each access like the header and rows.
            sendNewInviteButton = view.findViewById(R.id.send_new_invite_anchored_button) as AnchoredButton?
            companionInstalledStepper = view.findViewById(R.id.stepper_companion_installed)
            locationGrantedStepper = view.findViewById(R.id.stepper_location_granted)
            controlsGrantedStepper = view.findViewById(R.id.stepper_controls_granted)
        }
    }

    /**
     * Exposes the presenter; its Builder takes the SDK provisions plus the source, user id and
     * display name.
     */
    @ActivityScope
    interface Injector {

        val presenter: AdaptivePairingChildStatusPresenter

        interface Builder {
            fun setSdkProvisions(sdkProvisions: SdkProvisions): AdaptivePairingChildStatusView.Injector.Builder
            fun setSource(source: String): AdaptivePairingChildStatusView.Injector.Builder
            fun setUserId(userId: String): AdaptivePairingChildStatusView.Injector.Builder
            fun setDisplayName(displayName: String): AdaptivePairingChildStatusView.Injector.Builder
            fun build(): AdaptivePairingChildStatusView.Injector
        }
    }
}
