// Stand-in for the PubNub Kotlin SDK's paging and sorting types (pubnub-kotlin is not served).
package com.pubnub.api.models.consumer.objects

/** A page of an App Context listing: the next or the previous one, by the server's page hash. */
sealed class PNPage(val pageHash: String) {
    class PNNext(pageHash: String) : PNPage(pageHash)
    class PNPrev(pageHash: String) : PNPage(pageHash)
}

/** Sorts a listing by [key], ascending or descending; sent as "key:asc" / "key:desc". */
class PNSortKey<T>(private val key: T, private val ascending: Boolean = true) {
    fun toSortParameter(): String = "$key:" + if (ascending) "asc" else "desc"
}
