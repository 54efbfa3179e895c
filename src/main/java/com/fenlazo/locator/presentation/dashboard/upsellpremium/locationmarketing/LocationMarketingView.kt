/*
 * Runs a premium upsell screen: it passes button and dialog events to a presenter and shows the
 * dialogs, text and navigation the presenter asks for. State starts in a Bundle, whose values fill
 * the fields as the object is built; the injector is built from those fields, and init injects
 * members before any other use. The client flag isZoneDefenseMVVolume1ALTMEnabled chooses between
 * two layouts, two button types, the toolbar title and icon, and two styles of success dialog.
 * Dialog presses come back through onDialogButtonPressed keyed by request code, and the pair-all
 * screen returns through onActivityResult.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium.locationmarketing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.android_location.getNonNullString
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.dashboard.navigation.LocationAlertsAction
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource
import com.fenlazo.pairall.PairAllSource
import com.fenlazo.pairall.screen.PairAllActivity
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags

class LocationMarketingView(val bundle: Bundle) : BaseToolbarController<LocationMarketingContract.View, LocationMarketingContract.Presenter>(), LocationMarketingContract.View {

    /**
     * The source is stored as its enum ordinal and mapped back with values(); a missing key reads
     * as 0, the first constant, and an ordinal outside the enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    var source: UpsellSource = UpsellSource.values()[bundle.getInt(EXTRA_SOURCE)]
    /**
     * A missing key gives an empty string here and in the next line.
     */
    var id: String = bundle.getString(EXTRA_USER_ID, "")
    var name: String = bundle.getString(EXTRA_USER_NAME, "")
    var upgradeStarted: Boolean = bundle.getBoolean(UPGRADE_STARTED, false)
    var upgradeCompleted: Boolean = bundle.getBoolean(UPGRADE_COMPLETED, false)
    private var childName: String = ""

    /**
     * Property initializers run in order, so source, id, upgradeStarted and upgradeCompleted are
     * already set when the Module is built; name is not passed in. The injector is built once and
     * is not rebuilt when saved state is restored.
     */
    private val injector: LocationMarketingContract.Injector = DaggerLocationMarketingContract_Injector
        .builder()
        .setSdkProvisions(SdkProvisions.get())
        .setModule(LocationMarketingContract.Module(source, id, upgradeStarted, upgradeCompleted))
        .build()

    /**
     * Assigned in onViewCreated, so calling setUpgradeText before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upgradeTitleTextView: TextView;

    /**
     * Packs the arguments into a new bundle with both upgrade flags false, so the primary
     * constructor reads them back; getArgs returns this same bundle.
     */
    constructor(source: UpsellSource, userId: String, userName: String) : this(Bundle().apply {
        putInt(EXTRA_SOURCE, source.ordinal)
        putString(EXTRA_USER_ID, userId)
        putString(EXTRA_USER_NAME, userName)
        putBoolean(UPGRADE_STARTED, false)
        putBoolean(UPGRADE_COMPLETED, false)
    })

    /**
     * Runs after the property initializers above, so the injector already exists.
     */
    init {
        injector.injectMembers(this)
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        upgradeTitleTextView = view.findViewById(R.id.upgrade_title_text)

        // The same view id is cast to AnchoredButton or Button by the flag, so it must agree with
        // the layout chosen in createView.
        if (ClientFlags.get().isZoneDefenseMVVolume1ALTMEnabled) {
            view.findViewById<AnchoredButton>(R.id.premium_upgrade_button)
                    .setPrimaryButtonOnClickListener({
                        presenter.onUpgradeClicked()
                    })
        } else {
            view.findViewById<Button>(R.id.premium_upgrade_button).setOnClickListener {
                presenter.onUpgradeClicked()
            }
        }
    }

    override fun showUpgradeProgress() = WhereUtil.showProgressDialog(this, DIALOGTAG_UPGRADE_PROGRESS)

    /**
     * Only DIALOG_SETUP_SUCCESS with the flag on gets a custom view, and its text uses childName,
     * which showSetupSuccess stores before it shows the dialog.
     */
    override fun createDialogView(which: Int): View? = when (which) {
        DIALOG_SETUP_SUCCESS -> {
            if (ClientFlags.get().isZoneDefenseMVVolume1ALTMEnabled) {
                ((LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pairing_succeed, null)).apply {
                    findViewById<TextView>(R.id.dialog_pairing_succeed_title).text = getFormattedString(R.string.cf_setup_success, childName)
                    findViewById<TextView>(R.id.dialog_pairing_succeed_message).text = getFormattedString(R.string.cf_setup_success_message, childName)
                })
            } else {
                null
            }
        }
        else -> null
    }

    override fun openLocationAlerts() {
        navigate(LocationAlertsAction(id, name, true))
    }

    override fun showUpgradeDialog() {
        // The positive button's request code sends the press to onUpgradePremiumAccepted; the
        // cancel button has no case in onDialogButtonPressed.
        dialogBuilder()
                .setTitle(R.string.upgrade_premium_title)
                .setMessage(R.string.upgrade_premium_text)
                .setPositiveButton(R.string.upgrade_premium_positive_button_text).setRequestCode(DIALOG_UPGRADE_POSITIVE)
                .setNegativeButton(R.string.literal_cancel).show()
    }

    override fun hideUpgradeProgress() = dismissDialog(DIALOGTAG_UPGRADE_PROGRESS)

    override fun showPremiumConfirmDialog() {
        // Not cancelable, so the dialog closes only through its positive button, which leads to
        // onPremiumConfirmed.
        dialogBuilder()
                .setTitle(R.string.premium_confirm_title)
                .setMessage(R.string.premium_confirm_text)
                .setCancelable(false)
                .setPositiveButton(R.string.premium_confirm_positive_button).setRequestCode(DIALOG_CONFIRM_UPGRADE_POSITIVE).show()
    }

    override fun showErrorDialog() {
        dialogBuilder()
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_fatal_message)
                .setPositiveButton(R.string.literal_ok).setRequestCode(DIALOG_ERROR).setCancelable(false).show()
    }

    /**
     * Writes to the bundle that getArgs returns, not to the upgradeStarted field; the fields are
     * read from the bundle only at construction.
     */
    override fun markUpgradeStarted(value: Boolean) = bundle.putBoolean(UPGRADE_STARTED, value)

    override fun markUpgradeCompleted() = bundle.putBoolean(UPGRADE_COMPLETED, true)

    override fun setUpgradeText(text: String) = upgradeTitleTextView.setText(text)

    /**
     * With the flag on, it stores the name and shows a custom-view dialog built in
     * createDialogView. With the flag off, it shows a plain dialog with no request code, so no
     * presenter call follows its button.
     */
    override fun showSetupSuccess(childName: CharSequence) {
        if (ClientFlags.get().isZoneDefenseMVVolume1ALTMEnabled) {
            this.childName = childName.toString()
            customViewDialogBuilder()
                    .setPositiveButton(R.string.ok).setCancelable(false).setRequestCode(DIALOG_SETUP_SUCCESS).show()
        } else {
            val title = getFormattedString(R.string.cf_setup_success, childName)
            val message = getFormattedString(R.string.cf_setup_success_message, childName)

            dialogBuilder().setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok).show()
        }
    }

    override fun closeView() = closeScreen()

    /**
     * With the flag on, the toolbar shows a close icon and, in the next two overrides, no subtitle
     * or title.
     */
    override fun getActionBarUpIcon() = if (ClientFlags.get().isZoneDefenseMVVolume1ALTMEnabled) R.drawable.ic_close else super.getActionBarUpIcon()

    override fun getArgs(): Bundle = bundle

    override fun getSubTitle(): String? = if (ClientFlags.get().isZoneDefenseMVVolume1ALTMEnabled) null else super.getSubTitle()

    override fun getTitle() = if (ClientFlags.get().isZoneDefenseMVVolume1ALTMEnabled) null else getString(R.string.location_marketing_title)

    override fun createPresenterInstance(): LocationMarketingContract.Presenter = injector.createPresenter()

    /**
     * Calls super first, then routes by request code; any other code is ignored.
     */
    override fun onDialogButtonPressed(which: Int) {
        super.onDialogButtonPressed(which)

        when (which) {
            DIALOG_CONFIRM_UPGRADE_POSITIVE -> presenter.onPremiumConfirmed()
            DIALOG_UPGRADE_POSITIVE -> presenter.onUpgradePremiumAccepted()
            DIALOG_ERROR -> presenter.onErrorDismissed()
        }
    }

    /**
     * Inflates without attaching to container; the base class adds the view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(
                    if (ClientFlags.get().isZoneDefenseMVVolume1ALTMEnabled) R.layout.location_marketing_view_experimental
                    else R.layout.location_marketing_view, container, false)

    override fun openPairAll() {
        // Example: LOCATION_ALERT maps to PairAllSource.LOCATION; any other source maps to
        // PREMIUM. The result is passed as an ordinal.
        val firstViewSource = if (source == UpsellSource.LOCATION_ALERT) PairAllSource.LOCATION else PairAllSource.PREMIUM
        val bundle = Bundle().apply {
            putInt(PairAllActivity.EXTRA_FIRST_VIEW_SOURCE, firstViewSource.ordinal)
        }
        startActivityForResult(Intent(activity, PairAllActivity::class.java).putExtras(bundle), REQ_PAIR_PAR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode and data are not read, so any return from this request calls
        // onPairAllFinished.
        if (requestCode == REQ_PAIR_PAR) {
            presenter.onPairAllFinished()
        }
    }

    /**
     * This must mirror onSaveInstanceState key for key.
     */
    override fun onRestoreInstanceState(savedState: Bundle) {
        source = UpsellSource.values()[savedState.getInt(EXTRA_SOURCE)]
        id = savedState.getNonNullString(EXTRA_USER_ID)
        name = savedState.getNonNullString(EXTRA_USER_NAME)
        upgradeStarted = savedState.getBoolean(UPGRADE_STARTED, false)
        upgradeCompleted = savedState.getBoolean(UPGRADE_COMPLETED, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current field values under the same keys that the primary constructor and
        // onRestoreInstanceState read.
        outState.putInt(EXTRA_SOURCE, source.ordinal)
        outState.putString(EXTRA_USER_ID, id)
        outState.putString(EXTRA_USER_NAME, name)
        outState.putBoolean(UPGRADE_STARTED, upgradeStarted)
        outState.putBoolean(UPGRADE_COMPLETED, upgradeCompleted)
    }

    companion object {
        /**
         * Dialog codes 1 to 4 are distinct so onDialogButtonPressed can tell the dialogs apart;
         * REQ_PAIR_PAR is matched only in onActivityResult.
         */
        private const val REQ_PAIR_PAR = 27
        private const val DIALOG_ERROR = 3
        private const val DIALOG_SETUP_SUCCESS = 4

        private const val EXTRA_USER_ID = "stallone.USER_ID"
        private const val EXTRA_USER_NAME = "stallone.USER_NAME"

        private const val DIALOGTAG_UPGRADE_PROGRESS = "upgrade_progress"
        private const val EXTRA_SOURCE = "EXTRA_SOURCE"
        private const val UPGRADE_STARTED = "UPGRADE_STARTED"
        private const val UPGRADE_COMPLETED = "UPGRADE_COMPLETED"
        private const val DIALOG_CONFIRM_UPGRADE_POSITIVE = 2
        private const val DIALOG_UPGRADE_POSITIVE = 1
    }


}
