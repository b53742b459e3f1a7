/*
 * Tests SheetDemo in a bare AppCompatActivity. The sheet opens at once and is centred. Clicking ok
 * runs the callback while the sheet is still showing and then closes it, and back closes it
 * without calling the callback.
 */
package com.melrivo.show.sheet

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.melrivo.show.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SheetDemoTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * This moves the main looper clock on by three seconds so that pending animations and delayed
     * posts finish.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun okPulsesRunsTheCallbackWhileShowingThenCloses() {
        val showingAtCallback = ArrayList<Boolean>()
        // lateinit is needed because the callback reads sheet, and sheet is only assigned from
        // what onCreate returns.
        lateinit var sheet: SheetDemo
        sheet = SheetDemo(activity).onCreate { showingAtCallback += sheet.isShowing }
        assertTrue(sheet.isShowing)
        // The content container id comes from the dialogplus library's resources, not from the
        // app's own.
        val container = activity.findViewById<View>(com.orhanobut.dialogplus.R.id.dialogplus_content_container)
        assertEquals(Gravity.CENTER, (container.layoutParams as FrameLayout.LayoutParams).gravity)

        activity.findViewById<View>(R.id._ok).performClick()
        settle()
        // Each entry records isShowing at one callback call, so this means exactly one call, made
        // before the sheet closed.
        assertEquals(listOf(true), showingAtCallback)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun backClosesTheSheetWithoutTheCallback() {
        var called = false
        val sheet = SheetDemo(activity).onCreate { called = true }
        sheet.onBackPressed()
        settle()
        assertFalse(sheet.isShowing)
        assertFalse(called)
    }
}
