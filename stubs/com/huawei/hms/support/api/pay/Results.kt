// Stand-in for HMS's payment and order results (see HMSAgent).
package com.huawei.hms.support.api.pay

class PayResultInfo

data class OrderResult(val requestId: String?, val returnCode: Int)
