/*
 * Pairs a timer group with its timers; runningTimerIndex starts at -1, outside the list.
 */
package com.b01t.multigrouptimer.datalayers.model

data class EmbeddedTimerModel (
    var groupTimerModel: GroupTimerModel,
    var lstTimer: ArrayList<TimerModel>,
){
    var runningTimerIndex =-1
}
