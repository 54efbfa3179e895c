/*
 * Runs the splash screen's dialogs: forced and suggested upgrades, fatal errors, Play Services
 * errors and a Play Store failure notice. The experimentalSplash client flag picks classic dialogs
 * or full-screen ones for both upgrades, whose body comes from onCreateCustomView. The show
 * methods store the message copy and the decline action first, and the later dialog callbacks read
 * them back. Button, cancel and dismiss callbacks are matched by request code and become presenter
 * calls or finish the activity. Back presses reach the router before the presenter.
 */
package com.fenlazo.locator.presentation.splash.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.gms.common.GoogleApiAvailability
import com.fenlazo.locator.R
import com.fenlazo.locator.routers.SplashRouter
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * View for splash.
 */
abstract class BaseSplashView<V : BaseSplashContract.View, P : BaseSplashContract.Presenter<V>> : BaseViewController<V, P>, BaseSplashContract.View {

    /**
     * Kept so onCreateCustomView can fill the experimental full-screen dialog, which takes no
     * message text itself; stays null until the matching show call.
     */
    private var forcedUpgradeCopy: String? = null
    /**
     * Message for the suggested-upgrade full-screen dialog, read by onCreateCustomView; null until
     * showUpgradeSuggestion runs.
     */
    private var suggestedCopy: String? = null
    private val router = SplashRouter()

    /**
     * Action to run when the user declines the suggested upgrade.
     */
    private var pendingAction: (() -> Unit)? = null

    constructor() : super()

