package app.config.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.widget.Stopwatch;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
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
                final Cursor query = DBUtil.query((RoomDatabase) dao.database, qs, false, null);
                try {
                    // Positions are looked up by column name once before reading, so the reads do
                    // not depend on the column order in the query.
                    final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "desc");
                    final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "showName");
                    final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "size");
                    final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "padding");
                    final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "radius");
                    final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "showHours");
                    final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "showMilliseconds");
                    final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "showBattery");
                    final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "fontColorPlay");
                    final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "fontColorAlphaPlay");
                    final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "fontColorPause");
                    final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "fontColorAlphaPause");
                    final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "bgColorPlay");
                    final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "bgColorAlphaPlay");
                    final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "bgColorPause");
                    final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "bgColorAlphaPause");
                    final int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "fontStyle");
                    // The list is sized from the row count. An empty result gives an empty list,
                    // not null.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Arguments follow the Stopwatch constructor's parameter order. A NULL
                        // text column becomes null. The flag columns are stored as integers, and
                        // any nonzero value reads as true.
                        list.add(new Stopwatch(query.getLong(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.getInt(columnIndex4) != 0, query.getInt(columnIndex5), query.getInt(columnIndex6), query.getInt(columnIndex7), query.getInt(columnIndex8) != 0, query.getInt(columnIndex9) != 0, query.getInt(columnIndex10) != 0, query.isNull(columnIndex11) ? null : query.getString(columnIndex11), query.getInt(columnIndex12), query.isNull(columnIndex13) ? null : query.getString(columnIndex13), query.getInt(columnIndex14), query.isNull(columnIndex15) ? null : query.getString(columnIndex15), query.getInt(columnIndex16), query.isNull(columnIndex17) ? null : query.getString(columnIndex17), query.getInt(columnIndex18), query.isNull(columnIndex19) ? null : query.getString(columnIndex19)));
                    }
                    return list;
                } finally {
                    query.close();
                    this.qs.release();
                }
            }
            default: {
                final Cursor query2 = DBUtil.query((RoomDatabase) dao.database, qs, false, null);
                try {
                    final int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    final int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query2, "name");
                    final int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query2, "desc");
                    final int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query2, "showName");
                    final int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query2, "size");
                    final int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query2, "padding");
                    final int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query2, "radius");
                    final int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query2, "showHours");
                    final int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query2, "showMilliseconds");
                    final int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query2, "showBattery");
                    final int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query2, "fontColorPlay");
                    final int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query2, "fontColorAlphaPlay");
                    final int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query2, "fontColorPause");
                    final int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query2, "fontColorAlphaPause");
                    final int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query2, "bgColorPlay");
                    final int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query2, "bgColorAlphaPlay");
                    final int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query2, "bgColorPause");
                    final int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query2, "bgColorAlphaPause");
                    final int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query2, "fontStyle");
                    Stopwatch stopwatch;
                    // Only the first row is read; any further rows are ignored.
                    if (query2.moveToFirst()) {
                        stopwatch = new Stopwatch(query2.getLong(columnIndex20), query2.isNull(columnIndex21) ? null : query2.getString(columnIndex21), query2.isNull(columnIndex22) ? null : query2.getString(columnIndex22), query2.getInt(columnIndex23) != 0, query2.getInt(columnIndex24), query2.getInt(columnIndex25), query2.getInt(columnIndex26), query2.getInt(columnIndex27) != 0, query2.getInt(columnIndex28) != 0, query2.getInt(columnIndex29) != 0, query2.isNull(columnIndex30) ? null : query2.getString(columnIndex30), query2.getInt(columnIndex31), query2.isNull(columnIndex32) ? null : query2.getString(columnIndex32), query2.getInt(columnIndex33), query2.isNull(columnIndex34) ? null : query2.getString(columnIndex34), query2.getInt(columnIndex35), query2.isNull(columnIndex36) ? null : query2.getString(columnIndex36), query2.getInt(columnIndex37), query2.isNull(columnIndex38) ? null : query2.getString(columnIndex38));
                    } else {
                        stopwatch = null;
                    }
                    return stopwatch;
                } finally {
                    query2.close();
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
