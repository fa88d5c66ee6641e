package com.jalrerel.core

/**
 * The app's settings: app.json's entries, then what the Dart side's init passes.
 */
class Config {
    companion object {
        val shared = Config()
    }

    private val _values = mutableMapOf<String, Any?>()

    fun set(key: String, value: Any?) {
        _values[key] = value
    }

    operator fun get(key: String): Any? = _values[key]

    /**
     * Puts each entry of the map over the one of the same key.
     */
    fun override(map: Map<*, *>) {
        for (entry in map.entries) {
            this.set(entry.key.toString(), entry.value)
        }
    }
}
