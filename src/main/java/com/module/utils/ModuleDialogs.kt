/*
 * Both public dialogs go through showActionDialog, which builds a title, a message, an action
 * button and a Cancel button from string resources. When the action button is tapped, the dialog
 * is dismissed first and the button's view is then passed to the caller's callback.
 */
package com.module.utils

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.module.R

/**
 * Asks the user to rate the app; the rate button hands its view to onRate.
 */
fun showRateAppDialog(activity: Activity, onRate: (View?) -> Unit) =
    showActionDialog(activity, R.string.rate_app, R.string.rate_app_message, R.string.rate_now, onRate)

/**
 * Offers the ad-free purchase; the buy button hands its view to onBuy.
 */
fun showDialogBuyAdFree(activity: Activity, onBuy: (View?) -> Unit) =
    showActionDialog(activity, R.string.buy_ad_free, R.string.buy_ad_free_message, R.string.buy_now, onBuy)

private fun showActionDialog(activity: Activity, title: Int, message: Int, action: Int, onAction: (View?) -> Unit) {
    val dialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(action, null)
        .setNegativeButton(R.string.cancel, null)
        .create()
    // This click listener replaces the button's automatic dismiss, so it dismisses the dialog
    // itself before calling onAction. It is set in the show listener because getButton returns the
    // button only once the dialog has been shown.
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { dialog.dismiss(); onAction(it) }
    }
    dialog.show()
}
