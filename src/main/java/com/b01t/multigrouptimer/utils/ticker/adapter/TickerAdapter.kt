/*
 * Fills a wheel with count rows whose text is the row's position zero-padded to two digits, so a
 * row's position is also its value; for example, count 24 gives the rows 00 to 23.
 */
package com.b01t.multigrouptimer.utils.ticker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSetTimeBinding

/** The rows of one Ticker wheel: the two-digit values 00 up to count - 1. */
class TickerAdapter(private val count: Int) : RecyclerView.Adapter<TickerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSetTimeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSetTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.root.text = "%02d".format(position)
    }

    override fun getItemCount() = count
}
