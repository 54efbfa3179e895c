/*
 * Picks the ViewModel factory for a lazily resolved owner and resolves the owner only on invoke.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = owner.value
        // Uses the owner's own default factory when it has one, otherwise the fragment's. When the
        // owner is this fragment, both paths give the same factory.
        val defaultFactory = (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
        return defaultFactory
    }
}
