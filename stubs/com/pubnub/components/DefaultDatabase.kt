// Stand-in for the PubNub Chat Components' Room database class (components:chat-android is not
// served): its DAOs and the auto-migration spec of version 3 to 4. The tree holds its generated
// auto-migrations; DefaultDatabase_Impl beside them is written in the form Room generates.
package com.pubnub.components

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import com.pubnub.components.data.channel.DefaultChannelDao
import com.pubnub.components.data.member.DefaultMemberDao
import com.pubnub.components.data.message.DefaultMessageDao
import com.pubnub.components.data.sync.DefaultRemoteTimetokenDao

abstract class DefaultDatabase : RoomDatabase() {
    abstract fun messageDao(): DefaultMessageDao
    abstract fun channelDao(): DefaultChannelDao
    abstract fun memberDao(): DefaultMemberDao
    abstract fun remoteTimetokenDao(): DefaultRemoteTimetokenDao

    /** Version 4 moved the message payload into text/contentType/content; no further step. */
    class UnifiedPayloadMigration : AutoMigrationSpec
}
