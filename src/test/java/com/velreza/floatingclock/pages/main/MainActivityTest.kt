/*
 * Robolectric tests of the main screen: each test gets a new activity from launchMain with two
 * clocks saved first, its binding, and the first three children of llTab as tab icons. Tests click
 * or drag, then idle the main looper so the posted work runs. They then check the pager's page,
 * the title, which tab icon has a background, the listed clock texts, the started intent and each
 * page's list type.
 */
package com.velreza.floatingclock.pages.main

import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainBinding
import app.ui.lists.ListPageHolder
import app.widget.Clock
import kotlinx.coroutines.runBlocking
import com.velreza.floatingclock.db.database.AppDatabase
import com.velreza.floatingclock.pages.main.StartMain.Companion.launchMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Saves "Old"/"first" and then a one-space name with an empty description. The list test
     * expects the later clock on top with both placeholders, so a name of only whitespace counts
     * as blank.
     */
    private val activity = launchMain { savedClocks("Old", "first", " ", "") }
    private val binding = activity.binding as MainBinding
    private val tabs = (0 until 3).map { binding.llTab.getChildAt(it) as ImageView }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startShowsTheClockPage() {
        assertEquals(0, binding.viewPager.currentItem)
        assertEquals("Clock", binding.titleText.text.toString())
        assertNotNull(tabs[0].background)
        assertNull(tabs[1].background)
    }

    @Test
    fun aTabClickAndASwipeChangePageAndTitle() {
        tabs[2].performClick()
        idle()
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals("Stopwatch", binding.titleText.text.toString())
        assertNotNull(tabs[2].background)
        assertNull(tabs[0].background)

        val pager = binding.viewPager
        pager.beginFakeDrag()
        pager.fakeDragBy(pager.width * 0.6f)
        pager.endFakeDrag()
        // A positive drag moves back from page 2 to page 1. Ten 30 ms sleeps, each followed by an
        // idle, let the settle finish before the page is read.
        repeat(10) { Thread.sleep(30); idle() }
        assertEquals(1, pager.currentItem)
        assertEquals("Timer", binding.titleText.text.toString())
    }

    @Test
    fun savedItemsShowNewestFirstWithPlaceholdersForBlankNameAndDescription() {
        // Child 0 of the pager is its inner RecyclerView, and the holder at position 0 is the
        // clock page.
        val page = binding.viewPager.getChildAt(0) as RecyclerView
        val clocks = (page.findViewHolderForAdapterPosition(0) as ListPageHolder).binding.rootView
        assertEquals(listOf("Unnamed clock", "No description", "Old", "first"), StartMain.texts(clocks))
        assertEquals(2, clocks.childCount)
    }

    /** Saves one clock per name and description pair, in that order, before the screen starts. */
    private fun savedClocks(vararg texts: String) = runBlocking {
        // Consecutive arguments pair up as name and description. An odd count leaves a one-item
        // chunk, and destructuring it throws.
        texts.toList().chunked(2).forEach { (name, desc) ->
            AppDatabase.ins.clockDao().insert(Clock(0, name, desc, false, 5, 10, 5, "", true, true, true, true, "", 255, "", 255, ""))
        }
    }

    @Test
    fun addOpensTheEditorOfThePageWithNoId() {
        // Tab 1 is the Timer page, so add opens the timer editor; having no extras means no id is
        // passed.
        tabs[1].performClick()
        idle()
        binding.ivAdd.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.velreza.floatingclock.pages.edit.TimerEditActivity", intent.component!!.className)
        assertNull(intent.extras)
    }

    @Test
    fun eachPageListsTheTypeOfItsMode() {
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        val types = (0 until 3).map { page ->
            binding.viewPager.setCurrentItem(page, false)
            idle()
            (pages.findViewHolderForAdapterPosition(page) as ListPageHolder).type
        }
        // Pages Clock, Timer, Stopwatch; ListPageHolder's types are 0 clocks, 1 stopwatches, 2 timers.
        assertEquals(listOf(0, 2, 1), types)
        assertTrue(activity.pagerAdapter.itemCount == 3)
    }
}
