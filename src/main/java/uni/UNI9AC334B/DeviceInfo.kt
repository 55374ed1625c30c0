package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.getDeviceInfo

/** The phone the app runs on, as the trip connection names it (X-Device). */
open class DeviceInfo(open var deviceType: String, open var deviceId: String)

val deviceInfo: DeviceInfo by lazy {
    val info = getDeviceInfo()
    DeviceInfo(info.deviceType, info.deviceId)
}
