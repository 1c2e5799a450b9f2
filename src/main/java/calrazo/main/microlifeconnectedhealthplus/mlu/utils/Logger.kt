/*
 * Wraps android.util.Log with one fixed tag and drops every message unless the build flag
 * LOGGER_VISIABLE is true.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import android.util.Log

import calrazo.main.microlifeconnectedhealthplus.mlu.BuildConfig

object Logger {
    /**
     * The simpleName of this object is "Logger", so every line shares that tag.
     */
    private val TAG = javaClass.simpleName

    fun v(content: String) {
        if (BuildConfig.LOGGER_VISIABLE) Log.v(TAG, content)
    }

    fun d(content: String) {
        if (BuildConfig.LOGGER_VISIABLE) Log.d(TAG, content)
    }

    fun i(content: String) {
        if (BuildConfig.LOGGER_VISIABLE) Log.i(TAG, content)
    }

    fun w(content: String) {
        if (BuildConfig.LOGGER_VISIABLE) Log.w(TAG, content)
    }

    fun e(content: String) {
        if (BuildConfig.LOGGER_VISIABLE) Log.e(TAG, content)
    }
}
