/*
 * Wraps one batch write of clocks as a Callable, returning Unit, so it can be handed to a
 * coroutine-based executor.
 */
package app.config.db;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import app.dao.ClockDao;
import app.widget.Clock;
import kotlin.Unit;

/**
 * Writes every clock in one transaction. Variant 0 inserts through clockInsert, and any other value
 * deletes through clockDelete.
 */
public final class ClockInsertCallable implements Callable {
    public final int variant;
    public final ClockDao dao;
    public final Clock[] clocks;

    @Override
    public final Object call() {
        final RoomDatabase database = dao.database;
        // All clocks in the array share this one transaction.
        database.beginTransaction();
        try {
            if (variant == 0) {
                dao.clockInsert.insert(clocks);
            } else {
                dao.clockDelete.handleMultiple(clocks);
            }
            // Marked successful only after the whole batch; if the write throws, endTransaction
            // runs without this mark and Room's transaction rolls back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }

    public ClockInsertCallable(final ClockDao dao, final Clock[] clocks, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.clocks = clocks;
    }
}
