package com.jalrerel.gui

import android.content.pm.ActivityInfo

/**
 * Orientations take Android's screen orientation values.
 */
class OrientationType {
    companion object {
        /**
         * The device's sensor decides.
         */
        const val AUTOADAPT = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}