    constructor(args: Bundle) : super(args)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The same flag also picks the dialog style in the upgrade methods and decides whether
        // onCreateCustomView supplies content.
        return if (ClientFlags.get().experimentalSplash) {
            inflater.inflate(R.layout.view_splash_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_splash, container, false)
        }
    }

    /**
     * Not cancelable and has only a positive button, so the user can only leave by updating, which
     * finishes the activity in onPositiveButtonClicked.
     */
    final override fun showForcedUpgrade(copy: String) {
        // Must be stored before show, since the experimental dialog asks onCreateCustomView for
        // its body and reads this field there.
        forcedUpgradeCopy = copy
        if (ClientFlags.get().experimentalSplash) {
            createFullScreenDialogBuilder()
                    .setCancelable(false)
                    .setPositiveButton(R.string.literal_update)
                    .setRequestCode(DIALOG_FORCED_UPDATE_ID)
                    .show()
        } else {
            createDialog()
                    .setTitle(getFormattedString(R.string.force_upgrade_title, getString(R.string.app_name)))
                    .setMessage(copy)
                    .setPositiveButton(R.string.literal_update)
                    .setCancelable(false)
                    .setRequestCode(DIALOG_FORCED_UPDATE_ID)
                    .show()
        }
    }

    /**
     * Update finishes the splash through the presenter. Not now and a cancel of this dialog pass
     * pendingAction to the presenter; nothing runs while it is null.
     */
    final override fun showUpgradeSuggestion(nonUpgradeAction: () -> Unit, copy: String) {
        suggestedCopy = copy
        pendingAction = nonUpgradeAction
        if (ClientFlags.get().experimentalSplash) {
            createFullScreenDialogBuilder()
                    .setCancelable(true)
                    .setPositiveButton(R.string.update_button)
                    .setNegativeButton(R.string.not_now)
                    .setRequestCode(DIALOG_SUGGESTED_UPDATE_ID)
                    .show()
        } else {
            createDialog()
                    .setTitle(getFormattedString(R.string.upgrade_suggested_title, getString(R.string.app_name)))
                    .setMessage(copy)
                    .setPositiveButton(R.string.update_button)
                    .setNegativeButton(R.string.not_now)
                    .setRequestCode(DIALOG_SUGGESTED_UPDATE_ID)
                    .show()
        }
    }

    /**
     * The lambda is the cancel listener of the Google error dialog, so a cancel reports errorCode
     * to the presenter; activity!! throws if the controller is detached.
     */
    override fun showPlayServicesError(errorCode: Int) {
        GoogleApiAvailability.getInstance()
                .showErrorDialogFragment(activity!!, errorCode, REQ_CODE_CHECK_PLAY_SERVICE_VERSION) {
                    presenter.reportProviderInstallError(true, errorCode)
                }
    }

    final override fun showGoToPlayStoreFailedDialog() {
        // Shows the dialog after a short delay on the main thread
        val alertDelaySubscription = Completable.timer(TRANSITION_DURATION_WORKAROUND, TimeUnit.MILLISECONDS)
                .observeOn(Rx2Schedulers.main())
                .subscribe {
                    createDialog()
                            .setMessage(getFormattedString(R.string.update_manual_message, getString(R.string.app_name)))
                            .setPositiveButton(R.string.ok)
                            .setRequestCode(DIALOG_GO_TO_PLAY_STORE_FAILED)
                            .setCancelable(false)
                            .show()
                }
        // Kept with the controller's other subscriptions so the pending timer can be disposed
        // along with them.
        disposables.add(alertDelaySubscription)
    }

    /**
     * The router gets the first chance at the back press, and the presenter hears of it only when
     * the router returns false; with no activity, nothing happens.
     */
    final override fun handleBackPress() {
        activity?.let {
            if (!router.handleBack(it)) {
                presenter.onBackPressed()
            }
        }
    }

    /**
     * Only the Play Services check is handled; resultCode and data are ignored, and the
     * presenter's flag is reset whatever the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_CODE_CHECK_PLAY_SERVICE_VERSION) {
            presenter.resetProviderInstallFlag()
        }
    }

    /**
     * Logs before showing; dismissing this dialog finishes the activity through onDialogDismissed.
     */
    final override fun showFatalError(throwable: Throwable) {
        Log.e("Error on splash screen", throwable)
        createDialog()
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_fatal_message)
            .setPositiveButton(R.string.literal_ok)
            .setRequestCode(DIALOG_FATAL_ID)
            .show()
    }

    /**
     * Cancelling the suggested upgrade continues as its not now does; cancels of other dialogs are
     * ignored here.
     */
    final override fun onDialogCancelled(requestCode: Int) {
        if (requestCode == DIALOG_SUGGESTED_UPDATE_ID) {
            pendingAction?.let { presenter.runNonForcedAction(it) }
        }
    }

    /**
     * Forced update closes the app; suggested update lets the splash continue; other codes, such
     * as the fatal or Play Store dialogs, go to the base class.
     */
    override fun onPositiveButtonClicked(requestCode: Int) {
        when (requestCode) {
            DIALOG_FORCED_UPDATE_ID -> finish()
            DIALOG_SUGGESTED_UPDATE_ID -> presenter.onSplashFinished()
            else -> super.onPositiveButtonClicked(requestCode)
        }
    }

    override fun onNegativeButtonClicked(requestCode: Int) {
        when (requestCode) {
            DIALOG_SUGGESTED_UPDATE_ID -> pendingAction?.let { presenter.runNonForcedAction(it) }
            else -> super.onNegativeButtonClicked(requestCode)
        }
    }

    /**
     * The base handling runs first; the fatal and Play Store dialogs end the activity, while
     * either upgrade dialog tells the presenter it is gone.
     */
    override fun onDialogDismissed(requestCode: Int) {
        super.onDialogDismissed(requestCode)
        when (requestCode) {
            DIALOG_FATAL_ID -> finish()
            DIALOG_FORCED_UPDATE_ID, DIALOG_SUGGESTED_UPDATE_ID -> presenter.onUpgradeDialogDismissed()
            DIALOG_GO_TO_PLAY_STORE_FAILED -> finish()
        }
    }

    fun finish() {
        activity?.finish()
    }

    /**
     * Supplies a body only when the flag is on and the code is one of the two upgrade IDs; every
     * other case returns null.
     */
    override fun onCreateCustomView(upgradeType: Int): View? {
        if (ClientFlags.get().experimentalSplash) {
            when (upgradeType) {
                DIALOG_FORCED_UPDATE_ID -> {
                    val upgradeView = getLayoutForUpgrade(R.layout.view_forced_upgrade_experimental)
                    // Text comes from the copy stored by showForcedUpgrade, so it is null if that
                    // call has not happened.
                    upgradeView.findViewById<TextView>(R.id.forced_upgrade_message).text = forcedUpgradeCopy
                    return upgradeView
                }
                DIALOG_SUGGESTED_UPDATE_ID -> {
                    val upgradeView = getLayoutForUpgrade(R.layout.view_suggested_upgrade_experimental)
                    upgradeView.findViewById<TextView>(R.id.suggested_upgrade_message).text = suggestedCopy
                    return upgradeView
                }
                else -> return null
            }
        } else {
            return null
        }
    }

    /**
     * inflate with a non-null root attaches to it and returns the root, so the caller gets the
     * match-parent FrameLayout wrapping the layout.
     */
    private fun getLayoutForUpgrade(@LayoutRes layoutResID: Int): View {
        // Throws if called before the controller's view exists.
        val view = this.view!!
        val newLayout = FrameLayout(view.context)
        newLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return LayoutInflater.from(activity).inflate(layoutResID, newLayout)
    }

    /**
     * REQ_CODE_CHECK_PLAY_SERVICE_VERSION and DIALOG_FORCED_UPDATE_ID are both 1 but never clash,
     * since one arrives through onActivityResult and the other through dialog callbacks.
     */
    companion object {
        private const val REQ_CODE_CHECK_PLAY_SERVICE_VERSION = 1
        internal const val DIALOG_FATAL_ID = 3
        internal const val DIALOG_FORCED_UPDATE_ID = 1
        internal const val DIALOG_SUGGESTED_UPDATE_ID = 2
        internal const val DIALOG_GO_TO_PLAY_STORE_FAILED = 4
        private const val TRANSITION_DURATION_WORKAROUND = 33L
    }
}
