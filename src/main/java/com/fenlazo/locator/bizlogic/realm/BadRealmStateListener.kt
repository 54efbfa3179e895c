package com.fenlazo.locator.bizlogic.realm

/**
 * Reacts to a local database that can no longer be opened. The tree calls no member of it.
 */
interface BadRealmStateListener
