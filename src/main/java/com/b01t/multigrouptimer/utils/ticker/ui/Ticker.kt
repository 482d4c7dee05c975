/*
 * Builds three wheels that each snap a row into the centre, keeps the centred position of each
 * wheel in an array, and formats that array as the time. Scrolling updates the array only once a
 * wheel comes to rest. setTime writes the array directly and scrolls the wheels to match, so
 * getTime reads whichever of the two happened last.
 */
package com.b01t.multigrouptimer.utils.ticker.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TickerBinding
import com.b01t.multigrouptimer.utils.ticker.adapter.TickerAdapter
import com.b01t.multigrouptimer.utils.ticker.adapter.ZoomCenterItemLayoutManager

/**
 * The HH:MM:SS picker: three wheels (hours 0-23, minutes and seconds 0-59) that snap to their
 * centre row. The centred row of each wheel is its selected value.
 */
class Ticker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = TickerBinding.inflate(LayoutInflater.from(context), this, true)
    private val wheels = listOf(binding.rvHours, binding.rvMinutes, binding.rvSeconds)
    /**
     * Holds hours, minutes and seconds by wheel index. All three stay 0 until a wheel settles or
     * setTime runs, so getTime starts as 00:00:00.
     */
    private val selected = IntArray(3)

    init {
        wheels.forEachIndexed { index, wheel ->
            val layoutManager = ZoomCenterItemLayoutManager(context)
            val snapHelper = LinearSnapHelper()
            wheel.layoutManager = layoutManager
            wheel.adapter = TickerAdapter(if (index == 0) 24 else 60)
            snapHelper.attachToRecyclerView(wheel)
            wheel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The snap view is looked up on every state change but stored only when the
                    // wheel is idle, when the snapped row is the centred one. A wheel that is
                    // still dragging or flinging leaves the old value in place.
                    val centre = snapHelper.findSnapView(layoutManager)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && centre != null) {
                        selected[index] = layoutManager.getPosition(centre)
                    }
                }
            })
        }
    }

    /** Selects the given two-digit values and scrolls each wheel to them. */
    fun setTime(h: String, m: String, s: String) {
        listOf(h, m, s).forEachIndexed { index, value ->
            selected[index] = value.toInt()
            // The wheel's top padding is one row, so a row at offset 0 sits in the centre.
            (wheels[index].layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selected[index], 0)
        }
    }

    /** The selected time as "HH:MM:SS". */
    fun getTime(): String = "%02d:%02d:%02d".format(selected[0], selected[1], selected[2])
}
