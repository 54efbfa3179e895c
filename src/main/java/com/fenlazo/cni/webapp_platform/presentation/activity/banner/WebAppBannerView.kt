/*
 * Shows a banner, hidden at first, for a user whose location is off, and passes its button taps to
 * a presenter. The constructor builds a Dagger injector from the user id in the argument bundle,
 * and the presenter comes from that injector. createView picks one of two banner widgets by a
 * client flag. The presenter then drives showing and hiding the banner, sending texts, navigation
 * and a confirmation dialog whose answer returns through onDialogResult.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.design.android.ui.banner.InAppActionBannerView
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.webapp_activity_platform.R
import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityTamperAction
import com.fenlazo.cni.webapp_platform.navigation.WebAppActivityTamperFolderAction
import com.fenlazo.ring.common.locator.util.SMSUtil
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.ui.InAppNotificationView
import com.fenlazo.ring.common.locator.util.BundleBuilder

class WebAppBannerView : BaseViewController<WebAppBannerContract.View, WebAppBannerContract.Presenter>, WebAppBannerContract.View {
    /**
     * Built once in the constructor; createPresenterInstance takes the presenter from it.
     */
    val injector: WebAppBannerContract.Injector
    /**
     * Only one of these two lateinit widgets is assigned, chosen by useExperimentalBanner in
     * createView. Every later method checks that flag again, so it must keep the same value for
     * the life of the view, or the unassigned field is read and throws.
     */
    lateinit var banner: InAppNotificationView
    lateinit var experimentalBanner: InAppActionBannerView

    /**
     * Stores the user id under the same key that the bundle constructor reads back, so both
     * constructors end in the same setup.
     */
    constructor(userId: String) : this(BundleBuilder()
            .putString("stallone.USER_ID", userId)
            .build())

    constructor(args: Bundle) : super(args) {
        val userId = WhereUtil.getString(args, "stallone.USER_ID")

        val component: WebAppComponent = WebAppComponent.get()
        injector = DaggerWebAppBannerContract_Injector.builder()
                .component(component)
                .module(WebAppBannerContract.Module(userId))
                .build()

        injector.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Both branches send the primary or action tap to onSendTextClicked and the other button
        // to onFixClicked, then hide the widget before returning it.
        if (ClientFlags.get().useExperimentalBanner) {
            experimentalBanner = InAppActionBannerView(container.context).apply {
                setIconResource(R.drawable.ic_banner_critical)
                setPrimaryButtonAction(View.OnClickListener { this@WebAppBannerView.presenter.onSendTextClicked() })
                setSecondaryButtonAction(View.OnClickListener { this@WebAppBannerView.presenter.onFixClicked() })
            }

            // Stays hidden until a tamper state is reported
            hideBanner()
            return experimentalBanner
        } else {
            banner = InAppNotificationView(container.context, null, 0, false).apply {
                setOnActionClickListener(View.OnClickListener { this@WebAppBannerView.presenter.onSendTextClicked() })
                setOnCloseClickListener(View.OnClickListener { this@WebAppBannerView.presenter.onFixClicked() })
            }

            hideBanner()
            return banner
        }
    }

    override fun sendSmsText(userName: String, mdn: String) {
        // Sends the fixed alert text from resources to the given number.
        SMSUtil.sendSms(requireActivity(), mdn, getString(R.string.locations_tamper_alert_text))
    }

    override fun showNoTextError() {
        makeDialog()
                .setMessage(R.string.text_was_send)
                .setPositiveButton(R.string.literal_ok)
                .setCancelable(true)
                .show()
    }

    override fun showFixAction(user: User) {
        navigate(WebAppActivityTamperAction(user.id, user.displayName))
    }

    override fun showLocationOff(user: User) {
        // Text and buttons are always updated, but the banner only becomes visible when
        // showTamperBanner is also on. Otherwise it keeps its current visibility, which is GONE
        // after createView.
        if (ClientFlags.get().useExperimentalBanner) {
            experimentalBanner.apply {
                text = getFormattedString(R.string.webapp_tamper_banner, user.displayName)

                setSecondaryButton("", null)
                setPrimaryButton(getString(R.string.tamper_alert_fix_button), View.OnClickListener { this@WebAppBannerView.presenter.onSendTextClicked() })
                if (ClientFlags.get().showTamperBanner) {
                    visibility = View.VISIBLE
                }
            }
        } else {
            banner.apply {
                message = getFormattedString(R.string.webapp_tamper_banner, user.displayName)
                action = getString(R.string.tamper_alert_fix_button)

                // Uses the warning style and hides the close button, so only the action button
                // shows on this banner.
                applyStyle(InAppNotificationView.Style.WARNING)
                isCloseButtonVisible = false

                if (ClientFlags.get().showTamperBanner) {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    override fun showDashboard(folderId: String) {
        navigate(WebAppActivityTamperFolderAction(folderId))
    }

    override fun hideBanner() {
        // Uses the same flag as createView, so it hides the widget that was actually built.
        if (ClientFlags.get().useExperimentalBanner) {
            experimentalBanner.visibility = View.GONE
        } else {
            banner.visibility = View.GONE
        }
    }

    override fun onDialogResult(requestCode: Int) {
        super.onDialogResult(requestCode)
        // Only the dialog from showFixDialog carries this code. The presenter is told first, then
        // the banner is hidden.
        if (requestCode == DISMISS_DIALOG) {
            presenter.onDismissConfirmed()
            hideBanner()
        }
    }

    override fun createPresenterInstance(): WebAppBannerContract.Presenter = injector.getPresenter()

    override fun showFixDialog(username: String) {
        val name = getString(R.string.child_app_name)
        val body =
            if (ClientFlags.get().dismissTamperBodyWithName) {
                getFormattedString(R.string.cf_dismiss_tamper_body, username, name)
            } else {
                getFormattedString(R.string.cf_dismiss_tamper_body, name)
            }
        makeDialog()
                .setTitle(getString(R.string.cf_dismiss_tamper_title))
                .setMessage(body)
                .setPositiveButton(R.string.cf_dismiss_tamper_positive_button)
                .setNegativeButton(R.string.cf_dismiss_tamper_negative_button)
                .setRequestCode(DISMISS_DIALOG)
                .show()
    }

    companion object {
        // Request code of the dismiss confirmation dialog
        private const val DISMISS_DIALOG = 1
    }
}
