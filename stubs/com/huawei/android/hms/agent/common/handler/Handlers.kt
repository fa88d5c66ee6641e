// Stand-in for HMSAgent's handler interfaces (see HMSAgent).
package com.huawei.android.hms.agent.common.handler

interface ConnectHandler {
    fun onConnect(rst: Int)
}

interface CheckUpdateHandler {
    fun onResult(rst: Int)
}
