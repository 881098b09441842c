package app.config.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.widget.Timer;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Reads Timer rows through qs. Variant 0 returns a list of every row, and any other value returns
 * the first row or null when there is none. When the call ends, whether or not it throws, the
 * cursor is closed and qs is released, so each instance serves one call.
 */
public final class TimedConfigQueryCallable implements Callable {
    public final int variant;
    public final TimerDao dao;
    public final RoomSQLiteQuery qs;

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                final Cursor query = DBUtil.query(dao.database, qs, false, null);
                try {
                    // Positions are looked up by column name once before reading, so the reads do
                    // not depend on the column order in the query.
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
                    final int descColumn = CursorUtil.getColumnIndexOrThrow(query, "desc");
                    final int showNameColumn = CursorUtil.getColumnIndexOrThrow(query, "showName");
                    final int sizeColumn = CursorUtil.getColumnIndexOrThrow(query, "size");
                    final int paddingColumn = CursorUtil.getColumnIndexOrThrow(query, "padding");
                    final int radiusColumn = CursorUtil.getColumnIndexOrThrow(query, "radius");
                    // This schema has a time column where the stopwatch schema has showHours.
                    final int timeColumn = CursorUtil.getColumnIndexOrThrow(query, "time");
                    final int showMillisecondsColumn = CursorUtil.getColumnIndexOrThrow(query, "showMilliseconds");
                    final int showBatteryColumn = CursorUtil.getColumnIndexOrThrow(query, "showBattery");
                    final int fontColorPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorPlay");
                    final int fontColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorAlphaPlay");
                    final int fontColorPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorPause");
                    final int fontColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorAlphaPause");
                    final int bgColorPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorPlay");
                    final int bgColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorAlphaPlay");
                    final int bgColorPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorPause");
                    final int bgColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorAlphaPause");
                    final int fontStyleColumn = CursorUtil.getColumnIndexOrThrow(query, "fontStyle");
                    // The list is sized from the row count. An empty result gives an empty list,
                    // not null.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each column is read into a named local first, so the constructor call
                        // can be checked against the Timer parameter order. Several neighbouring
                        // arguments share a type, so a swap would still compile.
                        final long id = query.getLong(idColumn);
                        final String name = query.isNull(nameColumn) ? null : query.getString(nameColumn);
                        final String desc = query.isNull(descColumn) ? null : query.getString(descColumn);
                        // The flag columns are stored as integers, and any nonzero value reads as
                        // true.
                        final boolean showName = query.getInt(showNameColumn) != 0;
                        final int size = query.getInt(sizeColumn);
                        final int padding = query.getInt(paddingColumn);
                        final int radius = query.getInt(radiusColumn);
                        // time is read as a long. Reading it with getInt would cut off values
                        // beyond the int range.
                        final long time = query.getLong(timeColumn);
                        final boolean showMilliseconds = query.getInt(showMillisecondsColumn) != 0;
                        final boolean showBattery = query.getInt(showBatteryColumn) != 0;
                        // A NULL text column becomes null rather than an empty string.
                        final String fontColorPlay = query.isNull(fontColorPlayColumn) ? null : query.getString(fontColorPlayColumn);
                        final int fontColorAlphaPlay = query.getInt(fontColorAlphaPlayColumn);
                        final String fontColorPause = query.isNull(fontColorPauseColumn) ? null : query.getString(fontColorPauseColumn);
                        final int fontColorAlphaPause = query.getInt(fontColorAlphaPauseColumn);
                        final String bgColorPlay = query.isNull(bgColorPlayColumn) ? null : query.getString(bgColorPlayColumn);
                        final int bgColorAlphaPlay = query.getInt(bgColorAlphaPlayColumn);
                        final String bgColorPause = query.isNull(bgColorPauseColumn) ? null : query.getString(bgColorPauseColumn);
                        final int bgColorAlphaPause = query.getInt(bgColorAlphaPauseColumn);
                        final String fontStyle = query.isNull(fontStyleColumn) ? null : query.getString(fontStyleColumn);
                        list.add(new Timer(id, name, desc, showName, size, padding, radius, time, showMilliseconds, showBattery, fontColorPlay, fontColorAlphaPlay, fontColorPause, fontColorAlphaPause, bgColorPlay, bgColorAlphaPlay, bgColorPause, bgColorAlphaPause, fontStyle));
                    }
                    return list;
                } finally {
                    query.close();
                    this.qs.release();
                }
            }
            default: {
                final Cursor query = DBUtil.query(dao.database, qs, false, null);
                try {
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
                    final int descColumn = CursorUtil.getColumnIndexOrThrow(query, "desc");
                    final int showNameColumn = CursorUtil.getColumnIndexOrThrow(query, "showName");
                    final int sizeColumn = CursorUtil.getColumnIndexOrThrow(query, "size");
                    final int paddingColumn = CursorUtil.getColumnIndexOrThrow(query, "padding");
                    final int radiusColumn = CursorUtil.getColumnIndexOrThrow(query, "radius");
                    final int timeColumn = CursorUtil.getColumnIndexOrThrow(query, "time");
                    final int showMillisecondsColumn = CursorUtil.getColumnIndexOrThrow(query, "showMilliseconds");
                    final int showBatteryColumn = CursorUtil.getColumnIndexOrThrow(query, "showBattery");
                    final int fontColorPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorPlay");
                    final int fontColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorAlphaPlay");
                    final int fontColorPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorPause");
                    final int fontColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "fontColorAlphaPause");
                    final int bgColorPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorPlay");
                    final int bgColorAlphaPlayColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorAlphaPlay");
                    final int bgColorPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorPause");
                    final int bgColorAlphaPauseColumn = CursorUtil.getColumnIndexOrThrow(query, "bgColorAlphaPause");
                    final int fontStyleColumn = CursorUtil.getColumnIndexOrThrow(query, "fontStyle");
                    Timer timer;
                    // Only the first row is read; any further rows are ignored.
                    if (query.moveToFirst()) {
                        final long id = query.getLong(idColumn);
                        final String name = query.isNull(nameColumn) ? null : query.getString(nameColumn);
                        final String desc = query.isNull(descColumn) ? null : query.getString(descColumn);
                        // The remaining arguments must keep the same order as in the list branch,
                        // including the long read for time.
                        timer = new Timer(id, name, desc, query.getInt(showNameColumn) != 0, query.getInt(sizeColumn), query.getInt(paddingColumn), query.getInt(radiusColumn), query.getLong(timeColumn), query.getInt(showMillisecondsColumn) != 0, query.getInt(showBatteryColumn) != 0, query.isNull(fontColorPlayColumn) ? null : query.getString(fontColorPlayColumn), query.getInt(fontColorAlphaPlayColumn), query.isNull(fontColorPauseColumn) ? null : query.getString(fontColorPauseColumn), query.getInt(fontColorAlphaPauseColumn), query.isNull(bgColorPlayColumn) ? null : query.getString(bgColorPlayColumn), query.getInt(bgColorAlphaPlayColumn), query.isNull(bgColorPauseColumn) ? null : query.getString(bgColorPauseColumn), query.getInt(bgColorAlphaPauseColumn), query.isNull(fontStyleColumn) ? null : query.getString(fontStyleColumn));
                    } else {
                        // null here means no row matched the query.
                        timer = null;
                    }
                    return timer;
                } finally {
                    query.close();
                    this.qs.release();
                }
            }
        }
    }

    public TimedConfigQueryCallable(final TimerDao dao, final RoomSQLiteQuery qs, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.qs = qs;
    }
}
