/*
 * Returns the fragment given at construction on every invoke, as a no-argument supplier.
 */
package com.pelvatix.familybase.locations.familyMap.view

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
