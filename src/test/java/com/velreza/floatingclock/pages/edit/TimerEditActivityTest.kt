/*
 * Drives TimerEditActivity with a fresh in-memory database for each test. It sets a name and a
 * duration from the picker dialog and saves, and loads an existing timer, edits it and saves it
 * back in place. It also cancels the duration picker and picks a font. Durations are stored in
 * milliseconds, and the time row shows them as hh:mm:ss.
 */
package com.velreza.floatingclock.pages.edit

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.widget.Timer
import com.velreza.floatingclock.R
import com.velreza.floatingclock.db.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.NumberPicker

@RunWith(RobolectricTestRunner::class)
class TimerEditActivityTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = openDatabase()
    }

    @After
    fun tearDown() = db.close()

    private fun open(id: Long = 0): TimerEditActivity = Robolectric.buildActivity(TimerEditActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TimerEditActivity::class.java).putExtra(EditActivityConstant.RECORDID, id)).setup().get()

    /**
     * Opens the duration dialog from the time row and sets its hour, minute and second pickers. It
     * then clicks the given button, confirm or cancel, and checks that the dialog closed either
     * way.
     */
    private fun TimerEditActivity.pickDuration(h: Int, m: Int, s: Int, button: Int) {
        findViewById<View>(R.id.layout_time).performClick()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        d.findViewById<NumberPicker>(R.id.hour).value = h
        d.findViewById<NumberPicker>(R.id.minute).value = m
        d.findViewById<NumberPicker>(R.id.second).value = s
        d.findViewById<View>(button).performClick()
        assertFalse(d.isShowing)
    }

    @Test
    fun newTimerWithPickedDurationIsSaved() {
        val a = open()
        val v = a.findViewById<View>(android.R.id.content)
        v.row<EditText>(R.id.layout_basic_info, R.id.edit2).setText("Tea")
        v.row<SwitchCompat>(R.id.layout_show_hours, R.id.switch_view).isChecked = false
        a.pickDuration(1, 2, 3, R.id.confirm)
        // 1 h 2 min 3 s shows as "01:02:03" and saves as 3723000 ms, that is (3600 + 120 + 3) ×
        // 1000.
        assertEquals("01:02:03", v.row<TextView>(R.id.layout_time, R.id.t2).text.toString())
        v.findViewById<View>(R.id.iv_save).performClick()
        assertEquals(Timer(1, "Tea", "", false, 5, 10, 5, 3723000L, false, true, "", 255, "", 255, "", 255, "", 255, ""),
            await { db.timerDao().getTimerById(1) })
    }

    @Test
    fun existingTimerLoadedAndSavedAgainIsReplaced() {
        // 300000 ms, five minutes, is expected to show as "00:05:00".
        runBlocking { db.timerDao().save(Timer(0, "Egg", "soft", true, 7, 3, 2, 300000L, true, false, "#FF0000", 1, "", 2, "", 3, "", 4, "serif")) }
        val a = open(1)
        val v = a.findViewById<View>(android.R.id.content)
        assertEquals("Egg", await { v.row<EditText>(R.id.layout_basic_info, R.id.edit2).text.toString().ifEmpty { null } })
        assertEquals("00:05:00", v.row<TextView>(R.id.layout_time, R.id.t2).text.toString())
        v.row<EditText>(R.id.layout_basic_info, R.id.edit1).setText("hard")
        v.findViewById<View>(R.id.iv_save).performClick()
        // Polls until the stored description becomes "hard". The missing row 2 then shows that the
        // save replaced timer 1 rather than adding a second timer.
        assertEquals("hard", await { db.timerDao().getTimerById(1)?.desc?.takeIf { it == "hard" } })
        assertEquals(null, runBlocking { db.timerDao().getTimerById(2) })
    }

    @Test
    fun cancelInTheDurationPickerChangesNothing() {
        val a = open()
        // Cancel discards the picked two hours, leaving a new timer's 60000 ms.
        a.pickDuration(2, 0, 0, R.id.cancel)
        assertEquals(60000L, a.viewModel.timerData.value!!.time)
    }

    @Test
    fun fontPicked() {
        val a = open()
        // Row 7 of the font picker is "monospace".
        a.findViewById<View>(android.R.id.content).pickFont(7)
        assertEquals("monospace", a.viewModel.timerData.value!!.fontStyle)
    }
}
