/*
 * Builds a new PubNubApi from the fragment's retrofit on every invocation, with no caching.
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.NullaryFunction
import unnamed.PubNubApi

internal class PubNubApiProvider(val fragment: FamilyMemberMapFragment):NullaryFunction{
    override fun invoke(): PubNubApi =
        (PubNubApi.create(fragment.retrofit))
}
