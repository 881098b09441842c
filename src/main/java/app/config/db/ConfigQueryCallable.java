package app.config.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.widget.Stopwatch;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Reads Stopwatch rows through qs. Variant 0 returns a list of every row, and any other value
 * returns the first row or null when there is none. When the call ends, whether or not it throws,
 * the cursor is closed and qs is released, so each instance serves one call.
 */
public final class ConfigQueryCallable implements Callable {
    public final int variant;
    public final StopwatchDao dao;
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
                    final int showHoursColumn = CursorUtil.getColumnIndexOrThrow(query, "showHours");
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
                        // Arguments follow the Stopwatch constructor's parameter order. A NULL
                        // text column becomes null. The flag columns are stored as integers, and
                        // any nonzero value reads as true.
                        list.add(new Stopwatch(query.getLong(idColumn), query.isNull(nameColumn) ? null : query.getString(nameColumn), query.isNull(descColumn) ? null : query.getString(descColumn), query.getInt(showNameColumn) != 0, query.getInt(sizeColumn), query.getInt(paddingColumn), query.getInt(radiusColumn), query.getInt(showHoursColumn) != 0, query.getInt(showMillisecondsColumn) != 0, query.getInt(showBatteryColumn) != 0, query.isNull(fontColorPlayColumn) ? null : query.getString(fontColorPlayColumn), query.getInt(fontColorAlphaPlayColumn), query.isNull(fontColorPauseColumn) ? null : query.getString(fontColorPauseColumn), query.getInt(fontColorAlphaPauseColumn), query.isNull(bgColorPlayColumn) ? null : query.getString(bgColorPlayColumn), query.getInt(bgColorAlphaPlayColumn), query.isNull(bgColorPauseColumn) ? null : query.getString(bgColorPauseColumn), query.getInt(bgColorAlphaPauseColumn), query.isNull(fontStyleColumn) ? null : query.getString(fontStyleColumn)));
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
                    final int showHoursColumn = CursorUtil.getColumnIndexOrThrow(query, "showHours");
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
                    Stopwatch stopwatch;
                    // Only the first row is read; any further rows are ignored.
                    if (query.moveToFirst()) {
                        stopwatch = new Stopwatch(query.getLong(idColumn), query.isNull(nameColumn) ? null : query.getString(nameColumn), query.isNull(descColumn) ? null : query.getString(descColumn), query.getInt(showNameColumn) != 0, query.getInt(sizeColumn), query.getInt(paddingColumn), query.getInt(radiusColumn), query.getInt(showHoursColumn) != 0, query.getInt(showMillisecondsColumn) != 0, query.getInt(showBatteryColumn) != 0, query.isNull(fontColorPlayColumn) ? null : query.getString(fontColorPlayColumn), query.getInt(fontColorAlphaPlayColumn), query.isNull(fontColorPauseColumn) ? null : query.getString(fontColorPauseColumn), query.getInt(fontColorAlphaPauseColumn), query.isNull(bgColorPlayColumn) ? null : query.getString(bgColorPlayColumn), query.getInt(bgColorAlphaPlayColumn), query.isNull(bgColorPauseColumn) ? null : query.getString(bgColorPauseColumn), query.getInt(bgColorAlphaPauseColumn), query.isNull(fontStyleColumn) ? null : query.getString(fontStyleColumn));
                    } else {
                        stopwatch = null;
                    }
                    return stopwatch;
                } finally {
                    query.close();
                    this.qs.release();
                }
            }
        }
    }

    public ConfigQueryCallable(final StopwatchDao dao, final RoomSQLiteQuery qs, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.qs = qs;
    }
}
