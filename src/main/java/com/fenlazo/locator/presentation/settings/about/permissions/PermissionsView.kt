/*
 * Builds the permissions screen: a title, a layout inflated without attaching to the container,
 * and a description text in which the privacy policy and FAQ phrases become clickable links. The
 * presenter comes from a Dagger injector built as part of constructing the controller. Each link
 * opens an in-app web page through a settings web view action that carries a URL and a title read
 * from string resources. If resources are unavailable, an error is logged and a generic toast is
 * shown instead.
 */
package com.fenlazo.locator.presentation.settings.about.permissions

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.settings.navigation.SettingsWebViewAction
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags

class PermissionsView : BaseToolbarController<PermissionsContract.View, PermissionsContract.Presenter>(), PermissionsContract.View {

    /**
     * Built and used to inject this controller during construction; createPresenterInstance reads
     * it to obtain the presenter.
     */
    val injector: PermissionsContract.Injector = DaggerPermissionsContract_Injector.builder()
            .setSdkProvisions(SdkProvisions.get())
            .build().apply { injectMembers(this@PermissionsView) }

    override fun getTitle(): String? = getString(R.string.settings_permissions)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.view_permissions, container, false)

    override fun createPresenterInstance(): PermissionsContract.Presenter = injector.createPresenter()

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // Description text with clickable links to the privacy policy and the FAQs
        val descriptionTextView: TextView = view.findViewById(R.id.child_permissions_description)
        val descriptionText: SpannableString = SpannableString(getString(R.string.child_permissions_description))

        // Set links
        activity?.let { activity ->
            // Carrier specific colors
            val linkColor: Int = if (ClientFlags.get().isRedesignEnabled) WhereUtil.getColorFromAttr(activity, R.attr.colorAccent) else activity.resources.getColor(R.color.carrier_color)

            WhereUtil.makeClickableLink(descriptionText, activity, getString(R.string.settings_privacy_policy), linkColor, true) { navigateToPrivacyPolicy() }
            WhereUtil.makeClickableLink(descriptionText, activity, getString(R.string.faqs), linkColor, true) { navigateToFaqs() }
        }

        descriptionTextView.text = descriptionText
        // Without LinkMovementMethod the clickable spans would be drawn but would not respond to
        // taps.
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    // region FAQs Methods
    private fun navigateToFaqs() {
        Log.d("Navigate to FAQs")
        // If resources is null, either missing string stops navigation after showing the error.
        val faqTitle: String = resources?.getString(R.string.faqs) ?: run {
            showNavigationError("FAQ")
            return
        }
        val faqLink: String = resources?.getString(R.string.faq_link) ?: run {
            showNavigationError("FAQ")
            return
        }

        navigateToWebPage(faqLink, faqTitle)
    }

    // endregion

    // region Privacy Policy Methods
    private fun navigateToPrivacyPolicy() {
        Log.d("Navigate to Privacy Policy")
        val privacyPolicyLink = resources?.run { getString(R.string.privacy_policy_url) } ?: run {
            showNavigationError("Privacy Policy")
            return
        }

        val privacyPolicyText = resources?.run { getString(R.string.settings_privacy_policy) } ?: kotlin.run {
            showNavigationError("Privacy Policy")
            return
        }

        navigateToWebPage(privacyPolicyLink, privacyPolicyText)
    }

    fun navigateToWebPage(uri: String, title: String) {
        Log.d("Navigating to $title: $uri")
        navigateTo(SettingsWebViewAction(uri, title))
    }

    /**
     * className only labels the log message; the user sees the same generic error text for both
     * links.
     */
    fun showNavigationError(className: String) {
        Log.e("Unable to get resources to navigate to web page: $className")
        showToast(getString(R.string.generic_exception_message))
    }
}
