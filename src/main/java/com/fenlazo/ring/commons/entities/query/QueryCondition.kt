package com.fenlazo.ring.commons.entities.query

/**
 * A condition on the stored entities a query selects.
 */
sealed class QueryCondition {
    /** The string field [fieldName] has one of [values]. */
    data class InEqualsString(val fieldName: String, val values: List<String>) : QueryCondition()
}
