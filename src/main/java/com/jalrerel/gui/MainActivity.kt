package com.jalrerel.gui

import android.os.Bundle
import android.view.WindowManager
import com.jalrerel.core.Config
import com.jalrerel.core.toInt
import io.flutter.app.FlutterActivity

open class MainActivity : FlutterActivity() {
    companion object {
        /**
         * The running activity, set when it is created.
         */
        lateinit var shared: MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shared = this
        requestedOrientation = Config.shared[Application.CONFIGKEY_ORIENTATION].toInt(OrientationType.AUTOADAPT)
    }

    /**
     * Keeps the screen on, or lets it sleep again.
     */
    fun alwaysLight(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
