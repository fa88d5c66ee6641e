/*
 * Builds the process-wide table that CodeMessage.Find reads, mapping numeric status codes to
 * Chinese messages and a retry flag. Without JvmName the Java-visible class for a file named
 * CodeMessageKt.kt would be CodeMessageKtKt.
 */
@file:JvmName("CodeMessageKt")

package com.rennonix.huawei

/**
 * The entries are filled once inside apply. The map stays mutable, so later writes change what
 * Find returns. Keys must stay unique, because a reassigned key silently replaces the earlier
 * entry.
 */
val _cmsgs = mutableMapOf<Int, CodeMessage>().apply {

    // In the negative block, -1000 to -1007, every entry keeps the default retry of true except
    // -1006.
    this[-1000] = CodeMessage("没有成功调用init接口 或 HMS Agent和HMS SDK的版本不匹配")
    this[-1001] = CodeMessage("接口调用过程中需要使用Activity提示用户，但是HMS SDK没有获取到Activity")
    this[-1002] = CodeMessage("HMSSDK返回异常，接口的返回结果为空")
    this[-1003] = CodeMessage("HMSSDK返回异常，接口状态为空")
    this[-1004] = CodeMessage("Activity拉起异常，在Manifest文件中没有定义")
    this[-1005] = CodeMessage("接口调用过程中onActivityResult非OK，可能是异常中断")
    this[-1006] = CodeMessage("重复调用接口",false)
    this[-1007] = CodeMessage("华为移动服务（APK）连接超时")
    // The 907135xxx block, 1002, and 6002 to 6006 all pass false, and map order is irrelevant, so
    // 907135007 sitting after 907135703 changes nothing.
    this[907135000] = CodeMessage("传入的参数错误",false)
    this[907135001] = CodeMessage("内部错误，表示内部出现异常且无法恢复",false)
    this[907135002] = CodeMessage("HMS SDK内部错误，服务不存在，调用的接口不存在",false)
    this[907135003] = CodeMessage("HMS SDK内部错误，ApiClient对象无效",false)
    this[907135004] = CodeMessage("HMS SDK内部错误，调用AIDL超时",false)
    this[907135005] = CodeMessage("当前区域不支持此业务",false)
    this[907135006] = CodeMessage("HMS SDK内部错误，AIDL连接session无效",false)
    this[907135700] = CodeMessage("调用网关查询应用scope失败",false)
    this[907135701] = CodeMessage("OpenGW没有配置scope",false)
    this[907135702] = CodeMessage("OpenGW没有配置指纹证书",false)
    this[907135703] = CodeMessage("OpenGW没有配置Permission",false)
    this[907135007] = CodeMessage("Manifest文件中配置的华为移动服务（APK）版本号错误，不满足当前接口要求的华为移动服务（APK）的最低版本号",false)
    this[1002] = CodeMessage("HMS SDK内部错误，初始化client时没有添加HuaweiId API",false)
    this[6002] = CodeMessage("应用的鉴权信息不存在",false)
    this[6003] = CodeMessage("证书指纹校验：签名证书指纹错误",false)
    this[6004] = CodeMessage("接口鉴权：权限不存在，未在华为开发者联盟上申请",false)
    this[6005] = CodeMessage("接口鉴权：未授权",false)
    this[6006] = CodeMessage("接口鉴权：授权过期",false)
    // The small codes are mixed: 1, 2, 3, 6, 13 and 14 keep retry true, while 8, 9, 10 and 21 set
    // it to false.
    this[1] = CodeMessage("设备上未安装华为移动服务（APK）")
    this[2] = CodeMessage("设备上安装的华为移动服务（APK）需要升级")
    this[3] = CodeMessage("设备上的华为移动服务（APK）已经不可用")
    this[8] = CodeMessage("发生内部错误",false)
    this[9] = CodeMessage("设备上安装的华为移动服务（APK）不是真实的",false)
    this[6] = CodeMessage("HMS SDK内部错误，aidl绑定失败")
    this[10] = CodeMessage("HMS SDK内部错误，aidl连接成功但是获取不到aidl句柄，一般是开发配置错误",false)
    this[13] = CodeMessage("请安装或升级华为移动服务")
    this[14] = CodeMessage("请检查网络，确保下载华为移动服务（APK）升级包成功")
    this[21] = CodeMessage("设备版本太低，华为移动服务（APK）支持的android最低版本为Android4.0.3",false)
    // In the 2000 range, 2001, 2002, 2003 and 2007 default to true, while 2005 and 2009 are false;
    // 7014 keeps true.
    this[2001] = CodeMessage("华为帐号未登录")
    this[2002] = CodeMessage("登录未授权")
    this[2003] = CodeMessage("授权成功后返回系统内部错误")
    this[2007] = CodeMessage("登录过程中请求华为网关服务器时网络异常")
    this[2009] = CodeMessage("华为网关服务器内部异常",false)
    this[2005] = CodeMessage("请联系华为技术支持定位",false)
    this[7014] = CodeMessage("请登录华为帐号并授权游戏（点击屏幕任意位置）")

}
