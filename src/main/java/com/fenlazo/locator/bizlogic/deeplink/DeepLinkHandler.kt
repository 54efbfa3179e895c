package com.fenlazo.locator.bizlogic.deeplink

/**
 * Turns an incoming deep link into the action that opens its screen. The tree calls no member of it.
 */
interface DeepLinkHandler
