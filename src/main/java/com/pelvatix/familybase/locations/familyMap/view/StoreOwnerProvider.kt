/*
 * Presents the fragment from FragmentOwnerProvider as a ViewModelStoreOwner, which Fragment
 * already implements.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val ownerProvider: FragmentOwnerProvider) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider.invoke()
    }
}
