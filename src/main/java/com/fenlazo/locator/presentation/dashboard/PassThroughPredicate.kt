package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.Predicate

/**
 * passthrough filter for boolean streams.
 */
val PassThroughPredicate = Predicate<Boolean> { it }
