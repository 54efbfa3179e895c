package com.fenlazo.ring.commons.base.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * A web page (terms, privacy policy, help) shown inside the app under a title.
 */
class WebDocumentView(args: Bundle) : BaseToolbarController<ConductorContract.View, WebDocumentView.Presenter>(args) {

    constructor(url: String?, title: String?) : this(Bundle().apply {
        putString(KEY_URL, url)
        putString(KEY_TITLE, title)
    })

    val url: String? = args.getString(KEY_URL)
    private val title: String? = args.getString(KEY_TITLE)

    /** The screen only loads its page. */
    class Presenter : BasePresenter<ConductorContract.View>()

    override fun createPresenterInstance() = Presenter()

    override fun getTitle(): String? = title

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            WebView(inflater.context).apply {
                // Links open in this view, not in a browser.
                webViewClient = WebViewClient()
                url?.let { loadUrl(it) }
            }

    companion object {
        private const val KEY_URL = "web_document_url"
        private const val KEY_TITLE = "web_document_title"
    }
}
