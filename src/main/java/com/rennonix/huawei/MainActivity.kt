/*
 * Hosts the Flutter UI for the Huawei build. It registers the generated plugins and opens
 * MainChannel on the SDK plugin's registrar. It also ties the HMS game float window to the
 * activity lifecycle.
 */
package com.rennonix.huawei

import android.os.Bundle
import com.huawei.android.hms.agent.HMSAgent
import com.rennonix.sdks.sdks.SdksPlugin
import io.flutter.plugins.GeneratedPluginRegistrant

open class MainActivity : com.jalrerel.gui.MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeneratedPluginRegistrant.registerWith(this)
        MainChannel(SdksPlugin.registrar)
        this.alwaysLight(true)
    }

    override fun onPause() {
        super.onPause()
        // The window is hidden on every pause and shown on every resume, so it appears only while
        // this activity is in the foreground.
        HMSAgent.Game.hideFloatWindow(this)
    }

    override fun onResume() {
        super.onResume()
        HMSAgent.Game.showFloatWindow(this)
    }

}
