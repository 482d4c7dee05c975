/*
 * Keeps an optional empty view in step with the item count of whichever adapter is set. setAdapter
 * moves an observer from the old adapter to the new one, and that observer and setEmptyView both
 * end in updateEmptyView. The text and colour setters write into the empty view's two text views,
 * so they take effect only after setEmptyView has supplied it.
 */
package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.module.R

/**
 * A RecyclerView that shows its empty view (with the title and message of setEmptyData, in its
 * tvEmptyTitle and tvEmptyMessage) while the adapter has no items, and hides it otherwise.
 */
class CustomRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var emptyView: View? = null

    /**
     * Only the callbacks that can change the item count are overridden; item changes and moves
     * leave the count as it was.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The old adapter must be unregistered before super replaces it, because this.adapter
        // returns the new one afterwards.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        updateEmptyView()
    }

    /** The flag is passed on by the callers (always false) and changes nothing here. */
    fun setEmptyData(title: String, message: String, flag: Boolean) {
        emptyView?.findViewById<TextView>(R.id.tvEmptyTitle)?.text = title
        emptyView?.findViewById<TextView>(R.id.tvEmptyMessage)?.text = message
    }

    fun setEmptyViewTextColor(@ColorRes color: Int) {
        val value = ContextCompat.getColor(context, color)
        emptyView?.findViewById<TextView>(R.id.tvEmptyTitle)?.setTextColor(value)
        emptyView?.findViewById<TextView>(R.id.tvEmptyMessage)?.setTextColor(value)
    }

    private fun updateEmptyView() {
        // A null adapter counts as 0 items, so the empty view shows. The list itself is never
        // hidden here.
        emptyView?.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }
}
