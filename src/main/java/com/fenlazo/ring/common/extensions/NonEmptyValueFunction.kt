/*
 * Maps an Optional<String> to true only when it holds a non-empty string; an absent value counts
 * as empty.
 */
package com.fenlazo.ring.common.extensions

import com.fenlazo.ring.common.locator.rx2.Optional
import io.reactivex.functions.Function

object NonEmptyValueFunction : Function<Optional<String>, Boolean> {
    override fun apply(optional: Optional<String>): Boolean = optional.orElse("") != ""
}
