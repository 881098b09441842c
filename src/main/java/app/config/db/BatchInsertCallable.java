/*
 * Writes a batch of Stopwatch rows to the dao's database inside a single transaction each time
 * call() runs. The constructor fixes the dao, the array and the variant. call() uses variant to
 * choose stopwatchInsert or stopwatchDelete, and returns Unit.INSTANCE when the write succeeds.
 */
package app.config.db;

import java.util.concurrent.Callable;

import app.widget.Stopwatch;
import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Inserts every stopwatch in one transaction. Variant 0 goes through stopwatchInsert, and any
 * other value goes through stopwatchDelete.
 */
public final class BatchInsertCallable implements Callable {
    /**
     * Only 0 selects the insert path. Every other value, for example 1 or -1, takes the default
     * path.
     */
    public final int variant;
    public final StopwatchDao dao;
    public final Stopwatch[] stopwatches;

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                final StopwatchDao stopwatchDao = this.dao;
                final RoomDatabase database = stopwatchDao.database;
                // If insert throws, the transaction ends without being marked successful, so
                // none of the batch is kept.
                database.beginTransaction();
                try {
                    stopwatchDao.stopwatchInsert.insert(this.stopwatches);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction sits in finally, so it runs on both the return path and the
                    // throw path, and the database is never left inside an open transaction.
                    database.endTransaction();
                }
            }
            default: {
                final StopwatchDao stopwatchDao = this.dao;
                final RoomDatabase database = stopwatchDao.database;
                database.beginTransaction();
                try {
                    stopwatchDao.stopwatchDelete.handleMultiple(this.stopwatches);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    public BatchInsertCallable(final StopwatchDao dao, final Stopwatch[] stopwatches, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.stopwatches = stopwatches;
    }
}
