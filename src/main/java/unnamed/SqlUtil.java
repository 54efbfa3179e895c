package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs several SQL statements in order on one database (the PubNub components' auto-migrations).
 */
public final class SqlUtil {
    private SqlUtil() {
    }

    public static void execAll(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }
}
