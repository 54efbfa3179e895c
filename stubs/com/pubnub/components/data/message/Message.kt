// Stand-in for the PubNub Chat Components' message storage types (components:chat-android is not
// served): the entity, its relation, the JSON column converter and the DAO interface that the tree's
// DefaultMessageDao_Impl implements.
package com.pubnub.components.data.message

import androidx.paging.PagingSource
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.gson.Gson
import com.pubnub.components.data.message.action.DBMessageWithActions
import kotlinx.coroutines.flow.Flow

data class DBMessage(
    val id: String,
    val text: String,
    val contentType: String? = null,
    val content: Any? = null,
    val createdAt: String = "",
    val custom: Any? = null,
    val publisher: String,
    val channel: String,
    val timetoken: Long,
    val published: Long = 0,
    val isSent: Boolean = true,
    val exception: String? = null,
)

/** Stores any value of a custom column as its JSON text. */
class CustomContentConverter {
    private val gson = Gson()

    fun customAnyToString(value: Any?): String? = value?.let { gson.toJson(it) }

    fun customAnyFromString(value: String?): Any? = value?.let { gson.fromJson(it, Any::class.java) }
}

interface DefaultMessageDao {
    fun getAll(): Flow<List<DBMessageWithActions>>
    fun getAll(publisher: String): Flow<List<DBMessageWithActions>>
    fun getAll(query: SupportSQLiteQuery): PagingSource<Int, DBMessageWithActions>
    fun getUnsent(): Flow<List<DBMessageWithActions>>
    suspend fun get(id: String): DBMessageWithActions?
    suspend fun getAfter(channel: String, count: Int, timetoken: Long): List<@JvmWildcard DBMessageWithActions>
    suspend fun getBefore(channel: String, count: Int, timetoken: Long): List<@JvmWildcard DBMessageWithActions>
    fun getFirst(channel: String): Flow<DBMessageWithActions?>
    fun getLast(channel: String): Flow<DBMessageWithActions?>
    fun getLastByChannel(channel: String, limit: Long): Flow<List<DBMessageWithActions>>
    fun getByChannel(channel: String): Flow<List<DBMessageWithActions>>
    suspend fun insertOrUpdate(vararg message: DBMessage)
    suspend fun delete(messageData: DBMessage)
    suspend fun deleteAll(id: String)
}
