/*
 * Drives the main activity under Robolectric. Each test starts with no floating windows and one
 * saved clock, "Home". The test reaches each page's list through the view pager and clicks views
 * in the first row. Saves are announced through RequestDispatcher events. After settle() lets
 * background work finish, the tests check the page lists, FloatingWindows' showing maps, the row
 * icon, started intents, dialogs and toasts. Expected ids rely on a table whose first row gets id
 * 1.
 */
package app.ui.lists

import android.os.Looper
import android.provider.Settings
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainBinding
import app.core.RequestDispatcher
import app.event.StopwatchSavedEvent
import app.event.ClockSavedEvent
import app.floating.FloatingWindows
import app.prefs.AppPrefs
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer
import com.velreza.floatingclock.R
import com.velreza.floatingclock.db.database.AppDatabase
import com.velreza.floatingclock.pages.main.StartMain
import app.event.TimerSavedEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The main screen's joins: a save's or a float's event reaches its list page, and the rows' float, edit and delete. */
@RunWith(RobolectricTestRunner::class)
class ListRowTest {
    /**
     * The block given to launchMain clears the three static showing maps, which earlier tests may
     * have filled. It then inserts the clock that the row tests expect at id 1.
     */
    private val activity = StartMain.launchMain {
        listOf(FloatingWindows.showingClocks, FloatingWindows.showingStopwatches, FloatingWindows.showingTimers).forEach { it.clear() }
        runBlocking { AppDatabase.ins.clockDao().insert(Clock(0, "Home", "", false, 5, 10, 5, "", true, true, true, true, "", 255, "", 255, "")) }
    }
    private val binding = activity.binding as MainBinding

    /**
     * Database work runs off the main thread. settle() therefore sleeps and idles the main looper
     * 20 times, about 500 ms in all, so results posted back are handled before the asserts.
     */
    private fun settle() = repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }

    /** The list of page [index] (0 Clock, 1 Timer, 2 Stopwatch). */
    private fun page(index: Int): RecyclerView {
        // Switching without smooth scroll selects the page at once. Settling then lets its list
        // load.
        binding.viewPager.setCurrentItem(index, false)
        settle()
        // The pager's first child is its own RecyclerView. Its holder at the same index is the
        // page whose binding holds the item list.
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        return (pages.findViewHolderForAdapterPosition(index) as ListPageHolder).binding.rootView
    }

    private fun click(list: RecyclerView, id: Int) {
        // Only the list's first row is clicked, so each test keeps the item under test at the top.
        list.getChildAt(0).findViewById<android.view.View>(id).performClick()
        settle()
    }

    /**
     * Reads which drawable resource the first row's logo3 image was made from. It is
     * favorite_filled while the item floats and favorite_empty otherwise.
     */
    private fun icon(list: RecyclerView) = shadowOf((list.getChildAt(0).findViewById<ImageView>(R.id.logo3)).drawable).createdFromResId

    @Test
    fun aSavesEventReloadsItsListAndOffersTheInterstitial() {
        runBlocking {
            AppDatabase.ins.timerDao().save(Timer(0, "Tea", "", true, 5, 10, 5, 60000L, false, true, "", 255, "", 255, "", 255, "", 255, ""))
            AppDatabase.ins.stopwatchDao().save(Stopwatch().copy(name = "Lap"))
        }
        // The ad is taken before the events so the test can later check which activity it was
        // shown on.
        val ad = activity.interstitialAd.interstitialAd!!
        // Both events go out before a single settle, so each page must reload from the database on
        // its own event.
        RequestDispatcher.dispatch(TimerSavedEvent())
        RequestDispatcher.dispatch(StopwatchSavedEvent())
        settle()
        assertEquals("Tea", StartMain.texts(page(1)).first())
        assertEquals("Lap", StartMain.texts(page(2)).first())
        // Handling a save event also shows the interstitial on this activity.
        assertSame(activity, ad.shownOn)
        // A clock saved later reaches page 0 first, above the "Home" clock inserted at launch.
        runBlocking { AppDatabase.ins.clockDao().insert(Clock(0, "Work", "", false, 5, 10, 5, "", true, true, true, true, "", 255, "", 255, "")) }
        RequestDispatcher.dispatch(ClockSavedEvent())
        settle()
        assertEquals("Work", StartMain.texts(page(0)).first())
    }

    @Test
    fun floatButtonAsksForThePermissionThenFloatsAndDismissesWithTheIconFollowing() {
        val list = page(0)
        // With the overlay permission denied, the float button opens the overlay-permission
        // settings screen and floats nothing.
        ShadowSettings.setCanDrawOverlays(false)
        click(list, R.id.pause)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        assertTrue(FloatingWindows.showingClocks.isEmpty())
        ShadowSettings.setCanDrawOverlays(true)
        // Once the permission is granted, one click floats clock 1 and fills the icon. A second
        // click dismisses it and empties the icon again.
        click(list, R.id.pause)
        assertTrue(FloatingWindows.showingClocks.containsKey(1L))
        assertEquals(R.drawable.favorite_filled, icon(list))
        click(list, R.id.pause)
        assertTrue(FloatingWindows.showingClocks.isEmpty())
        assertEquals(R.drawable.favorite_empty, icon(list))
    }

    @Test
    fun guideShowsTheFirstTimeUntilItsSwitchIsTurnedOff() {
        ShadowSettings.setCanDrawOverlays(true)
        val list = page(0)
        click(list, R.id.pause)
        // The first float of a clock shows the guide dialog.
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        // Unchecking show_again and cancelling must close the guide and store false under
        // "clock_show_guide", which reads as true when unset. The assertFalse on an OR needs both
        // parts to be false.
        guide.findViewById<SwitchCompat>(R.id.show_again).isChecked = false
        guide.findViewById<android.view.View>(R.id.cancel).performClick()
        assertFalse(guide.isShowing || AppPrefs.preferences().getBoolean("clock_show_guide", true))
        // The clicks unfloat and float again. The latest dialog is still the same one, so no new
        // guide was shown.
        click(list, R.id.pause)
        click(list, R.id.pause)
        assertSame(guide, ShadowDialog.getLatestDialog())
    }

    @Test
    fun editOpensTheEditorWithTheIdUnlessTheItemFloats() {
        ShadowSettings.setCanDrawOverlays(true)
        val list = page(0)
        click(list, R.id.edit)
        // The edit button starts the editor with extra "clock_id" set to the row's id, 1.
        assertEquals(1L, shadowOf(activity).nextStartedActivity.getLongExtra("clock_id", 0))
        // While the clock floats, edit starts nothing and shows the setting_paused toast instead.
        // Any guide dialog is dismissed first so the click reaches the row.
        click(list, R.id.pause)
        ShadowDialog.getLatestDialog()?.dismiss()
        click(list, R.id.edit)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.setting_paused), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteDismissesDeletesAndReloads() {
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking { AppDatabase.ins.stopwatchDao().save(Stopwatch().copy(name = "Lap")) }
        // The event makes the stopwatch page reload, so its list holds the new row with id 1.
        RequestDispatcher.dispatch(StopwatchSavedEvent())
        val list = page(2)
        click(list, R.id.pause)
        assertTrue(FloatingWindows.showingStopwatches.containsKey(1L))
        // Deleting a floating row dismisses its window, empties the list and removes the row from
        // the database.
        click(list, R.id.delete)
        assertTrue(FloatingWindows.showingStopwatches.isEmpty())
        assertEquals(0, list.childCount)
        assertNull(runBlocking { AppDatabase.ins.stopwatchDao().getById(1L) })
    }
}
