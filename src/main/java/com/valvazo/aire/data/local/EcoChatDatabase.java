/*
 * Declares the chat database's DAO accessor and the schema migrations Room can apply to an older
 * messages table. Both upgrade steps rebuild the table by renaming it, creating the new layout,
 * copying the shared columns and dropping the old copy, so ids and existing values survive; the
 * columns they produce must match what EcoChatDatabase_Impl validates.
 */
package com.valvazo.aire.data.local;

import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class EcoChatDatabase extends RoomDatabase {
    public abstract ChatMessageDao chatMessageDao();

    //DB MIGRATOR V1-->V2
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Version 2 adds the buttons column; copied rows get NULL buttons, which the DAO reads
            // back as a null list.
            database.execSQL("ALTER TABLE messages RENAME TO messagesOld");
            database.execSQL("CREATE TABLE messages "
                    + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`sender` INTEGER, `timestamp` TEXT, `timeInMillis` INTEGER NOT NULL, `type` TEXT, `value` TEXT, `buttons` TEXT)");
            database.execSQL("INSERT INTO messages "
                    + "(`id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value`) "
                    + "SELECT `id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value` FROM messagesOld");
            database.execSQL("DROP TABLE messagesOld");
        }
    };


    //DB MIGRATOR V2-->V3
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Version 3 adds imageUrl, title and description, left NULL for old rows; the column
            // order differs from createAllTables, which validation ignores because it compares
            // columns by name.
            database.execSQL("ALTER TABLE messages RENAME TO messagesOld");
            database.execSQL("CREATE TABLE messages "
                    + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`sender` INTEGER, `timestamp` TEXT, `timeInMillis` INTEGER NOT NULL, `type` TEXT, `value` TEXT, `buttons` TEXT, " + "`imageUrl` TEXT, `title` TEXT, `description` TEXT)");
            database.execSQL("INSERT INTO messages "
                    + "(`id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value`, `buttons`) "
                    + "SELECT `id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value`, `buttons` FROM messagesOld");
            database.execSQL("DROP TABLE messagesOld");

        }
    };

    //Drop the profile table
    public static Migration MIGRATION_4_3 = new Migration(4, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Goes from version 4 down to 3 by removing the profile table; the messages table is
            // left as it is.
            database.execSQL("DROP TABLE profile");

        }
    };


}
