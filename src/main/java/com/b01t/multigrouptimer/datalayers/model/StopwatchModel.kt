/*
 * Immutable record of one stopwatch lap: its count, time and difference.
 */
package com.b01t.multigrouptimer.datalayers.model

data class StopwatchModel (
    val lapCount: Int,
    val stopwatchTime: Long,
    val stopwatchTimeDifference: Long,
)
