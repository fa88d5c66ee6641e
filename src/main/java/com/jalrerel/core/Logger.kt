/*
 * Thin wrappers that write debug, warning and error messages to Android's log under one shared
 * tag.
 */
package com.jalrerel.core

import android.util.Log

class Logger {
    companion object {
        fun log(msg: String) {
            Log.d("nnt", msg)
        }

        fun warn(msg: String) {
            Log.w("nnt", msg)
        }

        fun fatal(msg: String) {
            Log.e("nnt", msg)
        }
    }
}
