package com.velreza.floatingclock.pages.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import app.support.DatabaseHolder
import com.velreza.floatingclock.db.database.AppDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: runs the app's launcher screen, saves target/main-screen.png and prints its texts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {
    @Test
    fun start() {
        val activity = launchMain()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath} (${root.width}x${root.height}). The screen shows:")
        texts(root).forEach { println("  $it") }
    }

    companion object {
        /** Starts MainActivity as Android would and lets its lists load from the database. */
        fun launchMain(before: () -> Unit = {}): MainActivity {
            // The holder outlives a test in Robolectric's class loader: each start gets this test's own file.
            DatabaseHolder.database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "database-clock").build()
            before()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(20) {
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return activity
        }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
