/*
 * Shows the kids plan subscription screen and opens a URL from string resources in an external
 * activity. The ClientFlags flag showExperimentalKidsPlanSubscription picks both the layout in
 * createView and how onViewCreated fills the body text, so the two reads must agree. On the
 * non-experimental path a substring of the body becomes clickable, and a tap goes to the
 * presenter, which calls back openSubscriptionPage. The presenter comes from a newly built Dagger
 * component fed by SdkProvisions.
 */
package com.fenlazo.locator.presentation.settings.account.kidsplan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ColorClickableSpan

class KidsPlanSubscriptionView : BaseToolbarController<KidsPlanSubscriptionContract.View,
        KidsPlanSubscriptionContract.Presenter>(), KidsPlanSubscriptionContract.View {

    /**
     * Assigned in onViewCreated; being lateinit, reading it before then throws.
     */
    lateinit var bodyText: TextView

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = if (ClientFlags.get().showExperimentalKidsPlanSubscription) {
            inflater.inflate(R.layout.kids_plan_subscription_view_experimental, container, false)
        } else {
            inflater.inflate(R.layout.kids_plan_subscription_view, container, false)
        }
        return view
    }

    override fun createPresenterInstance(): KidsPlanSubscriptionContract.Presenter {
        return DaggerKidsPlanSubscriptionContract_Injector.builder()
                .sdkProvisions(SdkProvisions.get())
                .build()
                .getPresenter()
    }

    override fun getTitle(): String = getString(R.string.subscription)

    override fun openSubscriptionPage() {
        // ACTION_VIEW hands the parsed URL to whatever activity handles that kind of link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.kids_plan_subscription_url))))
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        bodyText = view.findViewById(R.id.body_text)
        if (ClientFlags.get().showExperimentalKidsPlanSubscription) {
            bodyText.setText(R.string.kids_plan_subscription_body)
        } else {
            val spannable = SpannableString(getString(R.string.kids_plan_subscription_body))
            applyMyVerizonLinksToText(spannable)
            // LinkMovementMethod is what lets taps reach the clickable span; without it the text
            // would show the span's styling but ignore taps.
            bodyText.movementMethod = LinkMovementMethod.getInstance()
            bodyText.text = spannable
        }
    }

    private fun applyMyVerizonLinksToText(spannable: SpannableString) {
        val myVerizonText = getString(R.string.kids_plan_myverizon_text)
        applyStringSpan(spannable, myVerizonText) {
            presenter.onSubscribeClicked()
        }
    }

    // Makes the first occurrence of text in spannable clickable
    private fun applyStringSpan(spannable: SpannableString, text: String, onClick: () -> Unit) {
        // When the text is absent, indexOf returns -1 and the body stays plain without error.
        // Example: body "Go to X now" with text "X" gives start 6 and end 7, the end being
        // exclusive.
        val start = spannable.toString().indexOf(text)
        if (start != -1) {
            val end = text.length + start
            val span = ColorClickableSpan(requireActivity(), R.color.ui_black) { onClick() }
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
