package com.pelvatix.familybase.tamper.explicit.api

/**
 * The API host that a call goes to.
 */
data class Environment(val baseUrl: String)
