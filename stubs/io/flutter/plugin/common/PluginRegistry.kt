// Stand-in for Flutter's PluginRegistry: plugins get a registrar that hands them the messenger.
package io.flutter.plugin.common

interface PluginRegistry {
    interface Registrar {
        fun messenger(): BinaryMessenger
    }

    fun registrarFor(pluginKey: String): Registrar
}
