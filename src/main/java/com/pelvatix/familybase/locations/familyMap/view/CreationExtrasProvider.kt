/*
 * Supplies CreationExtras from a lazily resolved store owner and reads the owner only when
 * invoked.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val storeOwner = owner.value
        val factoryOwner = storeOwner as? HasDefaultViewModelProviderFactory
        // Owners without a default factory get CreationExtras.Empty instead of failing.
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
