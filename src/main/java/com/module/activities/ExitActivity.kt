/*
 * Opens the question dialog as soon as the activity is created, so the activity shows nothing
 * else, and the button chosen decides how it ends.
 */
package com.module.activities

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.module.R

/**
 * Asks whether to leave the app. Exit closes the app's task; staying returns RESULT_OK to the
 * screen that opened it.
 */
class ExitActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setMessage(R.string.exit_app_message)
            .setPositiveButton(R.string.exit) { _, _ -> finishAffinity() }
            .setNegativeButton(R.string.stay) { _, _ ->
                setResult(RESULT_OK)
                finish()
            }
            .setOnCancelListener {
                setResult(RESULT_OK)
                finish()
            }
            .show()
    }
}
