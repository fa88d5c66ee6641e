// Stand-in for the Flutter engine's messenger (the Flutter embedding is not served here): it keeps
// each channel's handler, and send() is the host's side, a call from Dart into a named channel.
package io.flutter.plugin.common

class BinaryMessenger {
    val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler?>()

    fun send(channel: String, call: MethodCall, result: MethodChannel.Result) {
        val handler = handlers[channel] ?: return result.notImplemented()
        try {
            handler.onMethodCall(call, result)
        } catch (e: RuntimeException) {
            // The engine answers a handler's exception as an error.
            result.error("error", e.toString(), null)
        }
    }
}
