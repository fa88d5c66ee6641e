// Stand-in for Flutter's MethodChannel: only the members the app calls.
package io.flutter.plugin.common

/**
 * Stores handlers in the messenger's map by channel name, unlike Flutter, which registers them
 * through a message codec.
 */
class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.handlers[name] = handler
    }
}
