/*
 * Predicate that lets a boolean through a filter only when it is true.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import io.reactivex.functions.Predicate

class IsInPendingTosPredicate : Predicate<Boolean> {
    override fun test(isInPendingTos: Boolean): Boolean {
        return isInPendingTos
    }
}
