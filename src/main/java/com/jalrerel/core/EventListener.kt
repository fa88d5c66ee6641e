/*
 * Keeps callbacks grouped by event name and, on emit, runs every callback registered for that name
 * in the order they were added. Each callback runs either on the calling thread or on the main
 * activity's UI thread. Adding the same callback twice makes it run twice.
 */
package com.jalrerel.core

import com.jalrerel.gui.MainActivity

open class EventListener {
    private val _listeners = mutableMapOf<String, MutableList<EventSlot>>()

    fun add(event: String, cb: EventCallback, mainUi:Boolean = false) {
        if (!_listeners.containsKey(event)) {
            _listeners[event] = mutableListOf()
        }

        val slot = EventSlot(cb)
        slot.mainUi = mainUi
        _listeners[event]!!.add(slot)
    }

    /**
     * An event with no registered callbacks is ignored.
     */
    fun emit(event:String) {
        if (!_listeners.containsKey(event)) {
            return
        }

        _listeners[event]!!.forEach { slot ->
            if (slot.mainUi) {
                // Called off the UI thread, this posts the callback, so it may run after emit
                // returns and after later callbacks.
                MainActivity.shared.runOnUiThread {
                    slot.cb.invoke()
                }
            } else {
                slot.cb.invoke()
            }
        }
    }
}
