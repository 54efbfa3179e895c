/*
 * Moves the Room schema from version 4 to 5 by adding a published flag to message and creating the
 * remote_timetoken table.
 */
package com.pubnub.components;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class DefaultDatabase_AutoMigration_4_5_Impl extends Migration {
  public DefaultDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing rows get 0, which satisfies NOT NULL.
    db.execSQL("ALTER TABLE `message` ADD COLUMN `published` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("CREATE TABLE IF NOT EXISTS `remote_timetoken` (`table` TEXT NOT NULL, `channelId` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`table`, `channelId`))");
  }
}
