/*
 * Tests that MainViewModel.loadClocks fills its clocks LiveData from the database, with the most
 * recently inserted clock first.
 */
package app.ui.lists

import android.os.Looper
import androidx.room.Room
import app.support.DatabaseHolder
import app.widget.Clock
import com.velreza.floatingclock.db.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /**
     * Every field except the name uses the values the editor saves for an untouched form.
     */
    private fun clock(name: String) = Clock(0, name, "", false, 5, 10, 5, "", true, true, true, true, "", 255, "", 255, "")

    @Test
    fun fetchPrimaryLoadsTheSavedClocksNewestFirst() {
        // Puts a file-backed Room database in the shared holder, so AppDatabase.ins and the view
        // model both use it.
        DatabaseHolder.database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "database-clock").build()
        runBlocking { listOf("first", "second").forEach { AppDatabase.ins.clockDao().insert(clock(it)) } }
        val viewModel = MainViewModel()
        viewModel.loadClocks()
        // Polls up to 40 times, 25 ms apart, idling the main looper until clocks is posted. Once
        // the value is set, the remaining passes do nothing.
        repeat(40) {
            if (viewModel.clocks.value == null) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertEquals(listOf("second", "first"), viewModel.clocks.value!!.map { it.name })
    }
}
