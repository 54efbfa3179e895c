/*
 * Returns the ViewModelStore of a lazily resolved owner, and the Lazy is first resolved on invoke,
 * not at construction.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
