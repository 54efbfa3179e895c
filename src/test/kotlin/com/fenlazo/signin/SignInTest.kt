package com.fenlazo.signin

import com.fenlazo.ring.gateway.api.AuthApi
import com.fenlazo.signin.data.signin.SignInNetworkingImpl
import com.fenlazo.signin.data.signin.SignInResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Sign-in against the gateway's AuthApi, served here by a small in-test handler on localhost that
 * holds one account: the right password gets tokens, a wrong one a 401, a locked account a 401
 * with its cause, and a user who must sign up first a 402 whose body is the sign-up token.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var server: HttpServer
    private lateinit var authApi: AuthApi

    @Before
    fun startGateway() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/v1/auth/authenticate") { exchange ->
            val auth = Gson().fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
                    .getAsJsonObject("usernamePasswordAuth")
            val user = auth.get("username").asString
            val (code, body) = when {
                user == "locked01" -> 401 to """{"cause":{"locked":true}}"""
                user == "newparent" -> 402 to """{"accessToken":"signup-1","refreshToken":"refresh-2"}"""
                user == "parent01" && auth.get("password").asString == "secret12" ->
                    200 to """{"accessToken":"access-1","refreshToken":"refresh-1","firstSeen":false}"""
                else -> 401 to """{"cause":{}}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        authApi = Retrofit.Builder()
                .baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AuthApi::class.java)
    }

    @After
    fun stopGateway() = server.stop(0)

    @Test
    fun goodPasswordSignsInWrongOneIsRefusedAndLockedOrNewAccountsAreTold() {
        val networking = SignInNetworkingImpl(authApi)

        val accepted = networking.authenticate("parent01", "secret12", "3.5.3").blockingGet()
        assertTrue(accepted.signInResult is SignInResult.Success)
        assertEquals("access-1", accepted.token?.accessToken)

        assertTrue(networking.authenticate("parent01", "wrong", "3.5.3").blockingGet().signInResult is SignInResult.Invalid)
        assertTrue(networking.authenticate("locked01", "secret12", "3.5.3").blockingGet().signInResult is SignInResult.Locked)

        val signUp = networking.authenticate("newparent", "secret12", "3.5.3").blockingGet()
        assertTrue(signUp.signInResult is SignInResult.SignUpRequired)
        assertEquals("signup-1", signUp.token?.accessToken)
    }
}
