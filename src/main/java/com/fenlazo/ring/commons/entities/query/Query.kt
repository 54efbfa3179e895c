package com.fenlazo.ring.commons.entities.query

import com.fenlazo.ring.commons.entities.Entity

/**
 * The stored entities of one class that meet all [conditions] (all of them when there are none).
 * Equal queries select the same entities, so a query can key a cache.
 */
data class Query(val entityClass: Class<out Entity>, val conditions: List<QueryCondition>) {
    constructor(entityClass: Class<out Entity>, vararg conditions: QueryCondition) : this(entityClass, conditions.toList())
}
