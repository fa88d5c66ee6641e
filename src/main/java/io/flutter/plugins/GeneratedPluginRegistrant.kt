package io.flutter.plugins

import com.rennonix.sdks.sdks.SdksPlugin
import io.flutter.plugin.common.PluginRegistry

/**
 * Registers the app's Flutter plugins (Flutter's tool generates this file).
 */
object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(registry: PluginRegistry) {
        SdksPlugin.registerWith(registry.registrarFor("com.rennonix.sdks.sdks.SdksPlugin"))
    }
}
