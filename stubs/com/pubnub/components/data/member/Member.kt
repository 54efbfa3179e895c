// Stand-in for the PubNub Chat Components' member storage types (components:chat-android is not
// served): the entity, its relation and the DAO interface that the tree's DefaultMemberDao_Impl implements.
package com.pubnub.components.data.member

import androidx.paging.PagingSource
import androidx.sqlite.db.SupportSQLiteQuery
import com.pubnub.components.data.channel.DBChannel

data class DBMember(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val externalId: String? = null,
    val profileUrl: String? = null,
    val type: String = "default",
    val status: String? = null,
    val custom: Any? = null,
    val eTag: String? = null,
    val updated: String? = null,
)

data class DBMemberWithChannels(val member: DBMember, val channels: List<DBChannel>)

interface DefaultMemberDao {
    suspend fun get(id: String): DBMemberWithChannels?
    fun getAll(query: SupportSQLiteQuery): PagingSource<Int, DBMemberWithChannels>
    fun getList(): List<DBMemberWithChannels>
    fun getList(channelId: String): List<DBMemberWithChannels>
    suspend fun size(): Long
    suspend fun insertOrUpdate(vararg data: DBMember)
    suspend fun delete(data: DBMember)
    suspend fun delete(id: String)
}
