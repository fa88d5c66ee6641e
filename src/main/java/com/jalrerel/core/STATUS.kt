package com.jalrerel.core

/**
 * Status codes of the game server's answers.
 */
class STATUS {
    companion object {
        const val OK = 0
        const val SIGNATURE_ERROR = 4
    }
}
