// Stand-in for the PubNub Chat Components' channel storage types (components:chat-android is not
// served): the entity, its relation and the DAO interface that the tree's DefaultChannelDao_Impl implements.
package com.pubnub.components.data.channel

import androidx.paging.PagingSource
import androidx.sqlite.db.SupportSQLiteQuery
import com.pubnub.components.data.member.DBMember

data class DBChannel(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val type: String = "default",
    val status: String? = null,
    val custom: Any? = null,
    val profileUrl: String? = null,
    val eTag: String? = null,
    val updated: String? = null,
)

data class DBChannelWithMembers(val channel: DBChannel, val members: List<DBMember>)

interface DefaultChannelDao {
    suspend fun get(channelId: String): DBChannelWithMembers?
    fun getAll(query: SupportSQLiteQuery): PagingSource<Int, DBChannelWithMembers>
    suspend fun getList(): List<@JvmWildcard DBChannelWithMembers>
    fun getList(memberId: String): List<DBChannelWithMembers>
    suspend fun size(): Long
    suspend fun insertOrUpdate(vararg data: DBChannel)
    suspend fun delete(data: DBChannel)
    suspend fun delete(id: String)
}
