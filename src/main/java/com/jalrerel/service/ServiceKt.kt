package com.jalrerel.service

import com.jalrerel.core.Config
import com.jalrerel.core.STATUS
import com.jalrerel.core.toInt
import com.jalrerel.core.toJsonObj
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * Calls the game server (Config "HOST") with GET <HOST>/<path>?action=...&params; the answer's data
 * when its code is STATUS.OK, else null, as when the server can't be reached. The I/O runs on a
 * worker thread, since Android refuses it on the main thread; this waits for it.
 */
fun Get(path: String, action: String, params: Map<String, Any?>): Map<*, *>? {
    val query = (mapOf("action" to action) + params).entries.filter { it.value != null }
        .joinToString("&") { it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
    var data: Map<*, *>? = null
    thread {
        try {
            val answer = URL("${Config.shared["HOST"]}/$path?$query").readText().toJsonObj()
            if (answer?.get("code").toInt(-1) == STATUS.OK) {
                data = answer?.get("data") as? Map<*, *>
            }
        } catch (e: IOException) {
            // unreachable or not an answer: data stays null
        }
    }.join()
    return data
}
