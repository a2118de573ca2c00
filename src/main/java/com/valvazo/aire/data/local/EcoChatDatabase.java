package com.valvazo.aire.data.local;

import androidx.room.RoomDatabase;

import z0.g_2;

public abstract class EcoChatDatabase extends RoomDatabase {
    public abstract ChatMessageDao chatMessageDao();

    //DB MIGRATOR V1-->V2
    public static final w0.b_2 MIGRATION_1_2 = new w0.b_2(1, 2) {
        @Override
        public void migrate(g_2 database) {

            database.w("ALTER TABLE messages RENAME TO messagesOld");
            database.w("CREATE TABLE messages "
                    + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`sender` INTEGER, `timestamp` TEXT, `timeInMillis` INTEGER NOT NULL, `type` TEXT, `value` TEXT, `buttons` TEXT)");
            database.w("INSERT INTO messages "
                    + "(`id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value`) "
                    + "SELECT `id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value` FROM messagesOld");
            database.w("DROP TABLE messagesOld");
        }
    };


    //DB MIGRATOR V2-->V3
    public static final w0.b_2 MIGRATION_2_3 = new w0.b_2(2, 3) {
        @Override
        public void migrate(g_2 database) {

            database.w("ALTER TABLE messages RENAME TO messagesOld");
            database.w("CREATE TABLE messages "
                    + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`sender` INTEGER, `timestamp` TEXT, `timeInMillis` INTEGER NOT NULL, `type` TEXT, `value` TEXT, `buttons` TEXT, " + "`imageUrl` TEXT, `title` TEXT, `description` TEXT)");
            database.w("INSERT INTO messages "
                    + "(`id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value`, `buttons`) "
                    + "SELECT `id`, `sender`, `timestamp`, `timeInMillis`, `type`, `value`, `buttons` FROM messagesOld");
            database.w("DROP TABLE messagesOld");

        }
    };

    //Drop the profile table
    public static w0.b_2 MIGRATION_4_3 = new w0.b_2(4, 3) {
        @Override
        public void migrate(g_2 database) {

            database.w("DROP TABLE profile");

        }
    };


}
