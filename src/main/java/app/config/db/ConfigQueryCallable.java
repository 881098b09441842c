/*
 * Maps the rows of a prepared Room query into Stopwatch objects when call() runs. The constructor
 * stores the dao, whose database the query runs against, along with the query and a variant.
 * call() opens a cursor and resolves all nineteen column positions by name, then builds either a
 * list or a single object. Both branches convert columns the same way: nullable text becomes null,
 * integer flags become booleans, id is read as a long, and the rest are read as ints.
 */
package app.config.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.widget.Stopwatch;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Reads Stopwatch rows through statement. Variant 0 returns a list of every row, and any other value
 * returns the first row or null when there is none. When the call ends, whether or not it throws,
 * the cursor is closed and statement is released, so each instance serves one call.
 */
public final class ConfigQueryCallable implements Callable {
    /**
     * Only 0 yields the list. Any other value, for example 1, yields a single Stopwatch or null.
     */
    public final int variant;
    public final StopwatchDao dao;
    /**
     * Passed in from outside, but call() is where it is released, so the query belongs to this
     * callable after construction.
     */
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                // The cursor is opened before the try block. The finally block therefore only
                // covers failures that happen after the cursor exists.
                final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    // Positions are looked up by column name once before reading, so the reads do
                    // not depend on the column order in the cursor.
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // getColumnIndexOrThrow throws when a named column is absent from the result,
                    // for example when a query selects only id. Even then the finally block still
                    // closes the cursor and releases statement.
                    final int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    final int showNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
                    final int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    final int paddingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "padding");
                    final int radiusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
                    final int showHoursColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showHours");
                    final int showMillisecondsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showMilliseconds");
                    final int showBatteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showBattery");
                    final int fontColorPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorPlay");
                    final int fontColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorAlphaPlay");
                    final int fontColorPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorPause");
                    final int fontColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorAlphaPause");
                    final int bgColorPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorPlay");
                    final int bgColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorAlphaPlay");
                    final int bgColorPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorPause");
                    final int bgColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorAlphaPause");
                    final int fontStyleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontStyle");
                    // getCount() only sets the initial capacity, and rows are still added one at a
                    // time. An empty result returns an empty list, not null.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so the first moveToNext lands on
                    // row 0. The loop ends when moveToNext returns false past the last row.
                    while (cursor.moveToNext()) {
                        // The argument order must match the Stopwatch constructor exactly. Text
                        // columns are checked with isNull first, so SQL NULL maps to null. Flag
                        // columns map 0 to false and any other integer, for example 1 or 2, to
                        // true. Size, padding, radius and alpha values pass through as ints.
                        list.add(new Stopwatch(cursor.getLong(idColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(descColumn) ? null : cursor.getString(descColumn), cursor.getInt(showNameColumn) != 0, cursor.getInt(sizeColumn), cursor.getInt(paddingColumn), cursor.getInt(radiusColumn), cursor.getInt(showHoursColumn) != 0, cursor.getInt(showMillisecondsColumn) != 0, cursor.getInt(showBatteryColumn) != 0, cursor.isNull(fontColorPlayColumn) ? null : cursor.getString(fontColorPlayColumn), cursor.getInt(fontColorAlphaPlayColumn), cursor.isNull(fontColorPauseColumn) ? null : cursor.getString(fontColorPauseColumn), cursor.getInt(fontColorAlphaPauseColumn), cursor.isNull(bgColorPlayColumn) ? null : cursor.getString(bgColorPlayColumn), cursor.getInt(bgColorAlphaPlayColumn), cursor.isNull(bgColorPauseColumn) ? null : cursor.getString(bgColorPauseColumn), cursor.getInt(bgColorAlphaPauseColumn), cursor.isNull(fontStyleColumn) ? null : cursor.getString(fontStyleColumn)));
                    }
                    return list;
                } finally {
                    // Close comes before release. Both run on return and on throw, so a failed
                    // read cannot leave the cursor open or keep the pooled query.
                    cursor.close();
                    this.statement.release();
                }
            }
            // Runs the same query and column lookups as case 0, but maps at most one row.
            default: {
                final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    final int showNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
                    final int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    final int paddingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "padding");
                    final int radiusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
                    final int showHoursColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showHours");
                    final int showMillisecondsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showMilliseconds");
                    final int showBatteryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showBattery");
                    final int fontColorPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorPlay");
                    final int fontColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorAlphaPlay");
                    final int fontColorPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorPause");
                    final int fontColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontColorAlphaPause");
                    final int bgColorPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorPlay");
                    final int bgColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorAlphaPlay");
                    final int bgColorPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorPause");
                    final int bgColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColorAlphaPause");
                    final int fontStyleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontStyle");
                    Stopwatch stopwatch;
                    // moveToFirst returns false for an empty result, which gives null. With
                    // several rows, for example three, only the first is mapped and the other two
                    // are ignored.
                    if (cursor.moveToFirst()) {
                        // Uses the same conversions as the list branch, so the two variants agree
                        // field by field for the same row.
                        stopwatch = new Stopwatch(cursor.getLong(idColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(descColumn) ? null : cursor.getString(descColumn), cursor.getInt(showNameColumn) != 0, cursor.getInt(sizeColumn), cursor.getInt(paddingColumn), cursor.getInt(radiusColumn), cursor.getInt(showHoursColumn) != 0, cursor.getInt(showMillisecondsColumn) != 0, cursor.getInt(showBatteryColumn) != 0, cursor.isNull(fontColorPlayColumn) ? null : cursor.getString(fontColorPlayColumn), cursor.getInt(fontColorAlphaPlayColumn), cursor.isNull(fontColorPauseColumn) ? null : cursor.getString(fontColorPauseColumn), cursor.getInt(fontColorAlphaPauseColumn), cursor.isNull(bgColorPlayColumn) ? null : cursor.getString(bgColorPlayColumn), cursor.getInt(bgColorAlphaPlayColumn), cursor.isNull(bgColorPauseColumn) ? null : cursor.getString(bgColorPauseColumn), cursor.getInt(bgColorAlphaPauseColumn), cursor.isNull(fontStyleColumn) ? null : cursor.getString(fontStyleColumn));
                    } else {
                        stopwatch = null;
                    }
                    return stopwatch;
                } finally {
                    // Runs whether a row was found or not, and also when the mapping throws.
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }

    /**
     * Only stores its arguments. No query runs until call().
     */
    public ConfigQueryCallable(final StopwatchDao dao, final RoomSQLiteQuery statement, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.statement = statement;
    }
}
