/*
 * Checks the sign-in tokens against a stub server: a parent's expired offline token is refreshed
 * and stored again, the refresh goes to the user token path, and a child device signs in with a
 * one-time code and a PIN. Before each test, setUp installs the fake key store, starts the stub
 * server and reads the application; tearDown stops the server afterwards. The child test drives a
 * view model that posts its results to LiveData, so await idles the main looper and polls until a
 * value appears.
 */
package com.pelvatix.familybase

import android.os.Looper
import com.pelvatix.familybase.companion.pairing.network.AuthService
import com.pelvatix.familybase.companion.pairing.viewmodel.ChildDeviceAuthViewModel
import com.pelvatix.familybase.core.BaseApplication
import com.pelvatix.familybase.core.com.verizon.familybase.core.data.response.OTPResponse
import com.pelvatix.familybase.core.data.Resource
import com.pelvatix.familybase.core.data.response.TokensResponse
import com.pelvatix.familybase.login.WebLoginActivity
import com.pelvatix.familybase.stub.FamilyBaseApiStub
import com.pelvatix.familybase.utils.RefreshTokenHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = VerizonSmartApplication::class)
class TokenAndDeviceAuthTest {
    private lateinit var server: FamilyBaseApiStub
    private lateinit var app: BaseApplication

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server = SignInTestSupport.startServer()
        app = RuntimeEnvironment.getApplication() as BaseApplication
    }

    @After
    fun tearDown() = SignInTestSupport.stopServer(server)

    @Test
    fun expiredOfflineTokenIsRefreshedWithTheStoredRefreshToken() {
        val activity = Robolectric.buildActivity(WebLoginActivity::class.java).setup().get()
        SignInTestSupport.signIn(activity, "parent@example.com", "secret")
        // Kept so the test can show that the refresh replaced the token from sign-in.
        val first = app.sharedPreferenceHelper.getString("offline_token")
        // An expiry of 0 lies in the past, and the check below reads the stored expiry in epoch
        // seconds, so the stored token counts as expired.
        app.sharedPreferenceHelper.putInt("offline_token_expires_at", 0)

        // Records which callback ran: the new token on success, or "unavailable" from the failure
        // callback. Null would mean neither ran.
        var handed: String? = null
        runBlocking {
            RefreshTokenHandler.onOfflineTokenAvailable(app, { handed = it }, { handed = "unavailable" })
        }
        assertNotEquals(first, handed)
        assertEquals(handed, app.sharedPreferenceHelper.getString("offline_token"))
        assertTrue(app.sharedPreferenceHelper.getInt("offline_token_expires_at") > System.currentTimeMillis() / 1000)
    }

    @Test
    fun parentOfflineTokenIsRefreshedAtTheUserEndpoint() {
        SignInTestSupport.signIn(Robolectric.buildActivity(WebLoginActivity::class.java).setup().get(), "parent@example.com", "secret")
        app.sharedPreferenceHelper.putInt("offline_token_expires_at", 0)
        runBlocking { RefreshTokenHandler.onOfflineTokenAvailable(app, {}, {}) }
        // Only the request path and grant type are checked. The callbacks are empty because the
        // result is not examined here.
        assertTrue(server.requests().any { it.contains("/v1/user/auth/token?grant_type=refresh_token") })
    }

    @Test
    fun childDeviceSignsInWithOneTimeCodeAndPin() {
        val viewModel = ChildDeviceAuthViewModel()
        // The service is set by hand to one built from the application's Retrofit instance.
        viewModel.service = app.retrofit.create(AuthService::class.java)

        viewModel.requestOTPToken("5551234567", "parent@example.com")
        val otp = await { viewModel.otpLiveData.value } as Resource<*>
        assertEquals("5551234567", (otp.data as OTPResponse).mdn)

        // The code is the first one the stub recorded as sent, so no real delivery is needed.
        viewModel.getChildAuthToken(server.sentOneTimeCodes()[0], "parent@example.com", "2468")
        val tokens = await { viewModel.tokenLiveData.value } as Resource<*>
        assertTrue(tokens is Resource.Success)
        assertEquals(1, (tokens.data as TokensResponse).tokens!!.size)
    }

    /**
     * Polls up to 100 times, 50 ms apart, which is about 5 seconds plus looper time. Each round
     * idles the main looper so that posted LiveData updates land. It returns the first non-null
     * read and otherwise fails with "no result".
     */
    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no result")
    }
}
