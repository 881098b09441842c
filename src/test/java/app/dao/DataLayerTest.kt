/*
 * Drives the clock, stopwatch and timer tables through their DAOs, query callables and view-model
 * loaders. Each test opens a file database named "database-clock" through DatabaseHolder, which
 * AppDatabase.ins then returns, and closes it afterwards. Rows are inserted with id 0 and expected
 * back with generated ids 1, 2 and so on, listed by descending id. Saving an existing id replaces
 * that row. A write callable with a trailing 1 removes the rows it is given. Missing ids give
 * defaults, and a file whose clocks table has other columns is refused.
 */
package app.dao

import android.os.CancellationSignal
import android.os.Looper
import androidx.room.CoroutinesRoom
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.config.db.BatchInsertCallable
import app.config.db.BatchWriteCallable
import app.config.db.ClockInsertCallable
import app.config.db.ClockQueryCallable
import app.config.db.ConfigQueryCallable
import app.config.db.TimedConfigQueryCallable
import app.support.DatabaseHolder
import app.ui.listeners.ClockLoader
import app.ui.listeners.EditViewModel
import app.ui.listeners.StopwatchViewModel
import app.ui.listeners.TimerEditViewModel
import app.ui.listeners.loadStopwatch
import app.ui.listeners.loadTimer
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer
import com.velreza.floatingclock.db.database.AppDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val ctx = RuntimeEnvironment.getApplication()

    // As App.onCreate builds it
    private fun build() = Room.databaseBuilder(ctx, AppDatabase::class.java, "database-clock").build()

    @Before
    fun open() {
        // Must run before any AppDatabase.ins call, since every test reaches the database through
        // it.
        DatabaseHolder.database = build()
    }

    @After
    fun close() = AppDatabase.ins.close()

    /**
     * Every field but id and name is fixed, so equality of two rows depends only on those two.
     */
    private fun clock(id: Long, name: String) =
        Clock(id, name, "d", true, 7, 3, 2, "UTC", false, true, false, true, "#112233", 200, "#445566", 100, "serif")

    private fun stopwatch(id: Long, name: String) =
        Stopwatch(id, name, "d", true, 7, 3, 2, false, true, false, "#1", 1, "#2", 2, "#3", 3, "#4", 4, "mono")

    private fun timer(id: Long, name: String) =
        Timer(id, name, "d", true, 7, 3, 2, 90_000L, false, true, "#1", 1, "#2", 2, "#3", 3, "#4", 4, "mono")

    // The list tasks' query (s0.r_2 / s0.d_2.b) and the delete runnables' write (s0.d_2.c)
    private fun sql(text: String) = RoomSQLiteQuery.acquire(text, 0)
    /**
     * CoroutinesRoom.execute takes inTransaction second. Reads pass false and a cancellation
     * signal, and writes pass true, so a write's statements run in one transaction.
     */
    private fun read(db: RoomDatabase, c: Callable<*>) = runBlocking { CoroutinesRoom.execute(db, false, CancellationSignal(), c) }
    private fun write(db: RoomDatabase, c: Callable<*>) = runBlocking { CoroutinesRoom.execute(db, true, c) }
    /**
     * Loaders deliver on the main thread, so tests idle the looper before reading a view model.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun clocks(dao: ClockDao) =
        read(dao.database, ClockQueryCallable(dao, sql("SELECT * FROM clocks ORDER BY id DESC"), 0)) as List<*>

    @Test
    fun clockIsSavedReadListedReplacedAndDeleted() = runBlocking {
        val dao = AppDatabase.ins.clockDao()
        dao.insert(clock(0, "first"))
        dao.insert(clock(0, "second"))
        // Two inserts with id 0 got ids 1 and 2, and the descending-id query lists "second" first.
        assertEquals(listOf(clock(2, "second"), clock(1, "first")), clocks(dao))

        val vm = EditViewModel()
        ClockLoader(vm, 1).load()
        idle()
        assertEquals(clock(1, "first"), vm.clock.value)

        // Id 1 already exists, so this replaces the row: the list keeps two rows, with the new
        // name.
        dao.insert(clock(1, "renamed"))
        assertEquals(listOf(clock(2, "second"), clock(1, "renamed")), clocks(dao))

        // Run as a write with the trailing 1, the callable removes clock 2 instead of inserting
        // it.
        write(dao.database, ClockInsertCallable(dao, arrayOf(clock(2, "second")), 1))
        assertEquals(listOf(clock(1, "renamed")), clocks(dao))
    }

    @Test
    fun stopwatchIsSavedReadListedReplacedAndDeleted() = runBlocking {
        val dao = AppDatabase.ins.stopwatchDao()
        val list = { read(dao.database, ConfigQueryCallable(dao, sql("SELECT * FROM stopwatchs ORDER BY id DESC"), 0)) }
        dao.save(stopwatch(0, "first"))
        dao.save(stopwatch(0, "second"))
        assertEquals(listOf(stopwatch(2, "second"), stopwatch(1, "first")), list())

        val vm = StopwatchViewModel()
        loadStopwatch(vm, 2)
        idle()
        assertEquals(stopwatch(2, "second"), vm.stopwatch.value)

        dao.save(stopwatch(2, "renamed"))
        write(dao.database, BatchInsertCallable(dao, arrayOf(stopwatch(1, "first")), 1))
        assertEquals(listOf(stopwatch(2, "renamed")), list())
    }

    @Test
    fun timerIsSavedReadListedReplacedAndDeleted() = runBlocking {
        val dao = AppDatabase.ins.timerDao()
        val list = { read(dao.database, TimedConfigQueryCallable(dao, sql("SELECT * FROM timers ORDER BY id DESC"), 0)) }
        dao.save(timer(0, "first"))
        dao.save(timer(0, "second"))
        dao.save(timer(0, "third"))
        assertEquals(listOf(timer(3, "third"), timer(2, "second"), timer(1, "first")), list())

        val vm = TimerEditViewModel()
        loadTimer(vm, 1)
        idle()
        assertEquals(timer(1, "first"), vm.timerData.value)

        dao.save(timer(1, "renamed"))
        // Three ways to remove a row: deleteTimer drops 2, the batch write drops 3, and only the
        // renamed timer 1 is left.
        dao.deleteTimer(timer(2, "second"))
        write(dao.database, BatchWriteCallable(dao, arrayOf(timer(3, "third")), 1))
        assertEquals(listOf(timer(1, "renamed")), list())
    }

    @Test
    fun rowsSurviveInTheFileForASecondDatabase() = runBlocking {
        AppDatabase.ins.clockDao().insert(clock(0, "kept"))
        AppDatabase.ins.timerDao().save(timer(0, "kept"))
        AppDatabase.ins.close()
        DatabaseHolder.database = build()
        assertEquals(clock(1, "kept"), AppDatabase.ins.clockDao().getClockById(1))
        assertEquals(timer(1, "kept"), AppDatabase.ins.timerDao().getTimerById(1))
    }

    @Test
    fun missingIdGivesTheCallersDefaults() = runBlocking {
        assertNull(AppDatabase.ins.clockDao().getClockById(5))
        val clockVm = EditViewModel()
        ClockLoader(clockVm, 5).load()
        val stopwatchVm = StopwatchViewModel()
        loadStopwatch(stopwatchVm, 5)
        val timerVm = TimerEditViewModel()
        loadTimer(timerVm, 5)
        idle()
        // The ViewModels are expected to hold these fixed defaults; for the timer only the 60000
        // ms time is checked.
        assertEquals(Clock(0, "", "", false, 5, 10, 5, "", true, true, true, true, "", 255, "", 255, ""), clockVm.clock.value)
        assertEquals(Stopwatch(), stopwatchVm.stopwatch.value)
        assertEquals(60000L, timerVm.timerData.value!!.time)
    }

    @Test
    fun fileWithOtherColumnsIsRefusedOnOpen() {
        // Room opens the file lazily on first query. A clocks table with only id and name is
        // created beforehand, so that query fails with an IllegalStateException naming the clocks
        // table.
        ctx.openOrCreateDatabase("database-clock", 0, null).use { it.execSQL("CREATE TABLE clocks (id INTEGER PRIMARY KEY, name TEXT)") }
        val e = assertThrows(IllegalStateException::class.java) { runBlocking { AppDatabase.ins.clockDao().getClockById(1) } }
        assertTrue(e.message, e.message!!.contains("clocks"))
    }
}
