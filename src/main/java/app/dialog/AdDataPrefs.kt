/*
 * Stores and reads back one JSON string under the key adData in the private AdDataPrefs
 * preferences. apply saves it without blocking the caller.
 */
package app.dialog

import android.content.Context

/**
 * The server's ad data, kept as the JSON of an AdDataResponse.
 */
object AdDataPrefs {
    @JvmStatic
    fun getAdData(context: Context): String? =
        context.getSharedPreferences("AdDataPrefs", Context.MODE_PRIVATE).getString("adData", null)

    @JvmStatic
    fun setAdData(context: Context, adData: String) =
        context.getSharedPreferences("AdDataPrefs", Context.MODE_PRIVATE).edit().putString("adData", adData).apply()
}
