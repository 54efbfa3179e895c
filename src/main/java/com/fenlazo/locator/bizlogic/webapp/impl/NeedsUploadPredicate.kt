/*
 * Predicate that keeps a boolean in a filter only when it is true.
 */
package com.fenlazo.locator.bizlogic.webapp.impl

import io.reactivex.functions.Predicate

class NeedsUploadPredicate : Predicate<Boolean> {
    override fun test(needsUpload: Boolean): Boolean {
        return needsUpload
    }
}
