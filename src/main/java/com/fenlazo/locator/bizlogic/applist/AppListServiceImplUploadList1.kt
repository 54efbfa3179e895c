/*
 * Rx predicate that passes only false values: test(false) returns true.
 */
package com.fenlazo.locator.bizlogic.applist

import io.reactivex.functions.Predicate

object AppListServiceImplUploadList1 : Predicate<Boolean> {
    override fun test(b: Boolean): Boolean {
        return !b

    }
}
