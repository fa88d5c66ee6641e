/*
 * Bridges the Flutter method channel named by CHANNEL_NAME to the HMS agent, handling the init,
 * login, relogin and pay calls. Each call is registered as a Method inside init. Init connects the
 * agent before handing the call to the "init" handler fetched before this registration. Login
 * checks the player's signature with a backend through Get before answering, and pay starts a
 * payment and answers at once. A login that fails with a known code is kept in a local variable
 * shared by the login and relogin closures, so relogin can replay that exact call.
 */
package com.rennonix.huawei

import android.widget.Toast
import com.huawei.android.hms.agent.HMSAgent
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler
import com.huawei.android.hms.agent.common.handler.ConnectHandler
import com.huawei.android.hms.agent.game.handler.LoginHandler
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler
import com.huawei.android.hms.agent.pay.handler.PayHandler
import com.huawei.hms.support.api.entity.game.GameUserData
import com.huawei.hms.support.api.entity.pay.OrderRequest
import com.huawei.hms.support.api.entity.pay.PayReq
import com.huawei.hms.support.api.pay.OrderResult
import com.huawei.hms.support.api.pay.PayResultInfo
import com.jalrerel.core.CodeError
import com.jalrerel.core.Config
import com.jalrerel.core.Logger
import com.jalrerel.core.STATUS
import com.jalrerel.core.toInt
import com.jalrerel.core.toJson
import com.jalrerel.core.toMap
import com.jalrerel.gui.MainActivity
import com.jalrerel.impl.Method
import com.jalrerel.service.Get
import com.rennonix.sdks.CHANNEL_NAME
import com.rennonix.sdks.Channel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry

class MainChannel(registrar: PluginRegistry.Registrar): Channel(registrar, CHANNEL_NAME) {
    init {
        val shared = MainActivity.shared

        // Fetched before the new "init" below is registered, so it holds the handler that existed
        // at that point. It runs only after a successful connect, and the !! in onConnect throws
        // if it was null.
        val method = method("init")
        register(object: Method("init") {
            override fun invoke(call: MethodCall) {
                HMSAgent.connect(shared, object: ConnectHandler {
                    override fun onConnect(rst: Int) {
                        // 0 means the connection succeeded
                        if (rst != 0) {
                            CodeMessage.Find(rst)?.also {
                                Toast.makeText(shared, it.message, Toast.LENGTH_LONG).show()

                                // invoke here resolves to the enclosing Method's invoke, so a
                                // retryable code reconnects with the same call, with no cap on the
                                // number of attempts.
                                if (it.retry) {
                                    invoke(call)
                                } else {
                                    error(CodeError(rst,"初始化失败"))
                                }
                            }?: error(CodeError(rst,"初始化失败"))
                            return
                        }

                        method!!.invoke(call)

                        // The update check runs after the init handler has been invoked, and its
                        // result is only logged, so it never changes the answer.
                        HMSAgent.checkUpdate(shared, object : CheckUpdateHandler {
                            override fun onResult(rst: Int) {
                                Logger.log("check app update end: $rst")
                            }
                        })
                    }
                })
            }
        })

        // Shared by the login and relogin closures: it is set when a known error code fails a
        // login and cleared once a login is verified.
        var callLogin: MethodCall? = null

        register(object: Method("login") {
            override fun invoke(call: MethodCall) {
                HMSAgent.Game.login(object : LoginHandler {
                    override fun onResult(retCode: Int, user: GameUserData?) {
                        if (retCode != 0) {
                            CodeMessage.Find(retCode)?.also {
                                Toast.makeText(shared, it.message, Toast.LENGTH_LONG).show()
                                // Unknown codes are not stored and answer an error; a later
                                // "relogin" then logs in afresh.
                                callLogin = call
                            }?: error(CodeError(retCode, "登录失败"))
                            return
                        }

                        // Only an authenticated user is answered here; with a null user or an
                        // isAuth other than 1, neither success nor error is sent.
                        if (user?.isAuth == 1) {
                            // The player id, level, auth sign and timestamp are packed into one
                            // JSON string for the backend's user.auth check.
                            val raw = mapOf(
                                "id" to user.playerId,
                                "level" to user.playerLevel,
                                "sign" to user.gameAuthSign,
                                "ts" to user.ts
                            ).toJson()

                            // A null reply from Get is treated as a failed signature check and
                            // answers STATUS.SIGNATURE_ERROR, leaving callLogin as it was.
                            Get("platform/channel_huawei", "user.auth", mapOf(
                                "gameid" to Config.shared["GAME_ID"],
                                "raw" to raw
                            ))?: run {
                                error(CodeError(STATUS.SIGNATURE_ERROR, "用户信息校验失败"))
                                return
                            }

                            // Cleared only after verification, so a later relogin starts a fresh
                            // login instead of replaying this call.
                            callLogin = null

                            success(
                                mapOf(
                                    "openid" to user.playerId,
                                    "nickname" to user.displayName
                                )
                            )
                        }
                    }

                    // An account change only writes a log line; no answer is sent and callLogin is
                    // untouched.
                    override fun onChange() {
                        Logger.log("帐号信息变化")
                    }
                }, 1)
            }
        })

        register(object: Method("relogin") {
            // A stored call is passed on unchanged, keeping its original arguments; otherwise
            // relogin's own arguments are reused under the name login.
            override fun invoke(call: MethodCall) {
                // With no failed login recorded since the last success, this logs in afresh.
                this@MainChannel.call(callLogin ?: MethodCall("login", call.arguments))
            }
        })

        register(object: Method("pay") {
            override fun invoke(call: MethodCall) {
                // The raw argument must convert to a map, or the !! throws. Each field below is
                // cast directly, so a missing or non-string value throws before pay is called.
                val map = call.argument<Any>("raw").toMap()!!
                val req = PayReq()
                req.productName = map["productName"] as String
                req.productDesc = map["productDesc"] as String
                req.applicationID = map["applicationID"] as String
                req.requestId = map["requestId"] as String
                req.amount = map["amount"] as String
                req.merchantId = map["merchantId"] as String
                req.serviceCatalog = map["serviceCatalog"] as String
                req.merchantName = map["merchantName"] as String
                // sdkChannel is the only field converted with toInt rather than cast as a String.
                req.sdkChannel = map["sdkChannel"].toInt()
                req.sign = map["sign"] as String

                HMSAgent.Pay.pay(req, object : PayHandler {
                    override fun onResult(rst: Int, result: PayResultInfo?) {
                        Logger.log("支付返回 $rst")

                        // on result code -1005 the order details are fetched from the server and queried
                        if (rst == -1005) {
                            // This map shadows the request map and holds the backend reply.
                            // orderid is the requestId sent with the payment, and the reply's raw
                            // entry must be a map of string fields.
                            val map = Get("platform/channel_huawei", "shop.details", mapOf(
                                "gameid" to Config.shared["GAME_ID"],
                                "orderid" to req.requestId
                            ))?: run {
                                // With no reply, the order query is skipped and only a warning is
                                // logged.
                                Logger.warn("获取订单数据失败")
                                return
                            }

                            val request = OrderRequest()
                            val data = map["raw"] as Map<*, *>
                            request.merchantId = data["merchantId"] as String
                            request.requestId = data["requestId"] as String
                            request.keyType = data["keyType"] as String
                            request.time = data["time"] as String
                            request.sign = data["sign"] as String

                            // The order detail result is only logged and never reaches the Flutter
                            // caller.
                            HMSAgent.Pay.getOrderDetail(request, object : GetOrderHandler {
                                override fun onResult(rst: Int, result: OrderResult?) {
                                    Logger.log("订单信息: $rst $result")
                                }
                            })
                        }
                    }
                })

                // The caller gets true as soon as pay has been called, whatever rst the PayHandler
                // receives.
                success(true)
            }
        })
    }
}
