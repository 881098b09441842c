package app.config.db;

import java.util.concurrent.Callable;

import app.widget.Timer;
import androidx.room.RoomDatabase;
import kotlin.Unit;

/**
 * Writes every timer in one transaction. Variant 0 goes through timerInsert, and any other value
 * goes through timerDelete.
 */
public final class BatchWriteCallable implements Callable {
    public final int variant;
    public final TimerDao dao;
    public final Timer[] timers;

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                final TimerDao timerDao = this.dao;
                final RoomDatabase database = timerDao.database;
                // If insert throws, the transaction ends without being marked successful, so
                // none of the batch is kept.
                database.beginTransaction();
                try {
                    timerDao.timerInsert.insert(this.timers);
                    database.setTransactionSuccessful();
                    // endTransaction in finally still runs before this value reaches the caller.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                final TimerDao timerDao = this.dao;
                final RoomDatabase database = timerDao.database;
                database.beginTransaction();
                try {
                    timerDao.timerDelete.handleMultiple(this.timers);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }

    public BatchWriteCallable(final TimerDao dao, final Timer[] timers, final int variant) {
        this.variant = variant;
        this.dao = dao;
        this.timers = timers;
    }
}
