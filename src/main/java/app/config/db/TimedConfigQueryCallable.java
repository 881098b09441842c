/*
 * Maps the rows of a prepared Room query into Timer objects when call() runs. The constructor
 * stores the dao, whose database is queried, together with the query and a variant. call() opens a
 * cursor, finds each of the nineteen columns by name, and returns either all rows as a list or
 * only the first row. Text columns go through an isNull check, flag columns become booleans, id
 * and time are read as longs, and the remaining columns are read as ints.
 */
package app.config.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.widget.Timer;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Reads Timer rows through statement. Variant 0 returns a list of every row, and any other value returns
 * the first row or null when there is none. When the call ends, whether or not it throws, the
 * cursor is closed and statement is released, so each instance serves one call.
 */
public final class TimedConfigQueryCallable implements Callable {
    /**
     * The value 0 returns the list. Any other value, for example 2, takes the single-row branch.
     */
    public final int variant;
    public final TimerDao dao;
    /**
     * Taken over by this callable. call() releases it in its finally block once the read ends.
     */
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                // The cursor is created before the try block, so the cleanup in finally applies
                // only once the cursor has been opened.
                final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    // Positions are looked up by column name once before reading, so the reads do
                    // not depend on the column order in the cursor.
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Any name not present in the result makes getColumnIndexOrThrow throw.
                    // Reading then stops, but the cursor is still closed and statement is still
                    // released.
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int descColumn = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    final int showNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "showName");
                    final int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    final int paddingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "padding");
                    final int radiusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
                    // time replaces the showHours column that stopwatch rows have, and it is read
                    // with getLong further down.
                    final int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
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
                    // The row count only presizes the list. An empty result returns an empty list,
                    // not null.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    // Starts before the first row. Each pass moves one row forward until
                    // moveToNext returns false.
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idColumn);
                        // Checking isNull first keeps SQL NULL as a Java null rather than relying
                        // on getString for a NULL cell.
                        final String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        final String desc = cursor.isNull(descColumn) ? null : cursor.getString(descColumn);
                        // Any nonzero integer counts as true. For example, 1 and 5 both give true
                        // and 0 gives false.
                        final boolean showName = cursor.getInt(showNameColumn) != 0;
                        final int size = cursor.getInt(sizeColumn);
                        final int padding = cursor.getInt(paddingColumn);
                        final int radius = cursor.getInt(radiusColumn);
                        // Read as a long, so a stored value larger than the int range, for example
                        // 5000000000, keeps its full value.
                        final long time = cursor.getLong(timeColumn);
                        final boolean showMilliseconds = cursor.getInt(showMillisecondsColumn) != 0;
                        final boolean showBattery = cursor.getInt(showBatteryColumn) != 0;
                        final String fontColorPlay = cursor.isNull(fontColorPlayColumn) ? null : cursor.getString(fontColorPlayColumn);
                        final int fontColorAlphaPlay = cursor.getInt(fontColorAlphaPlayColumn);
                        final String fontColorPause = cursor.isNull(fontColorPauseColumn) ? null : cursor.getString(fontColorPauseColumn);
                        final int fontColorAlphaPause = cursor.getInt(fontColorAlphaPauseColumn);
                        final String bgColorPlay = cursor.isNull(bgColorPlayColumn) ? null : cursor.getString(bgColorPlayColumn);
                        final int bgColorAlphaPlay = cursor.getInt(bgColorAlphaPlayColumn);
                        final String bgColorPause = cursor.isNull(bgColorPauseColumn) ? null : cursor.getString(bgColorPauseColumn);
                        final int bgColorAlphaPause = cursor.getInt(bgColorAlphaPauseColumn);
                        final String fontStyle = cursor.isNull(fontStyleColumn) ? null : cursor.getString(fontStyleColumn);
                        // The locals are passed in the Timer constructor's parameter order.
                        // Swapping two same-typed values, such as size and padding, would still
                        // compile but would fill the wrong fields.
                        list.add(new Timer(id, name, desc, showName, size, padding, radius, time, showMilliseconds, showBattery, fontColorPlay, fontColorAlphaPlay, fontColorPause, fontColorAlphaPause, bgColorPlay, bgColorAlphaPlay, bgColorPause, bgColorAlphaPause, fontStyle));
                    }
                    return list;
                } finally {
                    // Close comes before release. Both happen on a normal return and when a read
                    // throws.
                    cursor.close();
                    this.statement.release();
                }
            }
            // Repeats the query and the column lookups of case 0, but builds at most one Timer.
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
                    final int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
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
                    Timer timer;
                    // moveToFirst returns false when there are no rows. With more than one row,
                    // for example two, only the first is mapped.
                    if (cursor.moveToFirst()) {
                        final long id = cursor.getLong(idColumn);
                        final String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        final String desc = cursor.isNull(descColumn) ? null : cursor.getString(descColumn);
                        // Applies the same conversions as the list branch, including getLong for
                        // id and time, so both variants build identical Timers from the same row.
                        timer = new Timer(id, name, desc, cursor.getInt(showNameColumn) != 0, cursor.getInt(sizeColumn), cursor.getInt(paddingColumn), cursor.getInt(radiusColumn), cursor.getLong(timeColumn), cursor.getInt(showMillisecondsColumn) != 0, cursor.getInt(showBatteryColumn) != 0, cursor.isNull(fontColorPlayColumn) ? null : cursor.getString(fontColorPlayColumn), cursor.getInt(fontColorAlphaPlayColumn), cursor.isNull(fontColorPauseColumn) ? null : cursor.getString(fontColorPauseColumn), cursor.getInt(fontColorAlphaPauseColumn), cursor.isNull(bgColorPlayColumn) ? null : cursor.getString(bgColorPlayColumn), cursor.getInt(bgColorAlphaPlayColumn), cursor.isNull(bgColorPauseColumn) ? null : cursor.getString(bgColorPauseColumn), cursor.getInt(bgColorAlphaPauseColumn), cursor.isNull(fontStyleColumn) ? null : cursor.getString(fontStyleColumn));
                    } else {
                        // null here means no row matched the cursor.
                        timer = null;
                    }
                    return timer;
                } finally {
                    // Cleanup happens here even when the row is missing or the mapping throws.
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }

    /**
     * Only stores its arguments. The database is not touched until call() runs.
     */
    public TimedConfigQueryCallable(final TimerDao dao, final RoomSQLiteQuery statement, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.statement = statement;
    }
}
