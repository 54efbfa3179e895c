/*
 * Shows a subscription settings screen where the user picks between a premium and a basic tier,
 * using one of two layouts chosen by the experimental-UI client flag. The starting tier travels in
 * the arguments Bundle as an enum name and is handed to the Dagger-built presenter. The presenter
 * calls back through the view methods to tick a row, show dialogs, open a web page or launch the
 * pair-all screen. Dialog outcomes and the pair-all result come back through onDialogResult and
 * onActivityResult and are routed to the presenter. Each layout fills only its own set of view
 * fields, so every method that touches them checks the same flag to pick which fields to use.
 */
package com.fenlazo.locator.presentation.settings.account.subscription

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.avast.android.ui.view.AnchoredButton
import com.avast.android.ui.view.list.RadioButtonRow
import com.avast.android.ui.view.list.RadioButtonRowMultiLine
import com.fenlazo.android_location.requireString
import com.fenlazo.cni.signin.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.locator.util.BundleBuilder
import com.fenlazo.pairall.PairAllSource
import com.fenlazo.pairall.screen.PairAllActivity
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.SubscriptionState
import com.fenlazo.signin.web.WebViewActivity
import com.fenlazo.util.ui.ViewUtils

class SubscriptionView : BaseToolbarController<SubscriptionContract.View, SubscriptionContract.Presenter>, SubscriptionContract.View {

    /**
     * Stores tier.name so that pricingTier can rebuild the enum with valueOf; for example, PREMIUM
     * is stored as the string "PREMIUM".
     */
    constructor(tier: SubscriptionState.PricingTier) : this(
        BundleBuilder()
            .putString(
                EXTRA_PRICING_TIER,
                tier.name
            )
            .build()
        )

    constructor(args: Bundle) : super(args) {}

    /**
     * This is read again from the arguments on each access, and valueOf throws
     * IllegalArgumentException if the stored name matches no constant.
     */
    private val pricingTier: SubscriptionState.PricingTier
        get() = SubscriptionState.PricingTier.valueOf(args.requireString(EXTRA_PRICING_TIER))

    /**
     * Only one of each row pair and one of the two save-button fields is set, depending on the
     * flag read in createView; the others stay null, which is why every use goes through ?.
     */
    @JvmField
    var premiumMultiLineRow: RadioButtonRowMultiLine? = null

    @JvmField
    var basicMultiLineRow: RadioButtonRowMultiLine? = null

    @JvmField
    var saveButton: Button? = null

    @JvmField
    var cancelButton: Button? = null

    @JvmField
    var premiumRow: RadioButtonRow? = null

    @JvmField
    var basicRow: RadioButtonRow? = null

    @JvmField
    var anchoredSaveButton: AnchoredButton? = null

    override fun createPresenterInstance(): SubscriptionContract.Presenter {
        // The pricing tier from the arguments reaches the presenter through the module, so the
        // presenter knows the starting tier before the view asks for anything.
        return DaggerSubscriptionContract_Injector.builder()
                .sdkProvisions(SdkProvisions.get())
                .pricingTierModule(SubscriptionContract.PricingTierModule(pricingTier))
                .build()
                .getPresenter()
    }

    override fun onDestroyView(view: View) {
        // Dropping every view reference here means the controller holds none of the destroyed
        // views; createView fills the fields again when a new view is built.
        super.onDestroyView(view)
        premiumMultiLineRow = null
        basicMultiLineRow = null
        saveButton = null
        cancelButton = null
        premiumRow = null
        basicRow = null
        anchoredSaveButton = null
    }

    override fun showNoConnectionError() {
        noConnectionError()
    }

    override fun getActionBarUpIcon(): Int {
        // In experimental mode the up icon becomes a close icon and the title is blank; otherwise
        // the base controller's defaults apply.
        return if (ClientFlags.get().useExperimentalUi) R.drawable.ic_close else super.getActionBarUpIcon()
    }

