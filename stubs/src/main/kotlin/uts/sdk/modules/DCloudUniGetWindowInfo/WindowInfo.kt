// Stand-in module: the window info result (fixed phone values) and the safe area types.
package uts.sdk.modules.DCloudUniGetWindowInfo

import io.dcloud.uts.UTSObject

open class SafeArea(var left: Number = 0, var right: Number = 375, var top: Number = 44, var bottom: Number = 778, var width: Number = 375, var height: Number = 734) : UTSObject()
open class SafeAreaInsets(var left: Number = 0, var right: Number = 0, var top: Number = 44, var bottom: Number = 34) : UTSObject()

open class GetWindowInfoResult(
    var pixelRatio: Number = 3,
    var screenWidth: Number = 375,
    var screenHeight: Number = 812,
    var windowWidth: Number = 375,
    var windowHeight: Number = 812,
    var statusBarHeight: Number = 44,
    var windowTop: Number = 0,
    var windowBottom: Number = 0,
    var screenTop: Number = 0,
    var safeArea: SafeArea = SafeArea(),
    var safeAreaInsets: SafeAreaInsets = SafeAreaInsets(),
) : UTSObject()
