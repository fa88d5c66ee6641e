// Stand-in for Flutter's FlutterActivity: an Activity that is the plugins' registry; its messenger
// carries the Dart side's calls (see BinaryMessenger.send).
package io.flutter.app

import android.app.Activity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry

open class FlutterActivity : Activity(), PluginRegistry {
    val messenger = BinaryMessenger()

    override fun registrarFor(pluginKey: String) = object : PluginRegistry.Registrar {
        override fun messenger() = messenger
    }
}
