/*
 * Binds the shared Huawei activity to this package and adds nothing of its own.
 */
package com.rennonix.ddz.huawei

class MainActivity : com.rennonix.huawei.MainActivity()
