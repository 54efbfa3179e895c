package com.fenlazo.cni.contentfiltering.screens.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bluelinelabs.conductor.Controller
import org.json.JSONObject

/**
 * The feedback survey: the survey page at [SURVEY_URL], with the answers already known (device,
 * version, the screen it was opened from ...) passed as its query parameters. The callers hand the
 * values in URL-encoded.
 */
class AppControlsSurveyMonkeyView(args: Bundle) : Controller(args) {

    constructor(surveyUrl: String?, params: JSONObject?) : this(Bundle().apply {
        putString(SURVEY_URL, surveyUrl)
        putString(SURVEY_PARAMS, params?.toString())
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
            WebView(container.context).apply { surveyPageUrl()?.let { loadUrl(it) } }

    /** The survey URL with the parameters appended, or null when there is no survey to show. */
    fun surveyPageUrl(): String? {
        val url = args.getString(SURVEY_URL) ?: return null
        val params = args.getString(SURVEY_PARAMS)?.let { JSONObject(it) } ?: return url
        val query = params.keys().asSequence().joinToString("&") { "$it=${params.get(it)}" }
        return when {
            query.isEmpty() -> url
            url.contains('?') -> "$url&$query"
            else -> "$url?$query"
        }
    }

    companion object {
        private const val SURVEY_URL = "SURVEY_URL"
        private const val SURVEY_PARAMS = "SURVEY_PARAMS"
    }
}
