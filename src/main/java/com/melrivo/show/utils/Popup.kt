/*
 * Base wrapper around a DialogPlus whose content holder is inflated from a layout. Subclasses
 * adjust the builder through parameter and read views with find. Any dismissal calls whatever
 * onDismiss lambda is assigned at that moment.
 */
package com.melrivo.show.utils

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder

abstract class Popup(
	val context: Context,
	@LayoutRes layout: Int,
	parameter: (DialogPlusBuilder) -> Unit = {}
) {

	protected var dialog: DialogPlus = DialogPlus
		.newDialog(context)
		.setContentHolder(ViewHolder(layout))
		.setOnDismissListener { onDismiss() }
		.apply(parameter)
		.create()

	var onDismiss: () -> Unit = {}

	protected fun <T: View> find(@IdRes id: Int): T = this.dialog.holderView.findViewById(id)

	open fun show() = dialog.show()
	open fun dismiss() = dialog.dismiss()
	open fun onBackPressed() = dialog.onBackPressed(dialog)
	val isShowing get() = dialog.isShowing
}
