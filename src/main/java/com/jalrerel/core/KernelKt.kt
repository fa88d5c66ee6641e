/*
 * Lenient conversion extensions for values of unknown type. Each returns the caller's default when
 * the value is null, of an unhandled type, or a string that does not parse. Booleans map to 1 or
 * 0, and numbers go through Kotlin's own conversions, so 2.9 becomes 2 as an Int.
 */
package com.jalrerel.core

/**
 * Holds an empty lambda, a fixed non-null object that can serve as a marker compared by identity.
 */
val Nil : Any = {}

fun Any?.toInt(def: Int = 0) : Int {
    if (this == null) {
        return def
    }

    if (this is Int) {
        return this
    } else if (this is Double) {
        return this.toInt()
    } else if (this is Float) {
        return this.toInt()
    } else if (this is Number) {
        return this.toInt()
    } else if (this is Boolean) {
        return if (this) 1 else 0
    } else if (this is String) {
        // Only plain integer text parses, so "12.0" or " 5" yields the default.
        return this.toIntOrNull() ?: def
    }

    return def
}

fun Any?.toFloat(def: Float = 0F) : Float {
    if (this == null) {
        return def
    }

    if (this is Int) {
        return this.toFloat()
    } else if (this is Double) {
        return this.toFloat()
    } else if (this is Float) {
        return this
    } else if (this is Number) {
        return this.toFloat()
    } else if (this is Boolean) {
        return if (this) 1F else 0F
    } else if (this is String) {
        return this.toFloatOrNull() ?: def
    }

    return def
}

fun Any?.toDouble(def: Double = 0.toDouble()) : Double {
    if (this == null) {
        return def
    }

    if (this is Int) {
        return this.toDouble()
    } else if (this is Double) {
        return this
    } else if (this is Float) {
        return this.toDouble()
    } else if (this is Number) {
        return this.toDouble()
    } else if (this is Boolean) {
        return if (this) 1.toDouble() else 0.toDouble()
    } else if (this is String) {
        return this.toDoubleOrNull() ?: def
    }

    return def
}

/**
 * For a non-null value every branch ends in that value's own toString, so only null uses the
 * default.
 */
fun Any?.toString(def : String = "") : String {
    if (this == null) {
        return def
    }

    if (this is String) {
        return this
    } else if (this is Int) {
        return this.toString()
    } else if (this is Double) {
        return this.toString()
    } else if (this is Float) {
        return this.toString()
    } else if (this is Number) {
        return this.toString()
    } else {
        return this.toString()
    }
}
