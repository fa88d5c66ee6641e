// Stand-in for Huawei's HMS SDK and HMSAgent (not served here). It answers at once, as a device with
// HMS would, and records what the app asked in `asked`. Billing answers unpaid.
package com.huawei.android.hms.agent

import android.app.Activity
import android.app.Application
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler
import com.huawei.android.hms.agent.common.handler.ConnectHandler
import com.huawei.android.hms.agent.game.handler.LoginHandler
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler
import com.huawei.android.hms.agent.pay.handler.PayHandler
import com.huawei.hms.support.api.entity.game.GameUserData
import com.huawei.hms.support.api.entity.pay.OrderRequest
import com.huawei.hms.support.api.entity.pay.PayReq
import com.huawei.hms.support.api.pay.OrderResult

object HMSAgent {
    val asked = mutableListOf<String>()

    /** The codes the next connects answer; when empty, 0 (connected). Only a test queues others. */
    val connectCodes = ArrayDeque<Int>()

    fun init(app: Application): Boolean = asked.add("init")

    fun destroy() {
        asked.add("destroy")
    }

    fun connect(activity: Activity, handler: ConnectHandler) {
        asked.add("connect")
        handler.onConnect(connectCodes.removeFirstOrNull() ?: 0)
    }

    fun checkUpdate(activity: Activity, handler: CheckUpdateHandler) {
        asked.add("checkUpdate")
        handler.onResult(0)
    }

    object Game {
        /** The player signed in to HMS on this device, null until one signs in. */
        var player: GameUserData? = null

        fun showFloatWindow(activity: Activity) {
            asked.add("showFloatWindow")
        }

        fun hideFloatWindow(activity: Activity) {
            asked.add("hideFloatWindow")
        }

        fun login(handler: LoginHandler, type: Int) {
            asked.add("login $type")
            // 2001: account not signed in
            player?.let { handler.onResult(0, it) } ?: handler.onResult(2001, null)
        }
    }

    object Pay {
        /** Unpaid: the player cancelled. */
        const val UNPAID = 30000

        /** What pay answers; only a test's own call sets another code. */
        var payCode = UNPAID

        fun pay(req: PayReq, handler: PayHandler) {
            asked.add("pay $req")
            handler.onResult(payCode, null)
        }

        fun getOrderDetail(req: OrderRequest, handler: GetOrderHandler) {
            asked.add("getOrderDetail ${req.requestId}")
            handler.onResult(UNPAID, OrderResult(req.requestId, UNPAID))
        }
    }
}
