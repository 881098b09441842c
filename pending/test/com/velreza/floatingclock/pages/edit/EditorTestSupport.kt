package com.velreza.floatingclock.pages.edit

import android.os.Looper
import android.view.View
import androidx.room.Room
import app.support.CoroutineUtils
import com.velreza.floatingclock.db.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A fresh in-memory database in the holder that App.onCreate fills. */
internal fun openDatabase(): AppDatabase {
    CoroutineUtils.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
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
