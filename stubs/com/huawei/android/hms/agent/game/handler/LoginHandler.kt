// Stand-in for HMSAgent's game sign-in handler (see HMSAgent).
package com.huawei.android.hms.agent.game.handler

import com.huawei.hms.support.api.entity.game.GameUserData

interface LoginHandler {
    fun onResult(retCode: Int, user: GameUserData?)
    fun onChange()
}
