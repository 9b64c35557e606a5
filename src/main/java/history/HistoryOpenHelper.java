/*
 * Creates and versions the SQLite database that holds the single historyData table used by
 * HistoryStore.
 */
package history;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class HistoryOpenHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The id column is INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it
        // out; date holds epoch milliseconds.
        db.execSQL("CREATE TABLE historyData (id INTEGER PRIMARY KEY, expression TEXT, result TEXT, date INTEGER)");
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Any version change drops all stored history and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS historyData");
        onCreate(db);
    }

    public HistoryOpenHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory factory, final int version) {
        super(context, name, factory, version);
    }
}
