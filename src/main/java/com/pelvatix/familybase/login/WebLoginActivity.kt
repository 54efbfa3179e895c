package com.pelvatix.familybase.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.Token
import com.pelvatix.familybase.core.data.response.TokensResponse
import com.pelvatix.familybase.core.utils.RefreshTokenClass
import com.pelvatix.familybase.dashboard.DashboardActivity
import com.pelvatix.familybase.dashboard.network.ApiService
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModel
import com.pelvatix.familybase.dashboard.viewModel.DashboardViewModelFactory
import com.pelvatix.familybase.login.databinding.WebLoginActivityBinding
import com.pelvatix.familybase.login.viewmodel.LoginViewModel
import com.pelvatix.familybase.login.viewmodel.LoginViewModelFactory
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * OAuth sign-in (authorization code with PKCE): shows the sign-in page in a WebView; when the page
 * redirects to REDIRECT_URI with a code, the code and the verifier are exchanged for tokens, which
 * are stored before the dashboard opens. A refused sign-in shows the app's message.
 */
class WebLoginActivity : BaseActivity() {

    lateinit var binding: WebLoginActivityBinding
    private lateinit var viewModel: LoginViewModel
    private lateinit var codeVerifier: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebLoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val api = LoginFlowAPI.APIObject.getAPI((application as BaseApplication).retrofit)
        viewModel = ViewModelProvider(this, LoginViewModelFactory(api)).get(LoginViewModel::class.java)
        viewModel.tokensResponse.observe(this) { onTokens(it) }
        binding.ivRightArrow.setOnClickListener { finish() }

        codeVerifier = randomUrlSafe(32)
        binding.webViewLogin.settings.javaScriptEnabled = true
        binding.webViewLogin.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onRedirect(request.url)

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                onRedirect(Uri.parse(url))
        }
        binding.webViewLogin.loadUrl(authorizeUrl())
    }

    private fun authorizeUrl(): String {
        val challenge = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        val signInHost = System.getProperty("familybase.auth.url") ?: BuildConfig.OAUTH_WEB_URL
        return Uri.parse(signInHost + "oauth2/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", BuildConfig.OAUTH_CLIENT_ID)
            .appendQueryParameter("redirect_uri", BuildConfig.REDIRECT_URI)
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("scope", "openid")
            .build().toString()
    }

    /** Takes over the redirect to the app; every other page stays in the WebView. */
    private fun onRedirect(url: Uri): Boolean {
        if (!url.toString().startsWith(BuildConfig.REDIRECT_URI)) return false
        val code = url.getQueryParameter("code")
        if (code.isNullOrEmpty()) {
            showError()
        } else {
            binding.progressBarLayout.visibility = View.VISIBLE
            viewModel.getAppLoginTokens(code, codeVerifier)
        }
        return true
    }

    private fun onTokens(response: Resource<com.pelvatix.familybase.login.model.TokensResponse>) {
        binding.progressBarLayout.visibility = View.GONE
        val tokens = response.data?.tokens
        if (response !is Resource.Success || tokens.isNullOrEmpty()) {
            showError()
            return
        }
        val stored = TokensResponse(tokens.map {
            Token(it.id_token, it.access_token, it.refresh_token, it.expires_in, null, it.token_type, it.frisco_token_type)
        })
        RefreshTokenClass.storeOnlineAppTokens(stored, application as BaseApplication)
        sharedPreferenceHelper.putString("refresh_token", tokens[0].refresh_token)
        // The dashboard opens on the account page, which shows the plan (PRODUCT_NAME): it is read
        // from the family feed first.
        val feed = ViewModelProvider(this, DashboardViewModelFactory(
            sharedPreferenceHelper.getString("id_token") ?: "", ApiService.create(retrofit)
        ))[DashboardViewModel::class.java]
        feed.dashboardFeed.observe(this) { result ->
            if (result is Resource.Success) {
                sharedPreferenceHelper.putString("PRODUCT_NAME", result.data?.profiles?.firstOrNull { it.requestedProfile }?.productName)
            }
            // The dashboard starts a new task: the sign-in screens (Welcome, this one) end, so Back does not show them.
            startActivity(Intent(this, DashboardActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
        feed.fetchDashboardFeed(null)
    }

    private fun showError() {
        binding.webViewLogin.visibility = View.GONE
        binding.noConnectionTv.text = getString(R.string.fb_sign_in_failed)
        binding.noConnectionTv.visibility = View.VISIBLE
    }

    private fun randomUrlSafe(bytes: Int): String {
        val buffer = ByteArray(bytes)
        SecureRandom().nextBytes(buffer)
        return Base64.encodeToString(buffer, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
