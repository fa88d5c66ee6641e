/*
 * Pairs a callback with a flag choosing whether it runs on the UI thread.
 */
package com.jalrerel.core

class EventSlot(val cb: EventCallback) {
    var mainUi = false
}
