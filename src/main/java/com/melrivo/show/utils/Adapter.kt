/*
 * Base RecyclerView adapter where each entry pairs a ready-made holder with its data. Rows are
 * never recycled between positions, because each position returns its own stored holder. Binding
 * goes to the onBindView lambda that subclasses supply.
 */
package com.melrivo.show.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class Adapter<A: Adapter.Holder, B, C>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row is inflated with a null root, so attachToRoot has no effect and the XML root's
     * layout params are dropped.
     */
    abstract class Holder(context: Context, @LayoutRes resource: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(resource, null, true)
    ) {
        protected fun <T : View?> find(@IdRes id: Int): T = itemView.findViewById(id)
    }

    data class Item<A, B> ( var holder: A, var data: B )

    private var recyclerView: RecyclerView? = null
    var contentList = ArrayList<Item<A, B>>()
        protected set

    override fun getItemCount(): Int = contentList.size

    // Each position is its own view type, so onCreateViewHolder receives the position
    override fun getItemViewType(position: Int): Int = position

    /**
     * The viewType argument equals the position (see getItemViewType), so this returns that
     * entry's holder instead of inflating a new one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder = contentList[position].holder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindView(position)

    protected abstract var onBindView: (Int) -> Unit
}