    override fun getTitle(): String? {
        return if (ClientFlags.get().useExperimentalUi) "" else getString(R.string.subscription)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val root: View

        // Both layouts use the same ids, but their rows are different widget classes, so the flag
        // decides which fields receive them.
        if (ClientFlags.get().useExperimentalUi) {
            root = inflater.inflate(R.layout.subscription_setting_experimental, container, false)

            premiumRow = root.findViewById(R.id.premium_sub_item)
            basicRow = root.findViewById(R.id.basic_sub_item)
            cancelButton = root.findViewById(R.id.cancel_subscription_button)
            anchoredSaveButton = root.findViewById(R.id.save_subscription_button)

        } else {
            root = inflater.inflate(R.layout.subscription_setting, container, false)

            premiumMultiLineRow = root.findViewById(R.id.premium_sub_item)
            basicMultiLineRow = root.findViewById(R.id.basic_sub_item)
            cancelButton = root.findViewById(R.id.cancel_subscription_button)
            saveButton = root.findViewById(R.id.save_subscription_button)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must match the flag createView used; otherwise the listener would target a null
        // field and the ?. call would silently attach nothing.
        if (ClientFlags.get().useExperimentalUi) {
            anchoredSaveButton?.setPrimaryButtonOnClickListener { onSaveClick() }
            setupAnchoredButton(anchoredSaveButton)
        } else {
            saveButton?.setOnClickListener { onSaveClick() }
        }

        // The cancel button starts hidden, and only setCancelButtonVisible, called by the
        // presenter, can reveal it.
        cancelButton?.let{ button ->
            button.setOnClickListener { onCancelClick() }
            ViewUtils.setVisible(false, button)
        }
    }

    override fun showPricingTier(pricingTier: SubscriptionState.PricingTier) {
        if (ClientFlags.get().useExperimentalUi) {
            // The two rows are kept exclusive: PREMIUM ticks only the premium row, and any other
            // tier, such as FREE, ticks only the basic row.
            premiumRow?.setCheckedWithoutListener(pricingTier === SubscriptionState.PricingTier.PREMIUM)
            basicRow?.setCheckedWithoutListener(pricingTier !== SubscriptionState.PricingTier.PREMIUM)

        } else {
            premiumMultiLineRow?.setCheckedWithoutListener(pricingTier === SubscriptionState.PricingTier.PREMIUM)
            basicMultiLineRow?.setCheckedWithoutListener(pricingTier !== SubscriptionState.PricingTier.PREMIUM)
        }
    }

    override fun setCancelButtonVisible(visible: Boolean) {
        ViewUtils.setVisible(visible, cancelButton)
    }

    override fun showUpgradeConfirmation() {
        // The request code is what lets onDialogResult map this dialog's result to
        // upgradeToPremium.
        dialogBuilder().setTitle(R.string.upgrade_premium_title)
                .setMessage(R.string.upgrade_premium_text)
                .setPositiveButton(com.fenlazo.pairall.R.string.literal_ok)
                .setNegativeButton(com.fenlazo.pairall.R.string.literal_cancel)
                .setRequestCode(DIALOG_UPGRADE).show()
    }

    override fun showDowngradeDialog() {
        dialogBuilder().setTitle(com.fenlazo.locator.R.string.downgrade_basic_title)
                .setMessage(com.fenlazo.locator.R.string.downgrade_basic_text)
                .setPositiveButton(com.fenlazo.pairall.R.string.literal_ok)
                .setNegativeButton(com.fenlazo.pairall.R.string.literal_cancel)
                .setRequestCode(DIALOG_DOWNGRADE).show()
    }

    override fun showUpgradeSuccess() {
        dialogBuilder().setTitle(R.string.premium_confirm_title)
                .setMessage(R.string.premium_confirm_text)
                .setPositiveButton(com.fenlazo.pairall.R.string.ok)
                .setRequestCode(DIALOG_PREMIUM_CONFIRM).show()
    }

    override fun showCancelConfirmation() {
        // Cancel confirmation does not show a dialog here; it opens a page in WebViewActivity.
        WebViewActivity.openMvmSite(activity)
    }

    override fun showPairAllPrompt() {
        val source = PairAllSource.SETTINGS
        val bundle = Bundle()
        // The source is sent as its ordinal, so the receiving screen decodes it by position, and
        // reordering PairAllSource would change its meaning.
        bundle.putInt(PairAllActivity.EXTRA_FIRST_VIEW_SOURCE, source.ordinal)
        startActivityForResult(Intent(activity, PairAllActivity::class.java)
                .putExtras(bundle),
        REQUEST_CODE_PAIR_ALL)
    }

    override fun showSyncError() {
        dialogBuilder().setTitle(com.fenlazo.pairall.R.string.error_title)
                .setMessage(R.string.error_connection_message)
                .setPositiveButton(com.fenlazo.pairall.R.string.ok)
                .show()
    }

    override fun showErrorDialog() {
        goBack()
    }

    override fun onDialogResult(result: Int) {
        super.onDialogResult(result)

        // Results matching none of the codes fall through; this includes dialogs built without a
        // request code, such as the one in showSyncError.
        when (result) {
            DIALOG_DOWNGRADE -> presenter.downgradeToFree()
            DIALOG_UPGRADE -> presenter.upgradeToPremium()
            DIALOG_PREMIUM_CONFIRM -> presenter.onPremiumConfirmed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Whatever the resultCode, returning from the pair-all screen closes this screen
            // through showErrorDialog.
            REQUEST_CODE_PAIR_ALL -> showErrorDialog()
        }
    }

    fun onSaveClick() {
        // The tier starts as FREE, so if neither row is checked or the fields are null, FREE is
        // what gets sent to the presenter.
        var tier = SubscriptionState.PricingTier.FREE

        if (ClientFlags.get().useExperimentalUi) {
            if (premiumRow?.isChecked() ?: false) {
                tier = SubscriptionState.PricingTier.PREMIUM
            } else if (basicRow?.isChecked() ?: false) {
                tier = SubscriptionState.PricingTier.FREE
            }
        } else {
            if (premiumMultiLineRow?.isChecked() ?: false) {
                tier = SubscriptionState.PricingTier.PREMIUM
            } else if (basicMultiLineRow?.isChecked() ?: false) {
                tier = SubscriptionState.PricingTier.FREE
            }
        }
        presenter.selectPricingTier(tier)
    }

    private fun onCancelClick() {
        presenter.cancelSubscription()
    }


    companion object {
        private const val EXTRA_PRICING_TIER = "EXTRA_PRICING_TIER"
        /**
         * Each dialog has its own request code so that onDialogResult can tell them apart.
         */
        private const val REQUEST_CODE_PAIR_ALL = 27
        private const val DIALOG_DOWNGRADE = 3
        private const val DIALOG_UPGRADE = 1
        private const val DIALOG_PREMIUM_CONFIRM = 2
    }

}
