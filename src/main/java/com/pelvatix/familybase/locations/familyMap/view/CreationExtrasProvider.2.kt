/*
 * Supplies view-model creation extras: the defaults of whatever y.a returns for owner when it has
 * a default factory, otherwise ViewModelExtras.Empty.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.fragment.app.y
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import unnamed.LazyRef
import unnamed.NullaryFunction
import unnamed.ViewModelExtras

class CreationExtrasProvider(private val owner:LazyRef):NullaryFunction{
    override fun invoke(): Any = (y.a(owner).let { if (it is HasDefaultViewModelProviderFactory) it else null }?.defaultViewModelCreationExtras
        ?:ViewModelExtras.Empty)
}
