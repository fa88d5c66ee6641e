package com.jalrerel.impl

import com.jalrerel.core.CodeError
import io.flutter.plugin.common.MethodCall

abstract class Method(val name: String) {
    /**
     * The channel that registered this method; it holds the caller waiting for the answer.
     */
    lateinit var channel: Channel

    abstract fun invoke(call: MethodCall)

    fun success(value: Any?) {
        channel.answer(name)?.success(value)
    }

    fun error(err: CodeError) {
        err.result(channel.answer(name))
    }
}
