/*
 * Android controller for the E911 re-enable screen, showing the display name in its subtitle and
 * texts, with a re-enable button and a more-info link. Constructor values are stored in the args
 * Bundle and read back through getters, and the presenter comes from a Dagger subcomponent built
 * with userId and parentPage. Clicks go to the presenter, which calls back showSuccess or
 * showError. Dialog request codes then decide whether a positive click retries and whether
 * dismissal closes the screen.
 */
package com.fenlazo.limits.screens.e911reenable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding2.view.clicks
import com.fenlazo.android_location.getNonNullString
import com.fenlazo.limits.LimitsNavigationActionBuilder
import com.fenlazo.limits.LimitsProject
import com.fenlazo.limits.R
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore.E911BannerPage
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.navigator.Navigator

/**
 * E911 re-enable screen view
 */
class E911ReenableView : BaseToolbarController<E911ReenableContract.View, E911ReenableContract.Presenter>,
        E911ReenableContract.View {

    /**
     * These values are re-read from the args Bundle on every access rather than cached.
     */
    private val userId: String
        get() = args.getNonNullString(USER_ID_EXTRA)
    private val displayName: String
        get() = args.getNonNullString(USER_NAME_EXTRA)
    /**
     * The page is stored under its enum name by createArgs and restored with valueOf, which throws
     * if the stored string matches no constant.
     */
    private val parentPage: E911BannerPage
        get() = E911BannerPage.valueOf(args.getNonNullString(TAMPER_SOURCE_EXTRA))

    private val navigator: Navigator
        get() = LimitsProject.getInstance().limitsComponent.getNavigator()

    private val limitsNavigationActionBuilder : LimitsNavigationActionBuilder
        get() = LimitsProject.getInstance().limitsComponent.getLimitsNavigationActionBuilder()

    /**
     * Assigned in onViewCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleText: TextView
    lateinit var detailText: TextView
    lateinit var fixButton: Button
    lateinit var moreInfoButton: TextView
 
    companion object {
        private const val USER_ID_EXTRA = "stallone.USER_ID"
        private const val USER_NAME_EXTRA = "stallone.USER_NAME"
        private const val TAMPER_SOURCE_EXTRA = "TAMPER_SOURCE_EXTRA"

        // Dialog request codes: retry after an error, close after success
        private const val E911_RETRY_REQUEST_CODE = 1
        private const val SUCCESS_REQUEST_CODE = 2

        /**
         * Packs the three values under the key constants above, storing parentPage as its enum
         * name so the parentPage getter can restore it.
         */
        private fun createArgs(userId: String, displayName: String, parentPage: E911BannerPage): Bundle {
            return Bundle().apply {
                putString(USER_ID_EXTRA, userId)
                putString(USER_NAME_EXTRA, displayName)
                putString(TAMPER_SOURCE_EXTRA, parentPage.name)
            }
        }
    }

    constructor(bundle: Bundle) : super(bundle) {
    }

    constructor(userId: String, displayName: String, parentPage: E911BannerPage) : this(
            createArgs(userId, displayName, parentPage)
    )

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        titleText = view.findViewById(R.id.e911_reenable_title_text)
        detailText = view.findViewById(R.id.e911_reenable_detail_text)
        fixButton = view.findViewById(R.id.e911_reenable_button)
        moreInfoButton = view.findViewById(R.id.more_info_button)

    }

    override fun getTitle(): String? {
        return resources?.getString(R.string.manage_family_member_detail_companion_title)
    }

    override fun getSubTitle(): String? {
        return displayName
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_e911_reenable, container, false)
    }

    /**
     * Called by the presenter when the view attaches; fills the texts with displayName and
     * forwards both button clicks to the presenter, keeping each click subscription in
     * disposables.
     */
    override fun bindContent() {
        titleText.text = resources?.getString(R.string.e911_reenable_title_text, displayName)
        detailText.text = resources?.getString(R.string.e911_reenable_detail_text, displayName)
        fixButton.text = resources?.getString(R.string.e911_reenable_button)

        disposables.add(moreInfoButton.clicks().subscribe {
            presenter.onMoreInfoClicked()
        })

        disposables.add(fixButton.clicks().subscribe {
            presenter.onReenableClicked()
        })

    }

    /**
     * Uses SUCCESS_REQUEST_CODE so that onDialogDismissed closes the screen when this dialog goes
     * away.
     */
    override fun showSuccess() {
        createDialogBuilder()
                .setTitle(R.string.e911_reenable_success_title)
                .setMessage(R.string.e911_reenable_success_message)
                .setPositiveButton(R.string.literal_ok)
                .setRequestCode(SUCCESS_REQUEST_CODE)
                .show()
    }

    /**
     * The retry button starts a new reset through onPositiveButtonClicked, and dismissal under
     * this code also closes the screen.
     */
    override fun showError() {
        createDialogBuilder()
                .setTitle(R.string.e911_reenable_error_title)
                .setMessage(R.string.e911_reenable_error_message)
                .setNegativeButton(R.string.e911_reenable_error_later)
                .setPositiveButton(R.string.e911_reenable_error_retry)
                .setRequestCode(E911_RETRY_REQUEST_CODE)
                .show()

    }

    /**
     * Only the retry code is acted on here, so a positive click on the success dialog triggers
     * nothing.
     */
    override fun onPositiveButtonClicked(requestCode: Int) {
        if (requestCode == E911_RETRY_REQUEST_CODE) {
            presenter.resetE911Indicator2()
        }
    }

    /**
     * Both known request codes close the screen; any other code reaches only the superclass
     * handler.
     */
    override fun onDialogDismissed(requestCode: Int) {
        super.onDialogDismissed(requestCode)
        if (requestCode == SUCCESS_REQUEST_CODE) {
            closeScreen()
        } else if (requestCode == E911_RETRY_REQUEST_CODE) {
            closeScreen()
        }

    }

    override fun openMoreInfo() {
        navigate(limitsNavigationActionBuilder.e911MoreInfoAction(displayName))
    }

    /**
     * Builds the screen's subcomponent from a Module holding userId and parentPage, then returns
     * the presenter it creates.
     */
    override fun createPresenterInstance(): E911ReenableContract.Presenter {
        return LimitsProject.getInstance().limitsComponent.createE911ReenableSubcomponent(getModule()).createPresenter()

    }

    private fun getModule(): E911ReenableContract.Module {
        return E911ReenableContract.Module(userId, parentPage)
    }
}
