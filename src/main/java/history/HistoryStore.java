/*
 * Keeps the calculation history both in memory and in the historyData table. The constructor loads
 * every row, newest first, into entries. addEntry and clearHistory change the list and the table
 * together, then call every registered listener with the current list. Both methods replace
 * entries with a fresh copy instead of changing it in place, so a list already handed out keeps
 * its old contents.
 */
package history;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.NoSuchElementException;

public final class HistoryStore {
    public final HistoryOpenHelper dbHelper;

    /**
     * Newest first, matching the date DESC load and the insert at the front in addEntry.
     */
    public ArrayList<HistoryData> entries;

    /**
     * Holds Function1 listeners that each receive the entries list. Because this is a set, adding
     * the same listener twice keeps one copy, and calls follow insertion order.
     */
    public final LinkedHashSet listeners;

    public HistoryStore(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        entries  = new ArrayList();
        listeners = new LinkedHashSet();
        dbHelper = new HistoryOpenHelper(context, "database.db", null, 1);
        ArrayList res = new ArrayList();
        // Reading all columns sorted by date descending gives the newest-first order that entries
        // must keep.
        Cursor cursor = dbHelper.getReadableDatabase().query("historyData", null, null, null, null, null, "date DESC");
        if(cursor != null) {
            try {
                int idColumn = cursor.getColumnIndexOrThrow("id");
                int expressionColumn = cursor.getColumnIndexOrThrow("expression");
                int resultColumn = cursor.getColumnIndexOrThrow("result");
                int dateColumn = cursor.getColumnIndexOrThrow("date");
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    String expression = cursor.getString(expressionColumn);
                    String result = cursor.getString(resultColumn);
                    // Stored milliseconds become a date in the device's default time zone, so the
                    // same row can show a different day after a zone change.
                    LocalDate date = Instant.ofEpochMilli(cursor.getLong(dateColumn)).atZone(ZoneId.systemDefault()).toLocalDate();
                    Intrinsics.checkNotNull(expression);
                    Intrinsics.checkNotNull(result);
                    Intrinsics.checkNotNull(date);
                    res.add(new HistoryData(id, expression, result, date));
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(cursor, throwable);
                }
            }
            cursor.close();
        }
        entries.addAll(res);
    }

    public final void addEntry(final String expression, final String result) {
        final HistoryStore historyStore = this;

        // Example: if the newest entry has id 7, the new one gets 8; an empty list starts at 1.
        int id = 1;
        if (!historyStore.entries.isEmpty()) {
            ArrayList current = historyStore.entries;
            Intrinsics.checkNotNullParameter(current, "<this>");
            if (current.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            // The newest entry comes first, so the next id follows its id
            id = 1 + ((HistoryData) current.get(0)).id;
        }

        LocalDate now = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        HistoryData entry = new HistoryData(id, expression, result, now);

        // Copying first leaves unchanged the list that listeners or getItems callers already hold.
        entries = new ArrayList(historyStore.entries);
        entries.add(0, entry);

        HistoryOpenHelper helper = historyStore.dbHelper;

        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put("expression", expression);
        contentValues.put("result", result);
        // The row's id is left for SQLite to assign, and its date is the current time in
        // milliseconds rather than the LocalDate kept in memory.
        contentValues.put("date", System.currentTimeMillis());

        db.insert("historyData", null, contentValues);
        db.close();

        // Listeners run only after the row is written and the database is closed.
        notifyListeners();
    }

    public final void notifyListeners() {
        Iterator iterator = listeners.iterator();

        // Each listener receives the same live entries reference, not a copy.
        while(iterator.hasNext()) {
            Function1 listener = (Function1)iterator.next();
            listener.invoke(entries);
        }

    }

    public final void clearHistory() {
        // As in addEntry, a fresh copy is cleared so that earlier references keep their entries.
        entries  = new ArrayList(entries);
        entries.clear();

        HistoryOpenHelper helper = dbHelper;

        SQLiteDatabase db = helper.getWritableDatabase();

        String deleteQuery = "DELETE FROM historyData";
        db.execSQL(deleteQuery);
        db.close();
        notifyListeners();

    }

    // The other names under which the screens use the store
    public final void insert(final String expression, final String result) {
        addEntry(expression, result);
    }

    public final void record(final String expression, final String result) {
        addEntry(expression, result);
    }

    public final void save(final String expression, final String result) {
        addEntry(expression, result);
    }

    public final void clear() {
        clearHistory();
    }

    public final void refresh() {
        notifyListeners();
    }

    /**
     * Returns the live list; the next add or clear swaps in a new list instead of changing this
     * one.
     */
    public final ArrayList<HistoryData> getItems() {
        return entries;
    }

    public final ArrayList<HistoryData> getHistoryEntries() {
        return entries;
    }

    public final ArrayList<HistoryData> getHistoryList() {
        return entries;
    }

    /**
     * Replaces only the in-memory list: nothing is written to the database and no listener is
     * called.
     */
    public final void setHistoryList(final ArrayList<HistoryData> list) {
        entries = list;
    }
}
