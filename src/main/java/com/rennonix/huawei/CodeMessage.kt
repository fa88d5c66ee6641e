/*
 * Holds a message and a retry flag; Find returns the _cmsgs entry for a code, or null when the
 * code is absent.
 */
package com.rennonix.huawei

class CodeMessage(
    msg: String,
    val retry: Boolean = true
) {
    val message: String = msg

    companion object {
        fun Find(code: Int): CodeMessage? = _cmsgs[code]
    }
}
