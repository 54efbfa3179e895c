package com.pelvatix.familybase.parent.screentime.model

/**
 * Returns a copy with the first category named "other" (any case) moved last; an empty receiver
 * gives an empty list.
 */
fun List<Category>.moveOthersCategoryToLast(): List<Category> {
    var sortedList = mutableListOf<Category>()
    if (this.isNotEmpty()) {
        sortedList = this.toMutableList()
        val lastIndex = sortedList.size-1

        for ((index, category) in sortedList.withIndex()) {
            category.name?.let {
                if (it.equals("other", true)) {
                    sortedList.removeAt(index)
                    sortedList.add(lastIndex, category)
                    // Returning here stops iterating the list just modified.
                    return sortedList
                }
            }
        }
    }

    return sortedList
}
