/*
 * Moves the Room schema from version 1 to 2 without running any SQL.
 */
package com.pubnub.components;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class DefaultDatabase_AutoMigration_1_2_Impl extends Migration {
  public DefaultDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
  }
}
