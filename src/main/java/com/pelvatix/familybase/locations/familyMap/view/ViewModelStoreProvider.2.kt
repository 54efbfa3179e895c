/*
 * Returns the owner's view-model store through OwnerStoreLookup, passing the label
 * "owner.viewModelStore".
 */
package com.pelvatix.familybase.locations.familyMap.view

import unnamed.LazyRef
import unnamed.NullaryFunction
import unnamed.OwnerStoreLookup

class ViewModelStoreProvider(private val owner:LazyRef):NullaryFunction{
    override fun invoke(): Any = OwnerStoreLookup.storeOf(owner, "owner.viewModelStore")
}
