/*
 * Returns the provider's fragment cast to StoreOwner, throwing ClassCastException if it is not
 * one.
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.NullaryFunction
import unnamed.StoreOwner

class StoreOwnerProvider(private val provider:FragmentProvider):NullaryFunction{
    override fun invoke(): StoreOwner = provider.invoke() as StoreOwner
}
