/*
 * Registers a MethodChannel named "sdks" and keeps the registrar in a static field. The handler
 * answers every call as not implemented.
 */
package com.rennonix.sdks.sdks

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

class SdksPlugin : MethodChannel.MethodCallHandler {
  companion object {
    var _Registrar:PluginRegistry.Registrar? = null
    /**
     * Throws until registerWith has stored a registrar.
     */
    val registrar get() = _Registrar as PluginRegistry.Registrar

    @JvmStatic
    fun registerWith(registrar: PluginRegistry.Registrar) {
      SdksPlugin._Registrar = registrar
      val channel = MethodChannel(registrar.messenger(), "sdks")
      channel.setMethodCallHandler(SdksPlugin())
    }
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    result.notImplemented()
  }
}
