package app.config.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.dao.ClockDaoImpl;
import app.widget.Clock;

/**
 * Reads Clock rows through qs. Variant 0 returns a list of every row, and any other value returns
 * the first row or null when there is none. The cursor is closed and qs released when the call ends.
 */
public final class ClockQueryCallable implements Callable {
    public final int variant;
    public final ClockDaoImpl dao;
    public final RoomSQLiteQuery qs;

    @Override
    public final Object call() {
        final Cursor query = DBUtil.query(dao.primary, qs, false, null);
        try {
            final int id = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int name = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int desc = CursorUtil.getColumnIndexOrThrow(query, "desc");
            final int showName = CursorUtil.getColumnIndexOrThrow(query, "showName");
            final int size = CursorUtil.getColumnIndexOrThrow(query, "size");
            final int padding = CursorUtil.getColumnIndexOrThrow(query, "padding");
            final int radius = CursorUtil.getColumnIndexOrThrow(query, "radius");
            final int timeZone = CursorUtil.getColumnIndexOrThrow(query, "timeZone");
            final int hourClock12 = CursorUtil.getColumnIndexOrThrow(query, "hourClock12");
            final int showSeconds = CursorUtil.getColumnIndexOrThrow(query, "showSeconds");
            final int displayDate = CursorUtil.getColumnIndexOrThrow(query, "displayDate");
            final int showBattery = CursorUtil.getColumnIndexOrThrow(query, "showBattery");
            final int fontColor = CursorUtil.getColumnIndexOrThrow(query, "fontColor");
            final int fontColorAlpha = CursorUtil.getColumnIndexOrThrow(query, "fontColorAlpha");
            final int bgColor = CursorUtil.getColumnIndexOrThrow(query, "bgColor");
            final int bgColorAlpha = CursorUtil.getColumnIndexOrThrow(query, "bgColorAlpha");
            final int fontStyle = CursorUtil.getColumnIndexOrThrow(query, "fontStyle");
            final ArrayList<Clock> list = new ArrayList<>(query.getCount());
            while ((variant == 0 || list.isEmpty()) && query.moveToNext()) {
                list.add(new Clock(query.getLong(id), query.getString(name), query.getString(desc), query.getInt(showName) != 0, query.getInt(size), query.getInt(padding), query.getInt(radius), query.getString(timeZone), query.getInt(hourClock12) != 0, query.getInt(showSeconds) != 0, query.getInt(displayDate) != 0, query.getInt(showBattery) != 0, query.getString(fontColor), query.getInt(fontColorAlpha), query.getString(bgColor), query.getInt(bgColorAlpha), query.getString(fontStyle)));
            }
            if (variant == 0) {
                return list;
            }
            return list.isEmpty() ? null : list.get(0);
        } finally {
            query.close();
            qs.release();
        }
    }

    public ClockQueryCallable(final ClockDaoImpl dao, final RoomSQLiteQuery qs, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.qs = qs;
    }
}
