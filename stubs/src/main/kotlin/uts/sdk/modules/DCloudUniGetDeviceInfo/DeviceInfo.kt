// Stand-in module: the device info result and options.
package uts.sdk.modules.DCloudUniGetDeviceInfo

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GetDeviceInfoOptions(var filter: UTSArray<String>? = null) : UTSObject()

open class GetDeviceInfoResult(
    var deviceId: String,
    var brand: String = "standin",
    var deviceBrand: String = "standin",
    var model: String = "Stand-in Phone",
    var deviceModel: String = "Stand-in Phone",
    var deviceType: String = "phone",
    var devicePixelRatio: Number = 3,
    var deviceOrientation: String = "portrait",
    var platform: String = "android",
    var osName: String = "android",
    var osVersion: String = "14",
    var system: String = "Android 14",
) : UTSObject()
