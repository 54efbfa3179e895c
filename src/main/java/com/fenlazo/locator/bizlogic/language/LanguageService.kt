package com.fenlazo.locator.bizlogic.language

/**
 * The app's display language. The tree calls no member of it.
 */
interface LanguageService
