/*
 * Base activity that inflates a given layout and turns on edge-to-edge drawing. It keeps the
 * layout's root view clear of the system bars by setting margins from the insets. Subclasses put
 * their setup in the no-argument onCreate, which runs only after this setup is done.
 */
package com.melrivo.show.utils

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get

abstract class Activity(@LayoutRes private val layout: Int): AppCompatActivity() {

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layout)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Top is forced to 0 so content runs under the status bar, while left, right and bottom
        // clear the bars. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.layout_margin(
                left = bars.left,
                top = 0,
                right = bars.right,
                bottom = bars.bottom
            )

            WindowInsetsCompat.CONSUMED
        }

        onCreate()
    }

    open fun onCreate() { /* to override */ }

    /**
     * The first child of android.R.id.content is the root of the layout passed to setContentView.
     * Calling get(0) throws if that frame is empty.
     */
    private val rootView: View
        get() = findViewById<ViewGroup>(android.R.id.content).get(0)

    /**
     * A null argument keeps the existing margin. If layoutParams is not a MarginLayoutParams, no
     * margin is changed.
     */
    private fun View.layout_margin(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) {
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
        lp?.setMargins(
            left ?: lp.leftMargin,
            top ?: lp.topMargin,
            right ?: lp.rightMargin,
            bottom ?: lp.bottomMargin,
        )
        // Setting layoutParams again requests a layout, so the new margins take effect.
        layoutParams = lp
    }
}
