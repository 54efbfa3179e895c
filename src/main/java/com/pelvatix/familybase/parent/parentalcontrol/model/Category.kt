/*
 * A lighter category record with a name, a numeric id and an enabled count, all mutable and
 * nullable.
 */
package com.pelvatix.familybase.parent.parentalcontrol.model

data class Category(var categoryName: String? = null, var categoryId: Int? = 0, var enabledCount: Int? = 0)
