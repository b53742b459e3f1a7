/*
 * Centered popup built on Popup with the sheet_demo layout. onCreate shows the dialog and wires
 * the _ok view through onClick with Techniques.Pulse. A tap runs the callback and then dismisses
 * the popup.
 */
package com.melrivo.show.sheet

import android.content.Context
import android.view.Gravity
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.melrivo.show.R
import com.melrivo.show.utils.Popup
import com.melrivo.show.utils.onClick

class SheetDemo(context: Context) : Popup(context, R.layout.sheet_demo, { builder ->
    builder.setGravity(Gravity.CENTER)
    builder.setContentBackgroundResource(0)
}) {

    private val _ok: View get() = find(R.id._ok)

	fun onCreate(callback: () -> Unit = {}): SheetDemo {
		super.show()

		onDismiss = {
		}

		onClick(_ok, Techniques.Pulse) {
			// The callback runs before dismiss, so isShowing is still true inside it.
			callback()
			dismiss()
		}

        // Returns the same instance, so the caller can keep it and dismiss it later.
        return this
    }
}
