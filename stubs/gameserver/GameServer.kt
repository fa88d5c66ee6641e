// Stand-in for the game's server (not to be had here): GET /platform/channel_huawei?action=... on a
// free loopback port, answering {"code": 0, "data": {...}}, or {"code": 1, "message": ...} when it
// refuses. Actions: user.auth (checks the signed player) and shop.details (an order's signed data).
package gameserver

import com.sun.net.httpserver.HttpServer
import org.json.JSONException
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

class GameServer {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The address to give the app as its "HOST" setting. */
    val url get() = "http://${server.address.address.hostAddress}:${server.address.port}"

    init {
        server.createContext("/platform/channel_huawei") { exchange ->
            val query = exchange.requestURI.rawQuery.split("&").associate {
                val (key, value) = it.split("=", limit = 2)
                key to URLDecoder.decode(value, "UTF-8")
            }
            val data = when (query["action"]) {
                "user.auth" -> auth(query)
                "shop.details" -> details(query)
                else -> null
            }
            val answer = if (data != null) JSONObject().put("code", 0).put("data", data)
                else JSONObject().put("code", 1).put("message", "refused")
            val body = answer.toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Accepts a game's signed player: raw is {id, level, sign, ts} with an id and a sign. */
    private fun auth(query: Map<String, String>): JSONObject? {
        val raw = try { JSONObject(query["raw"] ?: return null) } catch (e: JSONException) { return null }
        if (query["gameid"].isNullOrEmpty() || raw.optString("id").isEmpty() || raw.optString("sign").isEmpty()) {
            return null
        }
        return JSONObject().put("openid", raw.getString("id"))
    }

    /** The order's data for HMS's order query, signed over the game, the order and the time. */
    private fun details(query: Map<String, String>): JSONObject? {
        val gameid = query["gameid"] ?: return null
        val orderid = query["orderid"] ?: return null
        val time = System.currentTimeMillis().toString()
        val sign = MessageDigest.getInstance("SHA-256").digest("$gameid$orderid$time".toByteArray())
            .joinToString("") { "%02x".format(it) }
        return JSONObject().put("raw", JSONObject().put("merchantId", "merchant-$gameid")
            .put("requestId", orderid).put("keyType", "1").put("time", time).put("sign", sign))
    }
}
