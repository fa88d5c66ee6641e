/*
 * Returns the fixed path of app.json under the bundled Flutter assets.
 */
package com.rennonix.sdks

fun path_appjson(): String = "flutter_assets/assets/app.json"
