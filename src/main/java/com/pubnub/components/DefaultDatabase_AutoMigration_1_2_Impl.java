package com.pubnub.components;

import unnamed.Migration;
import unnamed.SqlDatabase;

class DefaultDatabase_AutoMigration_1_2_Impl extends Migration {
  public DefaultDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  /**
   * Empty body: going from version 1 to 2 alters no tables.
   */
  @Override
  public void migrate(final SqlDatabase db) {
  }
}
