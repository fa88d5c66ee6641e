// Stand-in for HMS's payment and order requests (see HMSAgent).
package com.huawei.hms.support.api.entity.pay

data class PayReq(
    var productName: String? = null,
    var productDesc: String? = null,
    var applicationID: String? = null,
    var requestId: String? = null,
    var amount: String? = null,
    var merchantId: String? = null,
    var serviceCatalog: String? = null,
    var merchantName: String? = null,
    var sdkChannel: Int = 0,
    var sign: String? = null
)

class OrderRequest {
    var merchantId: String? = null
    var requestId: String? = null
    var keyType: String? = null
    var time: String? = null
    var sign: String? = null
}
