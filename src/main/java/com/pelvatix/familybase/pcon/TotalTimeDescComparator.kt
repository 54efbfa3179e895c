package com.pelvatix.familybase.pcon

import com.pelvatix.familybase.parent.screentime.model.Category

import java.util.Comparator

// Orders categories by total time used, longest first
class TotalTimeDescComparator: Comparator<Category> {
    override fun compare(o1: Category, o2: Category): Int {
        // Arguments are swapped to sort descending; compareValues ranks null below any value, so
        // null totals sort last.
        return compareValues(o2.totalTimeUsed, o1.totalTimeUsed)
    }
}
