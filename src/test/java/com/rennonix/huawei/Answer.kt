package com.rennonix.huawei

import io.flutter.plugin.common.MethodChannel

/** The Dart caller's side of a call: what the app answered. */
class Answer : MethodChannel.Result {
    val got = mutableListOf<Any?>()

    override fun success(result: Any?) {
        got.add(result)
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        got.add("error $errorCode $errorMessage")
    }

    override fun notImplemented() {
        got.add("notImplemented")
    }
}
