package com.fenlazo.ring.common.locator.util

/**
 * The backend environments of the Ring app and the choice among them. The choice is a setting:
 * the system property [PROPERTY_ENVIRONMENT] names the environment ("local" unless set), and
 * [PROPERTY_GATEWAY_URL] points the gateway at another address. The local environment reaches
 * the gateway on this machine.
 */
object Environments {

    class Environment(
            @JvmField val name: String,
            @JvmField val gatewayUrl: String,
            @JvmField val surveyUrl: String,
            @JvmField val isMock: Boolean
    ) {
        /** The same environment with its gateway (and the survey page it serves) at [url]. */
        fun withGatewayUrl(url: String): Environment {
            val base = if (url.endsWith("/")) url else "$url/"
            return Environment(name, base, base + SURVEY_PATH, isMock)
        }
    }

    const val PROPERTY_ENVIRONMENT = "ring.environment"
    const val PROPERTY_GATEWAY_URL = "ring.gateway.url"
    private const val SURVEY_PATH = "survey/"

    @JvmField val LOCAL = Environment("local", "http://127.0.0.1:8080/", "http://127.0.0.1:8080/$SURVEY_PATH", false)

    /** Publishes nothing and answers from local data. */
    @JvmField val MOCK = Environment("mock", LOCAL.gatewayUrl, LOCAL.surveyUrl, true)

    private val ALL = listOf(LOCAL, MOCK)

    @JvmStatic
    fun getCurrent(): Environment =
            select(System.getProperty(PROPERTY_ENVIRONMENT), System.getProperty(PROPERTY_GATEWAY_URL))

    @JvmStatic
    fun isMock(): Boolean = getCurrent().isMock

    /** The environment of that name (LOCAL when none or an unknown one is named), at [gatewayUrl] when given. */
    @JvmStatic
    fun select(name: String?, gatewayUrl: String?): Environment {
        val environment = ALL.firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) } ?: LOCAL
        return if (gatewayUrl.isNullOrBlank()) environment else environment.withGatewayUrl(gatewayUrl.trim())
    }
}
