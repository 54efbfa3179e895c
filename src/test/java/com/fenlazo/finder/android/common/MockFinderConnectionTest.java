/*
 * Tests sign-in on MockFinderConnectionV4, the app's in-memory connection, with no server behind
 * it. A plain sign-in should give a standard session with two family members and a completed
 * login. When Conf's MOCK_SIGN_UP_TOKEN is "true", the same request should start a sign-up session
 * that is not yet a completed login. The flag is reset after each test because Conf is static.
 */
package com.fenlazo.finder.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlazo.finder.android.common.model.AuthRequestInfo;
import com.fenlazo.finder.android.common.model.AuthResultInfo;
import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.util.java.Conf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in and sign-up on the app's in-memory connection (API_VERSION_OVERRIDE=v4mock). */
@RunWith(RobolectricTestRunner.class)
public class MockFinderConnectionTest {

    @After
    public void tearDown() {
        // Without this reset, the sign-up flag set by one test would carry over into whichever
        // test runs next.
        Conf.set("MOCK_SIGN_UP_TOKEN", "false");
    }

    private static AuthRequestInfo request() {
        AuthRequestInfo info = new AuthRequestInfo();
        info.setMdn("5105550000");
        info.setPassword("secret");
        info.setFeatureType(FeatureType.CNI);
        info.setCarrier(Carrier.VERIZON);
        // Without this flag, the family members asserted below would not be asked for.
        info.setRequestFamilyMembers(true);
        return info;
    }

    @Test
    public void signInGivesStandardSessionWithFamily() throws Exception {
        MockFinderConnectionV4 connection = new MockFinderConnectionV4("VERIZON");

        AuthResultInfo result = connection.doAuth(request());

        assertEquals(AuthSessionType.STANDARD, result.getAuthSessionType());
        // The in-memory connection gives two family members for this request.
        assertEquals(2, result.getFamilyMembers().size());
        assertTrue(connection.isSuccessfullyLoggedIn());
    }

    @Test
    public void signUpTokenStartsSignUpSession() throws Exception {
        Conf.set("MOCK_SIGN_UP_TOKEN", "true");
        MockFinderConnectionV4 connection = new MockFinderConnectionV4("VERIZON");

        AuthResultInfo result = connection.doAuth(request());

        assertEquals(AuthSessionType.SIGN_UP, result.getAuthSessionType());
        // a sign-up session is not a completed login until the sign-up finishes
        assertTrue(!connection.isSuccessfullyLoggedIn());
    }
}
