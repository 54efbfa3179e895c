package com.fenlazo.locator.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gateway.api.AuthApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.signin.data.signin.SignInNetworking;
import com.fenlazo.signin.data.signin.SignInNetworkingImpl;
import com.fenlazo.signin.data.signin.SignInResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-in as the app makes it (SignInNetworkingImpl over the gateway's AuthApi) against the
 * gateway stand-in: the held account with its password, a wrong password, a locked account and an
 * account that must still sign up.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewaySignInTest {
    private GatewayStandIn gateway;
    private SignInNetworking networking;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        networking = new SignInNetworkingImpl(retrofit.create(AuthApi.class));
        // Every test starts from this one account. The exact case of the password matters for the
        // wrong-password test.
        gateway.state.addAccount("parent@example.com", "Secret-123");
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void goodPasswordSignsInWithTokensTheGatewayAccepts() {
        SignInNetworking.Response response = networking.authenticate("parent@example.com", "Secret-123", "1.0").blockingGet();
        assertTrue(response.getSignInResult() instanceof SignInResult.Success);
        // A freshly added account signing in for the first time is reported as first seen.
        assertTrue(((SignInResult.Success) response.getSignInResult()).getFirstSeen());
        assertNotNull(gateway.state.accountForAccessToken(response.getToken().getAccessToken()));
    }

    @Test
    public void wrongPasswordIsInvalid() {
        // Differs from the stored password only in the case of its first letter, so this also
        // checks that the password comparison is case-sensitive.
        SignInNetworking.Response response = networking.authenticate("parent@example.com", "secret-123", "1.0").blockingGet();
        assertTrue(response.getSignInResult() instanceof SignInResult.Invalid);
        // A failed sign-in carries no token.
        assertNull(response.getToken());
    }

    @Test
    public void lockedAccountIsLockedEvenWithItsPassword() {
        gateway.state.account("parent@example.com").locked = true;
        assertTrue(networking.authenticate("parent@example.com", "Secret-123", "1.0").blockingGet().getSignInResult()
                instanceof SignInResult.Locked);
    }

    @Test
    public void accountThatMustSignUpGetsTokensForSignUp() {
        GatewayState.Account account = gateway.state.account("parent@example.com");
        account.signUpRequired = true;
        SignInNetworking.Response response = networking.authenticate("parent@example.com", "Secret-123", "1.0").blockingGet();
        assertTrue(response.getSignInResult() instanceof SignInResult.SignUpRequired);
        // Even though sign-up is still needed, the response carries tokens, and they belong to
        // this same account.
        assertEquals(account, gateway.state.accountForAccessToken(response.getToken().getAccessToken()));
    }
}
