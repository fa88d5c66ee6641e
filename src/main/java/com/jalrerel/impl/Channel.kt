package com.jalrerel.impl

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

/**
 * A named method channel whose incoming calls go to the registered Method of the same name.
 */
open class Channel(registrar: PluginRegistry.Registrar, channname: String) : MethodChannel.MethodCallHandler {
    private val _methods = mutableMapOf<String, Method>()

    /**
     * The caller waiting for each method name's answer, so every Method of that name, and a
     * replayed call, answers it.
     */
    private val _results = mutableMapOf<String, MethodChannel.Result>()

    init {
        MethodChannel(registrar.messenger(), channname).setMethodCallHandler(this)
    }

    /**
     * A later method of the same name replaces the earlier one.
     */
    fun register(method: Method) {
        method.channel = this
        _methods[method.name] = method
    }

    fun method(name: String): Method? = _methods[name]

    /**
     * Runs the registered method for this call.
     */
    fun call(methodCall: MethodCall) {
        _methods[methodCall.method]?.invoke(methodCall)
    }

    fun answer(name: String): MethodChannel.Result? = _results.remove(name)

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (!_methods.containsKey(call.method)) {
            return result.notImplemented()
        }
        _results[call.method] = result
        call(call)
    }
}
