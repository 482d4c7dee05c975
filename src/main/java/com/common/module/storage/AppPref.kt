/*
 * Wraps one private SharedPreferences file, named from the package like the platform's default
 * preferences file. A single instance is created by initialize and returned by getInstance.
 * getValue and setValue pick the typed getter or putter from the runtime type of the default or
 * value, and treat anything else as a String.
 */
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings in one SharedPreferences file. getValue returns the type of its default.
 */
class AppPref private constructor(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, defaultValue: T): T = when (defaultValue) {
        is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
        is Int -> sharedPreferences.getInt(key, defaultValue)
        is Long -> sharedPreferences.getLong(key, defaultValue)
        is Float -> sharedPreferences.getFloat(key, defaultValue)
        else -> sharedPreferences.getString(key, defaultValue as String?)
    } as T

    fun setValue(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value as String?)
        }
        editor.apply()
    }

    companion object {
        private lateinit var instance: AppPref

        /**
         * Must run before any getInstance call, which otherwise throws because instance is
         * uninitialised. Only the application context is kept, so no activity is held.
         */
        fun initialize(context: Context) {
            instance = AppPref(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): AppPref = instance
    }
}
