package com.melrivo.show

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Launches MainActivity through the app's launcher intent and closes the sheet with its ok button.
 * It then waits for the list adapter, checks the first two rows and sends system-bar insets to the
 * list to see which of them become margins.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    init { useTmdbStub() }

    @Test
    fun launchShowsTheSheetAndListsPopularTitles() {
        val context = InstrumentationRegistry.getInstrumentation().targetContext
        // Building the launch intent proves that the manifest names MainActivity as the launcher
        // activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id._ok).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter }
        // Moving the main looper clock on by three seconds lets the close animation and layout
        // finish, so after that the ok view is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(activity.findViewById(R.id._ok))
        // The cast only works if each item view is the title TextView itself.
        listOf("The Long Field", "Signal North").forEachIndexed { position, title ->
            assertEquals(title, (list.findViewHolderForAdapterPosition(position)!!.itemView as TextView).text)
        }

        // The insets are left 1, top 2, right 3, bottom 4, and the expected margins are 1, 0, 3
        // and 4, so the top inset must not become a margin.
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        ViewCompat.dispatchApplyWindowInsets(list, bars)
        val margins = list.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(1, 0, 3, 4), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
    }
}
