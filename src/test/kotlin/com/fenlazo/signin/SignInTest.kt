/*
 * Builds the sign-in data provider from its three Dagger components, backed by an in-memory token
 * store and a logout handler that does nothing. Its Retrofit points at a local HTTP server, and
 * the test checks the result the provider maps from each of the server's replies. Setup starts the
 * server before building Retrofit, because the base URL needs the port the server was given;
 * teardown stops it after every test.
 */
package com.fenlazo.signin

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlazo.locator.bizlogic.auth.LogoutHandler
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.signin.dagger.ApiModule
import com.fenlazo.signin.dagger.DaggerDataManagerComponent
import com.fenlazo.signin.dagger.DaggerDataStoreComponent
import com.fenlazo.signin.dagger.DaggerNetworkingComponent
import com.fenlazo.signin.dagger.DataStoreModule
import com.fenlazo.signin.dagger.RetrofitApiModule
import com.fenlazo.signin.data.signin.SignInDataProvider
import com.fenlazo.signin.data.signin.SignInResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

/**
 * Sign-in through the module's own graph (data store, networking and data-manager components)
 * against the gateway's AuthApi, served here by a small in-test handler on localhost. It holds one
 * account: the right password gets tokens, a wrong one a 401, a locked account a 401 with its
 * cause, and a user who must sign up first a 402 whose body is the sign-up token.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var server: HttpServer
    private lateinit var signIn: SignInDataProvider
    /**
     * Access and refresh tokens held by the fake store. Null until a store call runs, and null
     * again after clearTokens.
     */
    private var stored: Pair<String?, String?>? = null

    @Before
    fun startGateway() {
        // Port 0 lets the system choose a free port, which is read back below for the base URL; a
        // backlog of 0 keeps the default.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Only the authenticate path is served; the handler reads the usernamePasswordAuth object
        // from the JSON body.
        server.createContext("/v1/auth/authenticate") { exchange ->
            val auth = Gson().fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
                    .getAsJsonObject("usernamePasswordAuth")
            val user = auth.get("username").asString
            // The first matching case wins. The locked and sign-up users get their codes whatever
            // password they send, and parent01 with any other password falls to the plain 401.
            val (code, body) = when {
                user == "locked01" -> 401 to """{"cause":{"locked":true}}"""
                user == "newparent" -> 402 to """{"accessToken":"signup-1","refreshToken":"refresh-2"}"""
                user == "parent01" && auth.get("password").asString == "secret12" ->
                    200 to """{"accessToken":"access-1","refreshToken":"refresh-1","firstSeen":false}"""
                else -> 401 to """{"cause":{}}"""
            }
            // The length is sent ahead of the body, so it must be the byte count of the encoded
            // text.
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            // Closing the response stream ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Gson parses the replies, and the RxJava2 adapter lets the API methods return Rx types.
        val retrofit = Retrofit.Builder()
                .baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        // Keeps tokens in stored, so the test can see what the provider saved; storeTokens and
        // setTokens both overwrite the pair.
        val tokens = object : TokensStore {
            // Each read emits the current value once, as an Optional that is empty when nothing is
            // stored.
            override fun getAccessToken(): Observable<Optional<String>> = Observable.just(Optional.ofNullable(stored?.first))
            override fun getRefreshToken(): Observable<Optional<String>> = Observable.just(Optional.ofNullable(stored?.second))
            override fun setTokens(accessToken: String?, refreshToken: String?) { stored = accessToken to refreshToken }
            override fun storeTokens(accessToken: String?, refreshToken: String?) = setTokens(accessToken, refreshToken)
            override fun clearTokens(): Observable<Boolean> = Observable.fromCallable { stored = null; true }
        }
        val noSession = object : LogoutHandler {
            override fun logout(): Completable = Completable.complete()
            override fun logOut(): Completable = Completable.complete()
            override fun clearPreviousSession(): Completable = Completable.complete()
        }
        // Real shared preferences from the Robolectric application.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("signin", Context.MODE_PRIVATE)
        // The components are built in dependency order: the data store, then networking, which
        // also takes the Retrofit module, then the data manager, which hands out the provider.
        val dataStore = DaggerDataStoreComponent.Builder().dataStoreModule(DataStoreModule(tokens, prefs, noSession)).build()
        val networking = DaggerNetworkingComponent.Builder()
                .apiModule(ApiModule(true))
                .retrofitApiModule(RetrofitApiModule(retrofit))
                .dataStoreComponent(dataStore)
                .build()
        signIn = DaggerDataManagerComponent.Builder().networkingComponent(networking).build().signInDataProvider()
    }

    @After
    fun stopGateway() = server.stop(0)

    @Test
    fun goodPasswordStoresTokensWrongOneIsRefusedAndLockedOrNewAccountsAreTold() {
        // A wrong password maps to Invalid and leaves nothing stored.
        assertTrue(signIn.signIn("parent01", "wrong", false, "3.5.3").blockingGet() is SignInResult.Invalid)
        assertNull(stored)

        // The 200 reply maps to Success and stores its two tokens, which hasStoredTokens then
        // reports.
        assertTrue(signIn.signIn("parent01", "secret12", false, "3.5.3").blockingGet() is SignInResult.Success)
        assertEquals("access-1" to "refresh-1", stored)
        assertTrue(signIn.hasStoredTokens().blockingGet())

        // The 401 whose cause says locked maps to Locked rather than Invalid.
        assertTrue(signIn.signIn("locked01", "secret12", false, "3.5.3").blockingGet() is SignInResult.Locked)
        // The 402 maps to SignUpRequired, and the tokens in its body replace the earlier pair in
        // the store.
        assertTrue(signIn.signIn("newparent", "secret12", false, "3.5.3").blockingGet() is SignInResult.SignUpRequired)
        assertEquals("signup-1" to "refresh-2", stored)
    }
}
