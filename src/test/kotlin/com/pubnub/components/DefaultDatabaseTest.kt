/*
 * Checks the Room DefaultDatabase in two ways. First, the message DAO's insert, query and delete
 * calls against an in-memory database. Second, the migration to version 5 of a version 1 file
 * built by hand with raw SQL. The migration test writes the v1 tables and rows, sets user_version
 * to 1 and closes the file, all before Room opens it by the same name. Room then migrates on first
 * access, and the assertions read the migrated rows.
 */
package com.pubnub.components

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.pubnub.components.data.channel.DBChannel
import com.pubnub.components.data.message.DBMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun messagesAreStoredQueriedAndDeleted() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, DefaultDatabase::class.java).build()
        val dao = db.messageDao()
        // Three messages across two channels and two publishers, with timetokens 100, 200 and 300,
        // so that each query below picks a different subset.
        dao.insertOrUpdate(
            DBMessage(id = "m1", text = "hello", publisher = "ann", channel = "family", timetoken = 100),
            DBMessage(id = "m2", text = "later", publisher = "bob", channel = "family", timetoken = 200),
            DBMessage(id = "m3", text = "elsewhere", publisher = "ann", channel = "other", timetoken = 300),
        )

        assertEquals("hello", dao.get("m1")!!.message.text)
        // Only m2 qualifies: it is the family message whose timetoken, 200, is above 100. m1, at
        // exactly 100, is left out.
        assertEquals(listOf("m2"), dao.getAfter("family", 10, 100).map { it.message.id })
        // getAll gives a Flow; first() takes its current list, which is sorted because the query's
        // order is not asserted.
        assertEquals(listOf("m1", "m3"), dao.getAll("ann").first().map { it.message.id }.sorted())

        // delete is given the stored entity, read back through get.
        dao.delete(dao.get("m1")!!.message)
        assertNull(dao.get("m1"))
        // Removes m2, the remaining family message, which leaves only m3 from the other channel.
        dao.deleteAll("family")
        assertEquals(listOf("m3"), dao.getAll().first().map { it.message.id })
        db.close()
    }

    @Test
    fun version1DatabaseMigratesTo5() = runBlocking {
        // Creates the database directory first, because SQLiteDatabase.openOrCreateDatabase fails
        // if the directory is missing.
        val file = context.getDatabasePath("chat-v1.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `message` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `attachment` TEXT, `custom` TEXT, `publisher` TEXT NOT NULL, `channel` TEXT NOT NULL, `timetoken` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `exception` TEXT, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `channel` (`channelId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT NOT NULL, `custom` TEXT, `avatarURL` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`channelId`))")
            v1.execSQL("CREATE TABLE `member` (`memberId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `externalId` TEXT, `profileUrl` TEXT, `custom` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`memberId`))")
            v1.execSQL("CREATE TABLE `membership` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `memberId` TEXT NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `message_action` (`channel` TEXT NOT NULL, `user` TEXT NOT NULL, `messageTimestamp` INTEGER NOT NULL, `published` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("INSERT INTO `message` VALUES ('m1', 'text', 'hi there', NULL, NULL, 'ann', 'family', 42, 1, NULL)")
            v1.execSQL("INSERT INTO `message` VALUES ('m2', 'image', NULL, NULL, NULL, 'ann', 'family', 43, 1, NULL)")
            v1.execSQL("INSERT INTO `channel` VALUES ('family', 'Family', NULL, 'group', NULL, 'https://img/family.png', NULL, NULL)")
            // Writes SQLite's user_version, which Room reads to choose the migrations from 1 to 5.
            v1.version = 1
        }

        // This builder adds no migrations and no destructive fallback, so the path from 1 to 5
        // must come from DefaultDatabase itself.
        val db = Room.databaseBuilder(context, DefaultDatabase::class.java, "chat-v1.db").build()
        val message = db.messageDao().get("m1")!!.message
        assertEquals("hi there", message.text)
        // The v1 type column is expected to come back as contentType.
        assertEquals("text", message.contentType)
        // m2 had NULL text in v1 and is expected to come back with empty text.
        assertEquals("", db.messageDao().get("m2")!!.message.text)
        // published did not exist in v1, so migrated rows are expected to hold 0.
        assertEquals(0L, message.published)
        // The v1 avatarURL is expected under profileUrl.
        assertEquals("https://img/family.png", db.channelDao().get("family")!!.channel.profileUrl)
        // The remote timetoken table is new in the migrated schema and starts empty.
        assertEquals(0L, db.remoteTimetokenDao().size())
        assertEquals(5, db.openHelper.readableDatabase.version)
        db.close()
    }
}
