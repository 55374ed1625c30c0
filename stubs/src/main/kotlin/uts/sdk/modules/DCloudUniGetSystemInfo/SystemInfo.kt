// Stand-in module: the system info result (window and device values together).
package uts.sdk.modules.DCloudUniGetSystemInfo

import io.dcloud.uts.UTSObject
import uts.sdk.modules.DCloudUniGetWindowInfo.SafeArea
import uts.sdk.modules.DCloudUniGetWindowInfo.SafeAreaInsets

open class GetSystemInfoResult(
    var deviceId: String,
    var appId: String,
    var appName: String,
    var appVersion: String,
    var appVersionCode: String,
    var brand: String = "standin",
    var model: String = "Stand-in Phone",
    var deviceType: String = "phone",
    var platform: String = "android",
    var osName: String = "android",
    var osVersion: String = "14",
    var system: String = "Android 14",
    var language: String = "zh-CN",
    var pixelRatio: Number = 3,
    var screenWidth: Number = 375,
    var screenHeight: Number = 812,
    var windowWidth: Number = 375,
    var windowHeight: Number = 812,
    var statusBarHeight: Number = 44,
    var windowTop: Number = 0,
    var windowBottom: Number = 0,
    var safeArea: SafeArea = SafeArea(),
    var safeAreaInsets: SafeAreaInsets = SafeAreaInsets(),
    var uniPlatform: String = "app",
) : UTSObject()
