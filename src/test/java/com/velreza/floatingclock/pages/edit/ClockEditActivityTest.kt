/*
 * Drives ClockEditActivity with a fresh in-memory database for each test. It fills every form row
 * and saves, loads an existing clock into the form, picks a font and a time zone from their
 * dialogs, and saves an untouched form. Views are found by row id, then by inner view id. Loading
 * and saving run off the main thread, so results are read through await(). Each new table gives
 * its first clock id 1.
 */
package com.velreza.floatingclock.pages.edit

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.widget.Clock
import com.drake.brv.bindingAdapter
import com.velreza.floatingclock.R
import com.velreza.floatingclock.db.database.AppDatabase
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
import com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ClockEditActivityTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // openDatabase also pauses the choreographer. The database is closed after each test.
        db = openDatabase()
    }

    @After
    fun tearDown() = db.close()

    /**
     * The clock id travels in the "clock_id" extra. The default 0 opens an empty form that saves
     * as a new clock.
     */
    private fun open(id: Long = 0): ClockEditActivity = Robolectric.buildActivity(ClockEditActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ClockEditActivity::class.java).putExtra("clock_id", id)).setup().get()

    private val ClockEditActivity.form: View get() = findViewById(android.R.id.content)

    @Test
    fun newClockEditedInEveryFieldIsSaved() {
        val a = open()
        val v = a.form
        // edit2 holds the name and edit1 the description, as the saved "Home" and "Desk" show.
        v.row<EditText>(R.id.layout_basic_info, R.id.edit2).setText("Home")
        v.row<EditText>(R.id.layout_basic_info, R.id.edit1).setText("Desk")
        v.row<SwitchCompat>(R.id.layout_basic_info, R.id.switch1).isChecked = true
        // seek3, seek1 and seek2 save in that order as the three numbers after the flag: 20, 4, 8.
        v.row<SeekBar>(R.id.layout_size, R.id.seek3).progress = 20
        v.row<SeekBar>(R.id.layout_size, R.id.seek1).progress = 4
        v.row<SeekBar>(R.id.layout_size, R.id.seek2).progress = 8
        // These four switches default to on, so turning them off saves false for all four flags.
        for (r in intArrayOf(R.id.layout_hour12, R.id.layout_show_seconds, R.id.layout_show_date, R.id.layout_show_battery))
            v.row<SwitchCompat>(r, R.id.switch_view).isChecked = false
        // The colour bar's progress chooses a colour, and the alpha bar's progress is saved as the
        // alpha. Colour 50 saves "#FF0000" with alpha 100, and colour 250 saves "#0000FF" with
        // alpha 50.
        v.row<ColorSeekBar>(R.id.layout_font_color, R.id.color_seek_bar).progress = 50
        v.row<AlphaSeekBar>(R.id.layout_font_color, R.id.alpha_seek_bar).progress = 100
        v.row<ColorSeekBar>(R.id.layout_bg_color, R.id.color_seek_bar).progress = 250
        v.row<AlphaSeekBar>(R.id.layout_bg_color, R.id.alpha_seek_bar).progress = 50
        v.findViewById<View>(R.id.iv_save).performClick()
        // The loading dialog shows as soon as save is clicked, before the write finishes.
        assertTrue(a.loadingDialog.isShowing)
        assertEquals(Clock(1, "Home", "Desk", true, 20, 4, 8, "", false, false, false, false, "#FF0000", 100, "#0000FF", 50, ""),
            await { db.clockDao().getClockById(1) })
        // takeIf turns false into null, so await keeps polling until the activity finishes. By
        // then the loading dialog has closed.
        await { a.isFinishing.takeIf { it } }
        assertFalse(a.loadingDialog.isShowing)
    }

    @Test
    fun existingClockFillsTheForm() {
        runBlocking { db.clockDao().insert(Clock(0, "Work", "Office", true, 30, 6, 9, "Asia/Tokyo", false, true, false, true, "#00FF00", 128, "#000000", 64, "serif")) }
        val v = open(1).form
        // edit2 stays empty until the clock arrives from the database. ifEmpty { null } makes
        // await poll until the name is filled.
        assertEquals("Work", await { v.row<EditText>(R.id.layout_basic_info, R.id.edit2).text.toString().ifEmpty { null } })
        assertEquals(30, v.row<SeekBar>(R.id.layout_size, R.id.seek3).progress)
        assertFalse(v.row<SwitchCompat>(R.id.layout_hour12, R.id.switch_view).isChecked)
        assertEquals("Asia/Tokyo", v.row<TextView>(R.id.layout_time_zone, R.id.t2).text.toString())
        // The font colour bar's progress is set so that the colour at that position is green,
        // matching the stored "#00FF00".
        assertEquals(Color.GREEN, v.row<ColorSeekBar>(R.id.layout_font_color, R.id.color_seek_bar).let { it.colorAt(it.progress) })
        // The alpha bar shows the stored background alpha, 64, as its progress.
        assertEquals(64, v.row<AlphaSeekBar>(R.id.layout_bg_color, R.id.alpha_seek_bar).progress)
    }

    @Test
    fun fontPicked() {
        val a = open()
        // Row 1 of the font picker is "sans-serif-light". Picking it sets the view model's font
        // and closes the picker.
        a.form.pickFont(1)
        assertEquals("sans-serif-light", a.getViewModel().readOnlyClock.value!!.fontStyle)
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun zoneSearchedClearedAndPicked() {
        val a = open()
        a.form.findViewById<View>(R.id.layout_time_zone).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val filter = dialog.findViewById<EditText>(R.id.etFilter)
        val list = dialog.findViewById<RecyclerView>(R.id.rvTimeZone)
        // The filter ignores case: "LONDON" leaves only Europe/London. Clearing it lists every id
        // from TimeZone.getAvailableIDs(), and "lond" puts London at row 0.
        filter.setText("LONDON")
        assertEquals(listOf("Europe/London"), list.bindingAdapter.models)
        filter.setText("")
        assertEquals(TimeZone.getAvailableIDs().size, list.bindingAdapter.models!!.size)
        filter.setText("lond")
        // Clicking the row sets the view model's zone and the row's label, then closes the dialog.
        list.clickRow(0)
        assertEquals("Europe/London", a.getViewModel().readOnlyClock.value!!.timeZone)
        assertEquals("Europe/London", a.form.row<TextView>(R.id.layout_time_zone, R.id.t2).text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun searchWithNoMatchListsNothing() {
        open().form.findViewById<View>(R.id.layout_time_zone).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // A filter matching nothing leaves an empty list of models rather than null.
        dialog.findViewById<EditText>(R.id.etFilter).setText("no such zone")
        assertEquals(emptyList<String>(), dialog.findViewById<RecyclerView>(R.id.rvTimeZone).bindingAdapter.models)
    }

    @Test
    fun blankFieldsSaveTheDefaults() {
        // An untouched form saves these defaults: empty texts, sizes 5, 10 and 5, four flags on,
        // no colours with alpha 255, and no font.
        open().form.findViewById<View>(R.id.iv_save).performClick()
        assertEquals(Clock(1, "", "", false, 5, 10, 5, "", true, true, true, true, "", 255, "", 255, ""),
            await { db.clockDao().getClockById(1) })
    }
}
