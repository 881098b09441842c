/*
 * Turns a prepared clock query into Clock objects as a Callable that a coroutine-based executor
 * can run. Each row's columns are found by name and copied into one Clock. Reading stops early
 * when only one clock is wanted.
 */
package app.config.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.dao.ClockDao;
import app.widget.Clock;

/**
 * Reads Clock rows through the statement. Variant 0 returns a list of every row, and any other
 * value returns the first row or null when there is none. The cursor is closed and the statement
 * released when the call ends.
 */
public final class ClockQueryCallable implements Callable {
    public final int variant;
    public final ClockDao dao;
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        // No cancellation signal is passed here.
        final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Indices are looked up by column name, so the order of columns that SELECT * returns
            // does not matter; a missing column throws instead of reading the wrong value.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            final int showNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
            final int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int paddingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "padding");
            final int radiusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
            final int timeZoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeZone");
            final int hourClock12Column = CursorUtil.getColumnIndexOrThrow(cursor, "hourClock12");
            final int showSecondsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showSeconds");
            final int displayDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "displayDate");
            final int showBatteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showBattery");
            final int fontColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColor");
            final int fontColorAlphaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorAlpha");
            final int bgColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColor");
            final int bgColorAlphaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorAlpha");
            final int fontStyleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontStyle");
            // Sized to the full row count even when only the first row will be kept.
            final ArrayList<Clock> list = new ArrayList<>(cursor.getCount());
            // With variant 0 every row is read; with any other variant the loop stops once the
            // list holds one row. For example, three matching rows and variant 1 give one pass,
            // after which list.isEmpty() is false and the loop ends.
            while ((variant == 0 || list.isEmpty()) && cursor.moveToNext()) {
                // SQLite stores the flags as integers, so any nonzero value becomes true and 0
                // becomes false; the arguments follow the Clock constructor's order.
                list.add(new Clock(cursor.getLong(idColumn), cursor.getString(nameColumn), cursor.getString(descColumn), cursor.getInt(showNameColumn) != 0, cursor.getInt(sizeColumn), cursor.getInt(paddingColumn), cursor.getInt(radiusColumn), cursor.getString(timeZoneColumn), cursor.getInt(hourClock12Column) != 0, cursor.getInt(showSecondsColumn) != 0, cursor.getInt(displayDateColumn) != 0, cursor.getInt(showBatteryColumn) != 0, cursor.getString(fontColorColumn), cursor.getInt(fontColorAlphaColumn), cursor.getString(bgColorColumn), cursor.getInt(bgColorAlphaColumn), cursor.getString(fontStyleColumn)));
            }
            if (variant == 0) {
                return list;
            }
            // No matching row gives null, which getClockById passes on as "no such clock".
            return list.isEmpty() ? null : list.get(0);
        } finally {
            // Runs even when reading throws, so the cursor is never left open.
            cursor.close();
            // Hands the statement back to Room's pool; it came from RoomSQLiteQuery.acquire.
            statement.release();
        }
    }

    public ClockQueryCallable(final ClockDao dao, final RoomSQLiteQuery statement, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.statement = statement;
    }
}
