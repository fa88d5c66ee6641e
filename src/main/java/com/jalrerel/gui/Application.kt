package com.jalrerel.gui

open class Application : android.app.Application() {
    companion object {
        /**
         * Config keys of app.json's app.debug and app.orientation.
         */
        const val CONFIGKEY_DEBUG = "app.debug"
        const val CONFIGKEY_ORIENTATION = "app.orientation"
    }
}
