/*
 * Moves the Room schema from version 3 to 4 and then runs the spec's post-migration hook.
 * Membership gains a nullable status column. Member, channel and message are each rebuilt by
 * creating a _new_ table, copying rows, dropping the old table and renaming the copy.
 */
package com.pubnub.components;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import unnamed.SqlUtil;

class DefaultDatabase_AutoMigration_3_4_Impl extends Migration {
  /**
   * The spec's hook is called only after every table change below, so it sees the version 4
   * schema.
   */
  private final AutoMigrationSpec callback = new DefaultDatabase.UnifiedPayloadMigration();

  public DefaultDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing members get type 'default' and a NULL status from the column defaults.
    SqlUtil.execAll(db, "ALTER TABLE `membership` ADD COLUMN `status` TEXT DEFAULT NULL", "CREATE TABLE IF NOT EXISTS `_new_member` (`memberId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `externalId` TEXT, `profileUrl` TEXT, `type` TEXT NOT NULL DEFAULT 'default', `status` TEXT, `custom` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`memberId`))", "INSERT INTO `_new_member` (`profileUrl`,`custom`,`name`,`externalId`,`eTag`,`updated`,`email`,`memberId`) SELECT `profileUrl`,`custom`,`name`,`externalId`,`eTag`,`updated`,`email`,`memberId` FROM `member`", "DROP TABLE `member`");
    // The old avatarURL values fill profileUrl.
    SqlUtil.execAll(db, "ALTER TABLE `_new_member` RENAME TO `member`", "CREATE TABLE IF NOT EXISTS `_new_channel` (`channelId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `type` TEXT NOT NULL DEFAULT 'default', `status` TEXT, `custom` TEXT, `profileUrl` TEXT, `eTag` TEXT, `updated` TEXT, PRIMARY KEY(`channelId`))", "INSERT INTO `_new_channel` (`profileUrl`,`custom`,`name`,`description`,`eTag`,`type`,`updated`,`channelId`) SELECT `avatarURL`,`custom`,`name`,`description`,`eTag`,`type`,`updated`,`channelId` FROM `channel`", "DROP TABLE `channel`");
    // COALESCE turns a NULL text into '' to meet NOT NULL. The old type fills contentType,
    // createdAt takes the '' default, and attachment is not copied.
    SqlUtil.execAll(db, "ALTER TABLE `_new_channel` RENAME TO `channel`", "CREATE TABLE IF NOT EXISTS `_new_message` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `contentType` TEXT, `content` TEXT, `createdAt` TEXT NOT NULL DEFAULT '', `custom` TEXT, `publisher` TEXT NOT NULL, `channel` TEXT NOT NULL, `timetoken` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `exception` TEXT, PRIMARY KEY(`id`))", "INSERT INTO `_new_message` (`exception`,`custom`,`channel`,`publisher`,`timetoken`,`isSent`,`id`,`text`,`contentType`) SELECT `exception`,`custom`,`channel`,`publisher`,`timetoken`,`isSent`,`id`,COALESCE(`text`, ''),`type` FROM `message`", "DROP TABLE `message`");
    db.execSQL("ALTER TABLE `_new_message` RENAME TO `message`");
    // Dropping message also dropped its indexes, so the publisher index is created again.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_publisher` ON `message` (`publisher`)");
    callback.onPostMigrate(db);
  }
}
