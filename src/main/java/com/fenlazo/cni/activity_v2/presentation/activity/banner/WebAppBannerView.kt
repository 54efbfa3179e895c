/*
 * Shows a warning banner about tampering for one user, with a presenter that decides when to show,
 * hide or act on it. The user ID travels in the args bundle, and the Dagger injector reads it back
 * to build the presenter's module. createView builds the banner hidden. The presenter then calls
 * showBanner or showUpgradeBanner, which fill in the text and reveal the banner only when the
 * VPN-detection client flag is on. Banner clicks go back to the presenter, and a state change of 1
 * confirms the dismissal and hides the banner.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.activity_v2.R
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component
import com.fenlazo.ring.common.locator.util.SMSUtil
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.ui.InAppNotificationView
import com.fenlazo.ring.navigator.actions.WebAppActivityV2TamperAction
import com.fenlazo.ring.common.locator.util.BundleBuilder

class WebAppBannerView(args: Bundle) :
        BaseViewController<WebAppBannerContract.View, WebAppBannerContract.Presenter>(args),
        WebAppBannerContract.View {

    /**
     * Puts the user ID under the same key the injector reads, so both constructors reach the same
     * setup.
     */
    constructor(userId : String) : this(BundleBuilder().putString("stallone.USER_ID", userId).build())

    /**
     * Declared before the init block, because Kotlin runs initializers in order; injecting before
     * this property is set would fail.
     */
    private val injector = DaggerWebAppBannerContract_Injector.builder()
            .setComponent(WebAppActivityV2Component.get())
            .setModule(WebAppBannerContract.Module(WhereUtil.getRequiredString(args, "stallone.USER_ID")))
            .build()

    lateinit var banner: InAppNotificationView

    init {
        injector.inject(this)
    }

    /**
     * Sets banner inside apply before calling hideBanner, which reads it. The view starts GONE, so
     * nothing shows until the presenter asks.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            InAppNotificationView(container.context, null, 0, false).apply {
                this.setOnActionClickListener { presenter.onFixClicked() }
                this.setOnCloseClickListener { presenter.onInviteClicked() }
                banner = this
                hideBanner()
            }

    /**
     * The message depends on isMobileLocator. If the client flag is off, visibility is not
     * touched, so a banner hidden by createView stays hidden.
     */
    override fun showBanner(user: User, isMobileLocator: Boolean) {
        banner.message = if (isMobileLocator) {
            getFormattedString(R.string.webapp_v2_notif_tamper_banner, user.displayName)
        } else {
            getFormattedString(R.string.webapp_v2_notif_tamper_basic_account_banner, user.displayName)
        }
        banner.action = getString(R.string.tamper_alert_fix_button)
        banner.setStyle(InAppNotificationView.Style.WARNING)
        banner.isCloseButtonVisible = false
        //If we don't have CF ENABLED yet we never show the banner
        if (ClientFlags.instance.get().isWebappVPNDetectionEnable) {
            banner.visibility = View.VISIBLE
        }
    }

    /**
     * With the mobile-locator flag on, the body is formatted with the username and the app name;
     * otherwise it gets only the app name. The dialog uses request code 1.
     */
    override fun showDialog(username: String) {
        getString(R.string.child_app_name).apply {
            var body = if (ClientFlags.instance.get().isMobileLocator) {
                getFormattedString(R.string.cf_dismiss_tamper_body, username, this)
            } else {
                getFormattedString(R.string.cf_dismiss_tamper_body, this)
            }
            dialogBuilder()
                    .setTitle(getString(R.string.cf_dismiss_tamper_title))
                    .setMessage(body)
                    .setPositiveButton(R.string.cf_dismiss_tamper_positive_button)
                    .setNegativeButton(R.string.cf_dismiss_tamper_negative_button)
                    .setRequestCode(1)
                    .show()
        }
    }

    override fun showUpgradeBanner(user: User) {
        banner.message = getFormattedString(R.string.webapp_v2_vpn_tamper_banner, user.displayName)
        banner.action = getString(R.string.tamper_alert_fix_button)
        banner.setStyle(InAppNotificationView.Style.WARNING)
        banner.isCloseButtonVisible = false
        //If we don't have CF ENABLED yet we never show the banner
        if (ClientFlags.instance.get().isWebappVPNDetectionEnable) {
            banner.visibility = View.VISIBLE
        }
    }

    override fun hideBanner() {
        banner.visibility = View.GONE
    }

    override fun showNoPhoneError() {
        dialogBuilder()
                .setMessage(R.string.text_was_send)
                .setPositiveButton(R.string.literal_ok)
                .show()
    }

    /**
     * Sends the fixed tamper-alert text to mdn from the hosting activity.
     */
    override fun sendSms(userName: String, mdn: String) {
        getString(R.string.locations_tamper_alert_text).apply {
            SMSUtil.sendSms(requireActivity(), mdn, this)
        }
    }

    /**
     * Opens the tamper screen for this user, passing its ID and display name.
     */
    override fun showFixAction(user: User) {
        navigate(WebAppActivityV2TamperAction(user.id, user.displayName));
    }

    /**
     * Calls super first, then, for state 1, tells the presenter the dismissal is confirmed before
     * hiding the banner locally.
     */
    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        if (state == 1) {
            presenter.onDismissConfirmed()
            hideBanner()
        }
    }

    /**
     * Comes from the same injector, so the presenter shares the module's user ID.
     */
    override fun createPresenterInstance() : WebAppBannerContract.Presenter = injector.presenter()
}
