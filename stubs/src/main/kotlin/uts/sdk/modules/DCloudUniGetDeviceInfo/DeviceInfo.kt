// Stand-in module: the device info result and options.
package uts.sdk.modules.DCloudUniGetDeviceInfo

import io.dcloud.uts.UTSObject

open class GetDeviceInfoOptions : UTSObject()

open class GetDeviceInfoResult(var deviceId: String, var deviceType: String = "phone") : UTSObject()
