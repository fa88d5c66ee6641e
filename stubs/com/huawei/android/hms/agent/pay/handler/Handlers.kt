// Stand-in for HMSAgent's payment handler interfaces (see HMSAgent).
package com.huawei.android.hms.agent.pay.handler

import com.huawei.hms.support.api.pay.OrderResult
import com.huawei.hms.support.api.pay.PayResultInfo

interface PayHandler {
    fun onResult(rst: Int, result: PayResultInfo?)
}

interface GetOrderHandler {
    fun onResult(rst: Int, result: OrderResult?)
}
