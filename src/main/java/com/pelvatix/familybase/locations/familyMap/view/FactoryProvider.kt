/*
 * Chooses a view-model factory when invoked; reading owner.value forces the lazy owner, whose
 * default factory wins when it has one, otherwise the fragment's default factory is used.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProvider(private val fragment: Fragment,private val owner:Lazy<ViewModelStoreOwner>):Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory = owner.value.let { if (it is HasDefaultViewModelProviderFactory) it else null }?.defaultViewModelProviderFactory
        ?:fragment.defaultViewModelProviderFactory
}
