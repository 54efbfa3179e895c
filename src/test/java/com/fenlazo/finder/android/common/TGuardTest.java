/*
 * Tests TGuard.getToken, the carrier token step of an AT&T sign-in, against a TGuardStandIn
 * started for each test. Conf's ATT_TGUARD_URL points TGuard at that server, which knows one MDN
 * and password. A known user should get a non-null token, and a wrong password should raise
 * NoSuchAccount.
 */
package com.fenlazo.finder.android.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.fenlazo.finder.android.common.exception.AuthenticationException;
import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.standin.TGuardStandIn;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The carrier token an AT&T sign-in fetches first: TGuard to the TGuard stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TGuardTest {
    private TGuardStandIn tguard;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown, so no user or state carries over
        // between tests.
        tguard = new TGuardStandIn();
        tguard.addUser("5225550100", "right-password");
        // Set after the server starts, since baseUrl() gives the address it is listening on.
        Conf.set("ATT_TGUARD_URL", tguard.baseUrl());
    }

    @After
    public void tearDown() {
        tguard.stop();
    }

    private static AuthRequestInfo request(String password) {
        AuthRequestInfo info = new AuthRequestInfo();
        info.setMdn("5225550100");
        info.setPassword(password);
        info.setCarrier(Carrier.ATT);
        info.setSaveSsoToken(false);
        return info;
    }

    @Test
    public void knownUserGetsToken() throws Exception {
        assertNotNull(TGuard.getToken(request("right-password")));
    }

    @Test
    public void wrongPasswordIsNoSuchAccount() throws Exception {
        try {
            // Here a wrong password is expected to raise NoSuchAccount, unlike the v4 sign-in,
            // where it raises BadCredentials.
            TGuard.getToken(request("wrong"));
            fail("token for a wrong password");
        } catch (AuthenticationException.NoSuchAccount expected) {
            // TGuard's error 201, mapped by the app
        }
    }
}
