/*
 * Turns optional filter, sort, limit, count and paging settings into query parameters for
 * collection requests, adding each key only when its setting is present.
 */
package com.pubnub.api.endpoints.objects.internal

import com.pubnub.api.models.consumer.objects.PNPage
import com.pubnub.api.models.consumer.objects.PNSortKey

/**
 * Encapsulates collection query parameters for paginated requests.
 * Includes filtering, sorting, limit, pagination, and count options.
 */
data class CollectionQueryParameters(
    private val limit: Int? = null,
    private val page: PNPage? = null,
    private val filter: String? = null,
    private val sort: Collection<PNSortKey<*>> = emptyList(),
    private val includeCount: Boolean = false,
) {
    internal fun createCollectionQueryParams(): Map<String, String> {
        // Insertion order sets the key order: filter, sort, limit, count, then start or end. toMap
        // returns a read-only copy.
        val map = LinkedHashMap<String, String>()
        if (filter != null) {
            map.put("filter", filter)
        }
        if (sort.isNotEmpty()) {
            // Each key's toSortParameter output is joined with commas, so two keys give "a,b".
            map.put("sort", sort.joinToString(",") { it.toSortParameter() })
        }
        if (limit != null) {
            map.put("limit", limit.toString())
        }
        if (includeCount) {
            // The key is added only when the flag is true, so its value is always "true"; false
            // omits it.
            map.put("count", includeCount.toString())
        }
        // PNNext sends its hash as start, PNPrev as end; a null page adds neither.
        when (page) {
            is PNPage.PNNext -> {
                map.put("start", page.pageHash)
            }

            is PNPage.PNPrev -> {
                map.put("end", page.pageHash)
            }

            else -> Unit
        }
        return map.toMap()
    }
}
