/*
 * Stores the display's width and height in pixels in two top-level variables. They stay 0 until
 * setBaseWindowDimensions runs and change only when it runs again.
 */
package com.common.module.utils

import android.content.Context

var SCREEN_WIDTH = 0
var SCREEN_HEIGHT = 0

/**
 * Keeps the screen size in pixels, which the dialogs and the main screen size themselves by.
 */
fun setBaseWindowDimensions(context: Context) {
    val metrics = context.resources.displayMetrics
    SCREEN_WIDTH = metrics.widthPixels
    SCREEN_HEIGHT = metrics.heightPixels
}
