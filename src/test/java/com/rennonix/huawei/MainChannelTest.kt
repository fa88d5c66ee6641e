/*
 * Robolectric tests of the app's channel "com.rennonix.sdks.channel". init, login, relogin and pay
 * are sent as Dart calls through the activity's messenger. Each is checked against what its Answer
 * got, the toasts and "nnt" logs it produced, and what HMSAgent was asked. HMSAgent's objects
 * outlive a test, so start resets its queued connect codes, signed player and pay code before
 * building the activity. It then points HOST at this instance's own loopback server.
 */
package com.rennonix.huawei

import android.os.Looper
import com.huawei.android.hms.agent.HMSAgent
import com.huawei.hms.support.api.entity.game.GameUserData
import com.huawei.hms.support.api.entity.pay.PayReq
import com.jalrerel.core.Config
import com.jalrerel.core.EventCallback
import com.jalrerel.core.STATUS
import com.jalrerel.core.toJson
import com.rennonix.ddz.huawei.MainActivity
import com.rennonix.sdks.Event
import gameserver.GameServer
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainChannelTest {
    /**
     * A new server for each test instance, stopped after the test.
     */
    private val server = GameServer()
    private lateinit var activity: MainActivity
    /**
     * Has a non-empty gameAuthSign; the test at 651 shows that blanking it makes login fail.
     */
    private val player = GameUserData(1, "p1", 3, "signed", "1700000000", "玩家")
    /**
     * Its values, in this order, are the fields of the PayReq compared at 658.
     */
    private val order = mapOf(
        "productName" to "钻石", "productDesc" to "60 钻石", "applicationID" to "100001", "requestId" to "order-1",
        "amount" to "6.00", "merchantId" to "m-1", "serviceCatalog" to "X6", "merchantName" to "ddz",
        "sdkChannel" to 1, "sign" to "order-sign"
    )

    @Before
    fun start() {
        HMSAgent.connectCodes.clear()
        HMSAgent.Game.player = null
        HMSAgent.Pay.payCode = HMSAgent.Pay.UNPAID
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Set after setup, so it replaces whatever HOST app.json gave.
        Config.shared.set("HOST", server.url)
    }

    @After
    fun stop() = server.stop()

    /**
     * Idles the main looper after sending, so work the app posted has run before the Answer is
     * read.
     */
    private fun send(method: String, args: Any? = null) = Answer().also {
        activity.messenger.send("com.rennonix.sdks.channel", MethodCall(method, args), it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logs() = ShadowLog.getLogsForTag("nnt").map { it.msg }

    @Test
    fun initConnectsRetriesOrFails() {
        var inits = 0
        Event.shared.add(Event.INIT, object : EventCallback {
            override fun invoke() {
                inits++
            }
        })
        assertEquals(listOf(true), send("init", mapOf("config" to mapOf("GAME_ID" to "g7"))).got)
        assertEquals("g7", Config.shared["GAME_ID"])
        assertTrue(Event.shared.isInit)
        assertEquals(1, inits)
        // checkUpdate answers 0 here, which the app logs.
        assertEquals(listOf("check app update end: 0"), logs())

        // -1007 is a code whose CodeMessage allows a retry: init still answers true, and the toast
        // shows its message.
        HMSAgent.connectCodes.addAll(listOf(-1007, 0))
        assertEquals(listOf(true), send("init", mapOf("config" to mapOf<String, Any>())).got)
        assertEquals(CodeMessage.Find(-1007)!!.message, ShadowToast.getTextOfLatestToast())

        HMSAgent.connectCodes.add(907135000)
        // A failing code answers an error carrying that code, and the toast shows its message.
        assertEquals(listOf("error 907135000 初始化失败"), send("init", mapOf("config" to mapOf<String, Any>())).got)
        assertEquals(CodeMessage.Find(907135000)!!.message, ShadowToast.getTextOfLatestToast())

        HMSAgent.connectCodes.add(12345)
        // A code with no CodeMessage answers the same error.
        assertEquals(listOf("error 12345 初始化失败"), send("init", mapOf("config" to mapOf<String, Any>())).got)
    }

    @Test
    fun loginIsCheckedByTheServerAndReloginAnswersTheFailedLogin() {
        // With no player, HMSAgent's login answers 2001, so the call gets no answer yet and a
        // toast appears instead.
        val first = send("login")
        assertEquals(listOf<Any?>(), first.got)
        assertEquals("华为帐号未登录", ShadowToast.getTextOfLatestToast())
        HMSAgent.Game.player = player
        // The login caller is still waiting in the channel, so relogin's success answers it, and
        // relogin itself gets nothing.
        val relogin = send("relogin")
        // openid comes from the server's user.auth, and nickname from the player's displayName.
        assertEquals(listOf(mapOf("openid" to "p1", "nickname" to "玩家")), first.got)
        assertEquals(listOf<Any?>(), relogin.got)

        HMSAgent.Game.player = player.copy(gameAuthSign = "")
        // With an empty sign the server refuses, and login answers SIGNATURE_ERROR (4).
        assertEquals(listOf("error ${STATUS.SIGNATURE_ERROR} 用户信息校验失败"), send("login").got)
    }

    @Test
    fun payStartsHmsPaymentAndQueriesTheOrderOnMinus1005() {
        // pay answers true at once, while HMS's result, 30000 (unpaid), is only logged.
        assertEquals(listOf(true), send("pay", mapOf("raw" to order)).got)
        val req = PayReq("钻石", "60 钻石", "100001", "order-1", "6.00", "m-1", "X6", "ddz", 1, "order-sign")
        // The data class's toString lets the recorded call be compared field by field.
        assertEquals("pay $req", HMSAgent.asked.last())
        // raw given as JSON text is read the same as a map.
        assertEquals(listOf(true), send("pay", mapOf("raw" to order.toJson())).got)
        assertEquals(listOf("支付返回 30000", "支付返回 30000"), logs())

        // -1005 makes the app query the order, using the server's signed details and then
        // getOrderDetail with the order's requestId.
        HMSAgent.Pay.payCode = -1005
        send("pay", mapOf("raw" to order))
        assertEquals("getOrderDetail order-1", HMSAgent.asked.last())
        assertEquals("订单信息: 30000 OrderResult(requestId=order-1, returnCode=30000)", logs().last())
        server.stop()
        // With the server stopped, Get gives null and the app logs a failure instead of querying.
        send("pay", mapOf("raw" to order))
        assertEquals("获取订单数据失败", logs().last())
    }
}
