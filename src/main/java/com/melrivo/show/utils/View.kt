/*
 * Adds click handling that plays a YoYo animation on the clicked view itself before it acts.
 */
package com.melrivo.show.utils

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

/**
 * A click plays the technique on the view, and the callback runs once it ends.
 */
fun onClick(view: View, technique: Techniques, callback: () -> Unit) = view.setOnClickListener {
    // setOnClickListener replaces any click listener this view already had.
    YoYo.with(technique).onEnd { callback() }.playOn(view)
}
