/*
 * Drives StopwatchEditActivity the same way, passing the record id through
 * EditActivityConstant.RECORDID. It saves a fully edited form, and loads an existing stopwatch
 * into the form and into the running and paused previews. It also saves an untouched form and
 * picks a font. Each test gets a fresh in-memory database, so the first saved stopwatch has id 1.
 */
package com.velreza.floatingclock.pages.edit

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.engine.ColorUtils
import app.widget.Stopwatch
import com.velreza.floatingclock.R
import com.velreza.floatingclock.db.database.AppDatabase
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
import com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StopwatchEditActivityTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = openDatabase()
    }

    @After
    fun tearDown() = db.close()

    private fun open(id: Long = 0): StopwatchEditActivity = Robolectric.buildActivity(StopwatchEditActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StopwatchEditActivity::class.java).putExtra(EditActivityConstant.RECORDID, id)).setup().get()

    @Test
    fun newStopwatchEditedInEveryFieldIsSaved() {
        val a = open()
        val v = a.findViewById<View>(android.R.id.content)
        v.row<EditText>(R.id.layout_basic_info, R.id.edit2).setText("Run")
        v.row<EditText>(R.id.layout_basic_info, R.id.edit1).setText("Laps")
        v.row<SwitchCompat>(R.id.layout_basic_info, R.id.switch1).isChecked = true
        v.row<SeekBar>(R.id.layout_size, R.id.seek3).progress = 20
        v.row<SeekBar>(R.id.layout_size, R.id.seek1).progress = 4
        v.row<SeekBar>(R.id.layout_size, R.id.seek2).progress = 8
        // These three switches default to on, so turning them off saves false, false, false.
        for (r in intArrayOf(R.id.layout_show_ms, R.id.layout_show_hours, R.id.layout_show_battery))
            v.row<SwitchCompat>(r, R.id.switch_view).isChecked = false
        // With i from 0, the colour bars get 50, 100, 150 and 200 and the alpha bars get 10, 20,
        // 30 and 40. They save, in row order, "#FF0000"/10, "#FFFF00"/20, "#00FF00"/30 and
        // "#00FFFF"/40.
        val rows = intArrayOf(R.id.layout_font_color_play, R.id.layout_font_color_pause, R.id.layout_bg_color_play, R.id.layout_bg_color_pause)
        rows.forEachIndexed { i, r ->
            v.row<ColorSeekBar>(r, R.id.color_seek_bar).progress = 50 * (i + 1)
            v.row<AlphaSeekBar>(r, R.id.alpha_seek_bar).progress = 10 * (i + 1)
        }
        v.findViewById<View>(R.id.iv_save).performClick()
        assertTrue(a.loadingDialog.isShowing)
        assertEquals(Stopwatch(1, "Run", "Laps", true, 20, 4, 8, false, false, false, "#FF0000", 10, "#FFFF00", 20, "#00FF00", 30, "#00FFFF", 40, ""),
            await { db.stopwatchDao().getById(1) })
    }

    @Test
    fun existingStopwatchFillsTheFormAndRunningAndPausedPreviewsShowTheirColours() {
        // The colours in order are running font red with alpha 1, paused font blue with 2, running
        // background black with 3, and paused background white with 4.
        runBlocking { db.stopwatchDao().save(Stopwatch(0, "Lap", "d", true, 30, 6, 9, false, true, false, "#FF0000", 1, "#0000FF", 2, "#000000", 3, "#FFFFFF", 4, "serif")) }
        val v = open(1).findViewById<View>(android.R.id.content)
        // The name is empty until the stopwatch loads, so await polls until "Lap" appears.
        assertEquals("Lap", await { v.row<EditText>(R.id.layout_basic_info, R.id.edit2).text.toString().ifEmpty { null } })
        assertEquals(30, v.row<SeekBar>(R.id.layout_size, R.id.seek3).progress)
        assertEquals(true, v.row<SwitchCompat>(R.id.layout_show_ms, R.id.switch_view).isChecked)
        assertEquals(4, v.row<AlphaSeekBar>(R.id.layout_bg_color_pause, R.id.alpha_seek_bar).progress)
        // Gives the preview's time text colour and its ll_top background paint colour as a pair.
        fun preview(id: Int) = v.findViewById<View>(id).let {
            it.findViewById<TextView>(R.id.time).currentTextColor to (it.findViewById<View>(R.id.ll_top).background as PaintDrawable).paint.color
        }
        // Each preview combines its own state's font and background colours with their alphas:
        // running uses red/1 and black/3, paused uses blue/2 and white/4.
        assertEquals(ColorUtils.withAlpha(Color.RED, 1) to ColorUtils.withAlpha(Color.BLACK, 3), preview(R.id.play_view))
        assertEquals(ColorUtils.withAlpha(Color.BLUE, 2) to ColorUtils.withAlpha(Color.WHITE, 4), preview(R.id.pause_view))
    }

    @Test
    fun blankFieldsSaveTheDefaults() {
        open().findViewById<View>(R.id.iv_save).performClick()
        // An untouched form saves empty texts, sizes 5, 10 and 5, three flags on, four empty
        // colours with alpha 255, and no font.
        assertEquals(Stopwatch(1, "", "", false, 5, 10, 5, true, true, true, "", 255, "", 255, "", 255, "", 255, ""), await { db.stopwatchDao().getById(1) })
    }

    @Test
    fun fontPickedSetsTheFontNotTheName() {
        val a = open()
        // Row 6 of the picker is "serif". The name stays empty, so picking a font leaves the name
        // field alone.
        a.findViewById<View>(android.R.id.content).pickFont(6)
        assertEquals("serif", a.viewModel.stopwatch.value!!.fontStyle)
        assertEquals("", a.viewModel.stopwatch.value!!.name)
    }
}
