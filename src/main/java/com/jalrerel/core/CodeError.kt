/*
 * An exception pairing an integer code with a message, which it can send back as an error reply on
 * a Flutter method channel result.
 */
package com.jalrerel.core

import io.flutter.plugin.common.MethodChannel

class CodeError(val code: Int, val _msg: String?) : Exception(_msg) {
    val msg: String get() = this.message ?: ""

    override fun toString(): String {
        return "error: $code $_msg"
    }

    /**
     * The code goes out as a string, the message falls back to empty when null, and a null result
     * is skipped.
     */
    fun result(res: MethodChannel.Result?) {
        res?.error(code.toString(), this.msg, null)
    }
}
