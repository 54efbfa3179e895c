/*
 * Checks how an environment is chosen from a name and an optional gateway URL override, and that
 * the current environment follows a system property.
 */
package com.fenlazo.ring.common.locator.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EnvironmentsTest {

    @Test
    fun unsetOrUnknownNameSelectsTheLocalGateway() {
        // With neither a name nor a URL set, the local gateway on port 8080 is used.
        assertEquals("http://127.0.0.1:8080/", Environments.select(null, null).gatewayUrl)
        // An unknown name falls back to LOCAL.
        assertEquals(Environments.LOCAL, Environments.select("production", null))
        assertFalse(Environments.select(null, null).isMock)
    }

    @Test
    fun gatewayUrlSettingMovesGatewayAndSurvey() {
        // The name is matched regardless of case, and the URL is trimmed and given a trailing
        // slash.
        val environment = Environments.select("MOCK", " http://127.0.0.1:4567 ")
        assertTrue(environment.isMock)
        assertEquals("http://127.0.0.1:4567/", environment.gatewayUrl)
        // The survey URL sits under the overridden gateway's survey path.
        assertEquals("http://127.0.0.1:4567/survey/", environment.surveyUrl)
    }

    @Test
    fun currentReadsTheSystemProperties() {
        System.setProperty(Environments.PROPERTY_ENVIRONMENT, "mock")
        try {
            assertTrue(Environments.isMock())
        } finally {
            System.clearProperty(Environments.PROPERTY_ENVIRONMENT)
        }
        // With the property cleared, the default non-mock environment is chosen again.
        assertFalse(Environments.isMock())
    }
}
