/*
 * Records a timer's start and stop times; timerSelectedType defaults to -1.
 */
package com.b01t.multigrouptimer.datalayers.model

data class TimerHistoryModel (
    val timerHistoryId: Int,
    val timerId: Int,
    var timerSelectedType: Int = -1,
    val startTimer: Long,
    val stopTimer: Long
)
