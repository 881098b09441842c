package com.velreza.floatingclock.pages.edit

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.support.DatabaseHolder
import com.velreza.floatingclock.db.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer

/**
 * A fresh in-memory database in the holder that App.onCreate fills. Frames are held still, or the
 * running previews' per-frame ticks would keep the looper busy for ever.
 */
internal fun openDatabase(): AppDatabase {
    ShadowChoreographer.setPaused(true)
    DatabaseHolder.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    return AppDatabase.ins
}

/** Runs the main looper until [read] gives a value: the editors load and save on the IO dispatcher. */
internal fun <T> await(read: suspend () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { read() }?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The view [id] inside the row [rowId] of an editor screen. */
internal fun <T : View> View.row(rowId: Int, id: Int): T = findViewById<View>(rowId).findViewById(id)

/** Lays the list out and clicks the row at [position]. */
internal fun RecyclerView.clickRow(position: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    layout(0, 0, 800, 1600)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Opens the font picker from the screen's font row and picks the font at [position]. */
internal fun View.pickFont(position: Int) {
    findViewById<View>(com.velreza.floatingclock.R.id.layout_font).performClick()
    (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as RecyclerView).clickRow(position)
}
