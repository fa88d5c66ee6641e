/*
 * Declares a compile-time constant string used as a channel name.
 */
package com.rennonix.sdks

const val CHANNEL_NAME = "com.rennonix.sdks.channel"
