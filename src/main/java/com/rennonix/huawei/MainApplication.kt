/*
 * Loads the app JSON from assets at startup and copies its debug and orientation values into the
 * shared Config. It then merges the whole object through override and initialises HMSAgent;
 * onTerminate destroys HMSAgent.
 */
package com.rennonix.huawei

import com.huawei.android.hms.agent.HMSAgent
import com.jalrerel.core.Config
import com.jalrerel.core.Logger
import com.jalrerel.core.MapT
import com.jalrerel.core.content_of_asset
import com.jalrerel.core.toJsonObj
import com.jalrerel.gui.Application
import com.jalrerel.gui.OrientationType
import com.rennonix.sdks.path_appjson

open class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val jobj = content_of_asset(this, path_appjson()).toJsonObj()
        // When no object is produced, it logs fatally and returns, so Config is never filled and
        // HMSAgent.init is skipped.
        if (jobj == null) {
            Logger.fatal("没有找到配置文件")
            return
        }

        // false and AUTOADAPT are the fallbacks passed in; the casts throw if a key holds another
        // type.
        val debug = MapT.GetValueByKeyPath(jobj, "app.debug", false) as Boolean
        val orientation = MapT.GetValueByKeyPath(jobj, "app.orientation",
            OrientationType.AUTOADAPT) as Number

        Config.shared.set(Application.CONFIGKEY_DEBUG, debug)
        Config.shared.set(Application.CONFIGKEY_ORIENTATION, orientation)

        Config.shared.override(jobj)
        HMSAgent.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        HMSAgent.destroy()
    }

}
