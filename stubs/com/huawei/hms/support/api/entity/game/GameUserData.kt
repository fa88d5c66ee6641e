// Stand-in for HMS's signed-in player (see HMSAgent).
package com.huawei.hms.support.api.entity.game

data class GameUserData(
    var isAuth: Int? = null,
    var playerId: String? = null,
    var playerLevel: Int? = null,
    var gameAuthSign: String? = null,
    var ts: String? = null,
    var displayName: String? = null
)
