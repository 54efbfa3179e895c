/*
 * Moves the Room schema from version 2 to 3 by rebuilding the message table with all rows copied
 * and restoring its publisher index.
 */
package com.pubnub.components;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.SqlUtil;

class DefaultDatabase_AutoMigration_2_3_Impl extends Migration {
  public DefaultDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Rows are copied column by column into a temporary _new_message table, and the old table is
    // dropped so the copy can take its name.
    SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `_new_message` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `text` TEXT, `attachment` TEXT, `custom` TEXT, `publisher` TEXT NOT NULL, `channel` TEXT NOT NULL, `timetoken` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `exception` TEXT, PRIMARY KEY(`id`))", "INSERT INTO `_new_message` (`exception`,`attachment`,`custom`,`channel`,`publisher`,`timetoken`,`isSent`,`id`,`text`,`type`) SELECT `exception`,`attachment`,`custom`,`channel`,`publisher`,`timetoken`,`isSent`,`id`,`text`,`type` FROM `message`", "DROP TABLE `message`", "ALTER TABLE `_new_message` RENAME TO `message`");
    // Dropping message also dropped its indexes.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_publisher` ON `message` (`publisher`)");
  }
}
