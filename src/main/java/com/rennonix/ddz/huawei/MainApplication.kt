/*
 * Binds the shared Huawei application class to this package and adds nothing of its own.
 */
package com.rennonix.ddz.huawei

class MainApplication : com.rennonix.huawei.MainApplication()
