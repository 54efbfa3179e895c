package com.fenlazo.ring.common.locator.data.stores

/**
 * Keeps sign-ins that wait for an email confirmation. The emails data manager receives it from
 * the graph; its calls are added as their callers join the build.
 */
interface PendingAuthDataStore
