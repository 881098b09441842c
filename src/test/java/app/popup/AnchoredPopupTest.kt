/*
 * Checks which presenter AnchoredPopup.showAt builds and where it places it. The default small
 * screen gets a CompactPopupPresenter and a w800dp-h900dp screen a WidePopupPresenter. Choosing an
 * item runs its listener, dismisses the popup once and clears popup.
 */
package app.popup

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.menu.MenuBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AnchoredPopupTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val anchor = View(activity)
    private val menu = MenuBuilder(activity)
    private val popup = AnchoredPopup(0, 0, activity, anchor, menu, false)

    /**
     * The anchor must be attached and laid out at 100x50 before any showAt measures against it.
     */
    init {
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 50) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun compactOnSmallScreensAndDismissedByAChoice() {
        var chosen = 0
        var dismissed = 0
        menu.add("Edit").setOnMenuItemClickListener { chosen++; true }
        popup.dismissListener = android.widget.PopupWindow.OnDismissListener { dismissed++ }
        popup.showAt(0, 0, false, false)
        val presenter = popup.popup
        assertTrue(presenter is CompactPopupPresenter && popup.isShowing)
        // The test expects createPopup to return the presenter already showing, not a new one.
        assertTrue(presenter === popup.createPopup())

        presenter.window.performItemClick(0)
        assertEquals(1, chosen)
        assertEquals(1, dismissed)
        assertNull(popup.popup)
        assertFalse(popup.isShowing)
    }

    @Test
    @Config(qualifiers = "w800dp-h900dp")
    fun wideOnLargeScreens() {
        popup.showAt(0, 0, false, false)
        assertTrue(popup.popup is WidePopupPresenter && popup.isShowing)
    }

    @Test
    fun rightAlignedPositionWithTouchSquare() {
        // END gravity resolves to RIGHT, as START does on a right-to-left screen.
        popup.gravity = Gravity.END
        // With END gravity, the expected horizontal offset of 200 is 300 less the anchor's
        // 100-pixel width, and the vertical offset stays 40. With the third argument true, the
        // expected anchorRect is a 48-pixel square centred on (200, 40): 176 to 224 by 16 to 64.
        popup.showAt(300, 40, true, false)
        val window = popup.popup.window
        assertEquals(200, window.horizontalOffset)
        assertEquals(40, window.verticalOffset)
        assertEquals(Rect(176, 16, 224, 64), popup.popup.anchorRect)
    }
}
