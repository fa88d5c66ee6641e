/*
 * Handles the Flutter "init" method call by merging the caller's config map into the shared
 * Config, replying true, then marking the shared Event as initialised and emitting INIT. The most
 * recently constructed Channel becomes the shared instance.
 */
package com.rennonix.sdks

import com.jalrerel.core.AnyMap
import com.jalrerel.core.Config
import com.jalrerel.impl.Method
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry

open class Channel(registrar: PluginRegistry.Registrar, channname: String) : com.jalrerel.impl.Channel(registrar, channname) {
    companion object {
        private var _shared:Channel? = null
        /**
         * Throws if no Channel has been constructed yet, because the null field is cast to a
         * non-null type.
         */
        val shared get() = _shared as Channel
    }

    init {
        Channel._shared = this
        register(object : Method("init") {
            override fun invoke(call: MethodCall) {
                // Throws if the call carries no "config" argument.
                val config:AnyMap = call.argument<AnyMap>("config") as AnyMap
                Config.shared.override(config)
                success(true)

                // The caller gets its reply before the flag is set and listeners hear INIT.
                com.rennonix.sdks.Event.shared.isInit = true
                com.rennonix.sdks.Event.shared.emit(com.rennonix.sdks.Event.INIT)
            }
        })

    }
}
