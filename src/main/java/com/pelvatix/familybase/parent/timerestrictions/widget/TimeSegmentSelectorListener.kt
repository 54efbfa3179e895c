/*
 * Single-method callback reporting whether a time was selected.
 */
package com.pelvatix.familybase.parent.timerestrictions.widget

interface TimeSegmentSelectorListener {
    fun onTimeSelected(selected: Boolean)
}
