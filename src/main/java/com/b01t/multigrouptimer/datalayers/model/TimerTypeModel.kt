/*
 * Wraps one timer type name as a single-field data class.
 */
package com.b01t.multigrouptimer.datalayers.model

data class TimerTypeModel (
    val timerType: String
)
