package com.fenlazo.locator.presentation.dashboard.dashboardbanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.core.os.bundleOf
import com.fenlazo.android_location.getAttrDrawable
import com.fenlazo.android_location.getStringOrNull
import com.fenlazo.android_location.setShadow
import com.fenlazo.limits.screens.e911reenable.E911ReenableAction
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.events.Source
import com.fenlazo.locator.presentation.dashboard.dashboardbanner.DashboardBannerContract.BannerMode
import com.fenlazo.locator.presentation.dashboard.navigation.TamperAction
import com.fenlazo.multidevice.navigation.TamperDeviceListAction
import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.common.analytics.TamperAnalytics
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.ui.InAppNotificationView
import com.fenlazo.ring.gateway.model.Platform
import com.avast.android.ui.view.Banner

class DashboardBannerView(bundle: Bundle) :
        BaseViewController<DashboardBannerContract.View, DashboardBannerContract.Presenter>(bundle),
        DashboardBannerContract.View {

    /**
     * The secondary constructor defaults to an empty user id, the DASHBOARD source and mode ALL.
     * The three keys must stay in step with the reads in bannerMode and createPresenter.
     */
    @JvmOverloads
    constructor(userId: String = "", source: String = BaseAnalytics.SOURCE.DASHBOARD.name,
                bannerMode: BannerMode = BannerMode.ALL) : this(bundleOf(
            "stallone.USER_ID" to userId,
            "TAMPER_SOURCE_EXTRA" to source,
            "EXTRA_BANNER_MODE" to bannerMode))

    /**
     * A missing or null mode falls back to ALL. The key must match the one written by the
     * secondary constructor, or every instance silently gets ALL.
     */
    private val bannerMode: BannerMode = bundle.getSerializable("EXTRA_BANNER_MODE") as BannerMode? ?: BannerMode.ALL

    private var experimentalBannerView: Banner? = null

    private var oldBannerView: InAppNotificationView? = null

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        // Refresh the banners on controller states 1, 2 and 3
        if (state == 1 || state == 2 || state == 3) {
            presenter.onStateRefreshed()
            hideBanner()
        }
    }

    override fun showVpnOffBanner(username: String, deviceCount: Int) {
        updateBanner(if (ClientFlags.get().multiDeviceEnabled) getString(R.string.tamper_multidevice_vpn_off, deviceCount) else getString(R.string.not_enrolled_tamper_alert, username), getString(R.string.tamper_alert_fix_button), InAppNotificationView.Style.WARNING, true)
        // The flag pair follows the other tamper banners: VPN off sends (true, false), location
        // off (false, true), and both (true, true).
        presenter.trackTamperBannerShown(BaseAnalytics.SOURCE.DASHBOARD, true, false, TamperAnalytics.TamperType.ContentFilters)
    }

    override fun showTabletPushUnauthorizedBanner(username: String, fullAccount: Boolean) {
        updateBanner(getString(if (fullAccount) R.string.tamper_tablet_push_unauthorized_message else R.string.tamper_tablet_push_unauthorized_basic_account_message, username), getString(R.string.tamper_tablet_push_fix_button), InAppNotificationView.Style.WARNING, true)
    }

    override fun showVoipPushUnauthorizedBanner(username: String) {
        updateBanner(getString(R.string.tamper_voip_push_unauthorized_message, username), getString(R.string.tamper_voip_push_fix_button), InAppNotificationView.Style.WARNING, true)
    }

    override fun showVpnAndLocationOffBanner(username: String, deviceCount: Int) {
        // Unlike the other tamper banners, the button text here also depends on the
        // experimental-banner flag.
        updateBanner(if (ClientFlags.get().multiDeviceEnabled) getString(R.string.tamper_multidevice_vpn_and_location_off, deviceCount) else getString(R.string.locations_restrictions_tamper_alert, username), getString(if (ClientFlags.get().experimentalBannerEnabled) R.string.location_tamper_alert_fix_button else R.string.tamper_alert_fix_button), InAppNotificationView.Style.WARNING, true)
        presenter.trackTamperBannerShown(BaseAnalytics.SOURCE.DASHBOARD, true, true, TamperAnalytics.TamperType.ContentFilters)
    }

    override fun showLocationOffBanner(username: String, deviceCount: Int) {
        updateBanner(if (ClientFlags.get().multiDeviceEnabled) getString(R.string.tamper_multidevice_location_off, deviceCount) else getString(R.string.locations_tamper_alert, username), getString(R.string.tamper_alert_fix_button), InAppNotificationView.Style.WARNING, true)
        presenter.trackTamperBannerShown(BaseAnalytics.SOURCE.DASHBOARD, false, true, TamperAnalytics.TamperType.Location)
    }

    override fun showChildAppRemovedBanner(username: String) {
        updateBanner(getString(R.string.tamper_child_app_removed_message, username), getString(R.string.location_tamper_alert_fix_button), InAppNotificationView.Style.WARNING, true)
        presenter.trackTamperBannerShown(BaseAnalytics.SOURCE.DASHBOARD, true, true, TamperAnalytics.TamperType.ChildAppDeleted)
    }

    override fun showInternetPausedBanner(username: String) {
        // There is no action text and it cannot be dismissed, so this banner shows no buttons at
        // all.
        updateBanner(getString(R.string.user_internet_is_paused, username), null, InAppNotificationView.Style.INFORMATION, false)
    }

    override fun showEmergencyBanner(username: String) {
        // This replaces the default presenter.onActionClicked() listener.
        updateBanner(getString(R.string.emergency_banner_text_dashboard, username), getString(R.string.emergency_banner_button_text), InAppNotificationView.Style.WARNING, true, onActionClickedListener = View.OnClickListener { presenter.onE911ActionClicked() })
    }

    override fun openE911Reenable(userId: String, userName: String) {
        navigate(E911ReenableAction(userId, userName, BannerStatusStore.E911BannerPage.DASHBOARD))
    }

    override fun showE911DismissDialog(username: String) {
        // Only the negative button carries a request code. Code 3 comes back through
        // onDialogResult to presenter.onE911ActionClicked(), the same handler as the emergency
        // banner's action button.
        createDialog()
                .setTitle(R.string.e911_dismiss_title)
                .setMessage(getString(R.string.e911_dismiss_body, username))
                .setPositiveButton(R.string.e911_dismiss_yes)
                .setNegativeButton(R.string.e911_dismiss_no)
                .setRequestCode(3)
                .show()
    }


    override fun showPairMessageBanner(username: String, message: String) {
        updateBanner(message, getString(R.string.tamper_alert_pair_button), InAppNotificationView.Style.INFORMATION, true, iconRes = R.attr.bannerChildUpdateIcon)
    }

    override fun showChildUpgradeBanner(platform: Platform) {
        // Any platform that is not IOS falls back to the Android body.
        val msg = when (platform) {
            Platform.IOS -> R.string.cf_dismiss_child_upgrade_ios_body
            Platform.ANDROID -> R.string.cf_dismiss_child_upgrade_android_body
            else -> R.string.cf_dismiss_child_upgrade_android_body
        }
        // Request code 2 has no case in onDialogResult, so this view gets no callback for it.
        createDialog()
                .setTitle(R.string.cf_dismiss_tamper_title)
                .setMessage(msg)
                .setPositiveButton(R.string.cf_dismiss_tamper_positive_button)
                .setNegativeButton(R.string.cf_dismiss_tamper_negative_button)
                .setRequestCode(2)
                .show()
    }

    override fun showCfDismissDialog(username: String) {
        val childAppName = getString(R.string.child_app_name)

        // The one resource is formatted with two arguments or with one. Its placeholders must
        // agree with the flag, because String.format throws when it is given fewer arguments than
        // the format needs.
        val message = if (ClientFlags.get().usernameInCfDismissBody) {
            getString(R.string.cf_dismiss_tamper_body, username, childAppName)
        } else {
            getString(R.string.cf_dismiss_tamper_body, childAppName)
        }

        // Request code 1 has no case in onDialogResult either.
        createDialog()
                .setTitle(R.string.cf_dismiss_tamper_title)
                .setMessage(message)
                .setPositiveButton(R.string.cf_dismiss_tamper_positive_button)
                .setNegativeButton(R.string.cf_dismiss_tamper_negative_button)
                .setRequestCode(1)
                .show()
    }

    override fun showPairingAcceptBanner(username: String) {
        updateBanner(getString(R.string.adaptive_pairing_dashboard_waiting_to_accept_banner, username), getString(R.string.adaptive_pairing_dashboard_banner_button), InAppNotificationView.Style.CONFIRMATION, true, onActionClickedListener = View.OnClickListener { presenter.onAdaptivePairingActionClicked() })
    }

    override fun showPairingFinishSetupBanner(username: String) {
        updateBanner(getString(R.string.adaptive_pairing_dashboard_finish_setup_banner, username), getString(R.string.adaptive_pairing_dashboard_banner_button), InAppNotificationView.Style.CONFIRMATION, true, onActionClickedListener = View.OnClickListener { presenter.onAdaptivePairingActionClicked() })
    }

    override fun showConfirmBanner(message: String, closeBtnText: String, onCloseClickedListener: View.OnClickListener,
                                   actionBtnText: String, onActionClickedListener: View.OnClickListener) {
        // The caller supplies both listeners, and they replace the presenter defaults.
        updateBanner(message, actionBtnText, InAppNotificationView.Style.CONFIRMATION, true, closeBtnText = closeBtnText, onActionClickedListener = onActionClickedListener,
                onCloseClickedListener = onCloseClickedListener)
    }

    override fun setNewUserId(newUserId: String) = presenter.setNewUserId(newUserId)

    /**
     * The view that was not built stays null, so the safe call does nothing for it. Before
     * createView this whole method does nothing.
     */
    override fun hideBanner() {
        if (ClientFlags.get().experimentalBannerEnabled) {
            experimentalBannerView?.visibility = View.GONE
        } else {
            oldBannerView?.visibility = View.GONE
        }
    }

    override fun onDialogResult(requestCode: Int) {
        when (requestCode) {
            // 3 is the request code of the E911 dismiss dialog
            3 -> presenter.onE911ActionClicked()
        }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val bannerView: View

        // Only the view that matches the flag at this moment is built. Every later call checks the
        // flag again, so they all rely on it not changing for the life of this view.
        if (ClientFlags.get().experimentalBannerEnabled) {
            experimentalBannerView = Banner(parent.context)
            bannerView = experimentalBannerView!!
        } else {
            oldBannerView = InAppNotificationView(parent.context, null, 0, ClientFlags.get().inAppNotificationColorsFlavor)
            bannerView = oldBannerView!!
        }

        // A new view starts hidden, so nothing is shown before the presenter chooses a banner.
        hideBanner()

        return bannerView
    }

    override fun createPresenterInstance(): DashboardBannerContract.Presenter {
        // A missing user id becomes an empty string, a missing source DASHBOARD (as the presenter
        // reads an unknown one).
        val userId = args.getString("stallone.USER_ID", "")
        return DaggerDashboardBannerContract_Injector.builder()
                .sdkProvisions(SdkProvisions.get())
                .subtitle(userId)
                .title(args.getStringOrNull("TAMPER_SOURCE_EXTRA") ?: BaseAnalytics.SOURCE.DASHBOARD.name)
                .bannerMode(bannerMode)
                .build().createPresenter()
    }

    /**
     * requestCode is not used.
     */
    override fun openTamperAction(user: User, requestCode: Int) {
        navigate(TamperAction(user))
    }

    override fun openTamperDeviceList(folderId: String) {
        // The source is always USER_DASHBOARD, whatever TAMPER_SOURCE_EXTRA holds.
        navigate(TamperDeviceListAction(Source.USER_DASHBOARD.sourceValue, folderId))
    }

    /**
     * Updates the banner content and configuration
     */
    private fun updateBanner(
            message: String,
            actionBtnText: String?,
            bannerStyle: InAppNotificationView.Style,
            isDismissible: Boolean,
            @AttrRes iconRes: Int? = null,
            closeBtnText: String? = null,
            onActionClickedListener: View.OnClickListener = View.OnClickListener { presenter.onActionClicked() },
            onCloseClickedListener: View.OnClickListener = View.OnClickListener { presenter.onCloseClicked() }
    ) {
        // The close button needs both a dismissible banner and a mode that allows dismissal, so a
        // dismissible banner still shows no close button when the mode disables it.
        val hasClose = isDismissible && bannerMode.enableDismissButton

        if (ClientFlags.get().experimentalBannerEnabled) {
            experimentalBannerView?.run {
                setText(message)
                if (actionBtnText.isNullOrEmpty()) {
                    setActionButton(null, null)
                } else {
                    setActionButton(actionBtnText, onActionClickedListener)
                }

                if (hasClose) {
                    // With no close text given, the dismiss_prompt string is used. The other
                    // view's path passes closeBtnText through as it is, possibly null.
                    val text = if (closeBtnText.isNullOrEmpty()) getString(R.string.dismiss_prompt) else closeBtnText
                    setDismissButton(text, onCloseClickedListener)
                } else {
                    setDismissButton(null, null)
                }

                val ctx = context
                // WARNING and ERROR always use the fixed warning icon and ignore iconRes. Any
                // other style leaves the type and icon from the previous banner in place.
                when (bannerStyle) {
                    InAppNotificationView.Style.WARNING,
                    InAppNotificationView.Style.ERROR -> {
                        setBannerType(Banner.BannerType.URGENT)
                        setIconDrawable(ctx.getAttrDrawable(R.attr.bannerWarningIcon))
                    }
                    InAppNotificationView.Style.INFORMATION,
                    InAppNotificationView.Style.CONFIRMATION -> {
                        setBannerType(Banner.BannerType.DEFAULT)
                        // iconRes is an attribute, resolved to a drawable through the context's
                        // theme.
                        if (iconRes != null) {
                            setIconDrawable(ctx.getAttrDrawable(iconRes))
                        } else {
                            setIconDrawable(null)
                        }
                    }
                    else -> Unit
                }

                setShadow(ClientFlags.get().bannerShadowEnabled)
            }
        } else {
            oldBannerView?.run {
                setMessage(message)
                setAction(actionBtnText)
                setCloseButtonVisible(hasClose)
                setCloseButtonText(closeBtnText)
                setStyle(bannerStyle)
                // Listeners are attached only when the matching button is shown.
                if (!actionBtnText.isNullOrEmpty()) {
                    setOnActionClickListener(onActionClickedListener)
                }
                if (hasClose) {
                    setOnCloseClickListener(onCloseClickedListener)
                }
                setShadow(ClientFlags.get().bannerShadowEnabled)
            }
        }
    }
}
