/*
 * Controller screen that displays a block of HTML, either in a WebView with a stylesheet link
 * inserted or as styled text in a TextView, chosen by a boolean resource. The HTML and onboarding
 * flag are stored in the Bundle, and the secondary constructor builds that Bundle with the same
 * keys. The presenter is built from those fields and calls showHtml when the view shows. Lookups
 * in onViewCreated must therefore run first. The toolbar title and up icon follow the close-button
 * client flags.
 */
package com.fenlazo.cni.contentfiltering.screens.webview

import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.fenlazo.android_location.buildBundle
import com.fenlazo.android_location.getResourceIdFromAttr
import com.fenlazo.android_location.requireString
import com.fenlazo.android_location.visibleOrGone
import com.fenlazo.locator.R
import com.fenlazo.ring.common.util.HtmlCompat
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags

class AppControlsWebView(bundle: Bundle) : BaseToolbarController<AppControlsWebContract.View,
        AppControlsWebContract.Presenter>(bundle), AppControlsWebContract.View {
    /**
     * Set in onViewCreated; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var webView: WebView
    lateinit private var textLayout: android.view.View
    lateinit private var textView: TextView
    private val isOnboarding: Boolean = bundle.getBoolean("IS_ONBOARDING")
    private val html: String = bundle.requireString("HTML")

    /**
     * These keys must match the ones read by the property initializers above; for a missing key,
     * getBoolean yields false.
     */
    constructor(html: String, isOnboarding: Boolean) : this(buildBundle {
        putString("HTML", html)
        putBoolean("IS_ONBOARDING", isOnboarding)
    })


    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        return inflater.inflate(R.layout.cf_webview, container, false)
    }

    override fun showHtml(html: String, isOnboarding: Boolean) {
        val useCss = requireResources().getBoolean(R.bool.content_filtering_use_css)
        // The flag is passed inverted to the two views, so they are toggled opposite to each
        // other.
        webView.visibleOrGone(useCss)
        textLayout.visibleOrGone(!useCss)
        if(useCss) {
            val cssFileUrl = requireResources().getString(R.string.content_filtering_css_file)
            // For example, "<head></head><body>" becomes "<head></head><link .../><body>"; if no
            // "><body" appears literally, nothing is inserted.
            val cssLinkTag =
                    """<link rel="stylesheet" type="text/css" href="$cssFileUrl"/>"""
            // Insert the stylesheet link right before the body tag
            val enhancedHtml = html.replace("><body", ">" + cssLinkTag + "<body")
            // With this base URL, a relative stylesheet path resolves against the app's asset
            // folder.
            webView.loadDataWithBaseURL("file:///android_asset/", enhancedHtml, "text/html", "UTF-8", null)

            val webSettings = webView.settings
            webSettings.javaScriptEnabled = false
        } else {
            // The cast throws ClassCastException if the parsed result is not a Spannable.
            val spannable = HtmlCompat.fromHtml(html) as Spannable
            // Resolves the theme's textColorPrimary attribute to a color resource id, then to a
            // color.
            val color = ContextCompat.getColor(requireContext(), getResourceIdFromAttr(requireContext(), android.R.attr.textColorPrimary))
            // Each StyleSpan range gets a ForegroundColorSpan with the same start, end and flags.
            // In "<b>Hi</b> there", only "Hi" is recolored.
            spannable.getSpans(0, spannable.length,StyleSpan::class.java).forEach{
                spannable.setSpan(ForegroundColorSpan(color),spannable.getSpanStart(it),spannable.getSpanEnd(it),spannable.getSpanFlags(it))
            }
            textView.setText(spannable)
        }
    }

    override fun getTitle(): String? {
        // No title is shown when close-button navigation is on.
        return if (ClientFlags.Companion.get().closeButtonNavigation) null else getString(R.string.content_filters)
    }

    override fun getActionBarUpIcon(): Int {
        return when {
            // Close-button navigation picks the light or regular close icon; otherwise the base
            // controller's icon is used.
            ClientFlags.Companion.get().closeButtonNavigation -> when {
                ClientFlags.Companion.get().useLightCloseIcon -> R.drawable.ic_close_light
                else -> R.drawable.ic_close
            }
            else -> super.getActionBarUpIcon()
        }
    }

    override fun createPresenterInstance(): AppControlsWebContract.Presenter {
        // The presenter takes the values read from the Bundle, so they survive recreation of the
        // controller.
        return AppControlsWebPresenter(html, isOnboarding)
    }

    override fun onViewCreated(view: android.view.View, savedViewState: Bundle?) {
        // The ids come from the cf_webview layout inflated in createView.
        super.onViewCreated(view, savedViewState)
        webView = view.findViewById(R.id.more_info_webview)
        textLayout = view.findViewById(R.id.more_info_text_layout)
        textView = view.findViewById(R.id.more_info_text)
    }
}
