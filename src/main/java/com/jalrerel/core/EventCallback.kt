/*
 * A no-argument callback that the event listener runs when its event is emitted.
 */
package com.jalrerel.core

interface EventCallback {
    fun invoke()
}
