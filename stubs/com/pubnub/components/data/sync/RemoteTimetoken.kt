// Stand-in for the PubNub Chat Components' sync bookkeeping types (components:chat-android is not
// served): the entity and the DAO interface that the tree's DefaultRemoteTimetokenDao_Impl implements.
package com.pubnub.components.data.sync

data class DBRemoteTimetoken(val table: String, val channelId: String, val start: Long, val end: Long)

interface DefaultRemoteTimetokenDao {
    fun get(type: String, channelId: String): DBRemoteTimetoken?
    suspend fun size(): Long
    suspend fun size(type: String, channelId: String): Long
    suspend fun insertOrUpdate(vararg data: DBRemoteTimetoken)
    suspend fun delete(data: DBRemoteTimetoken)
}
