/*
 * Sorts categories by totalTimeUsed, largest first, by swapping the operands passed to
 * compareValues. Null times sort last.
 */
package com.pelvatix.familybase.dashboard.adapter

import com.pelvatix.familybase.parent.screentime.model.Category

class CategoryTimeComparator: Comparator<Category> {
    override fun compare(o1: Category, o2: Category): Int {
        return compareValues(o2.totalTimeUsed, o1.totalTimeUsed)
    }

}
