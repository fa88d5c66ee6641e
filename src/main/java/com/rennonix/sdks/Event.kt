/*
 * Provides a lazily created singleton EventListener that holds the INIT event name and an isInit
 * flag, which Channel's init handler sets just before it emits INIT.
 */
package com.rennonix.sdks

import com.jalrerel.core.EventListener

class Event : EventListener() {
    companion object {
        val INIT = "sdks.init"
        private var _shared: Event? = null

        val shared: Event
            get () {
                if (_shared == null) {
                    _shared = Event()
                }
                return _shared as Event
            }
    }

    public var isInit = false
}
