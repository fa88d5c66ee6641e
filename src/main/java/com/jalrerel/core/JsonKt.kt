package com.jalrerel.core

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

typealias AnyMap = Map<String, Any?>

/**
 * The asset's text, or null when it can't be read.
 */
fun content_of_asset(context: Context, path: String): String? {
    return try {
        context.assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}

/**
 * The JSON object in this text as a map (objects as maps, arrays as lists); null for null or for
 * text that isn't a JSON object.
 */
fun String?.toJsonObj(): AnyMap? {
    return try {
        this?.let { fromJson(JSONObject(it)) as AnyMap }
    } catch (e: JSONException) {
        null
    }
}

private fun fromJson(v: Any?): Any? = when (v) {
    is JSONObject -> v.keys().asSequence().associateWith { fromJson(v.get(it)) }
    is JSONArray -> List(v.length()) { fromJson(v.get(it)) }
    JSONObject.NULL -> null
    else -> v
}

fun Map<*, *>.toJson(): String = JSONObject(this).toString()

/**
 * A map as it is, the JSON text of an object as a map, else null.
 */
fun Any?.toMap(): Map<*, *>? = if (this is String) this.toJsonObj() else this as? Map<*, *>
