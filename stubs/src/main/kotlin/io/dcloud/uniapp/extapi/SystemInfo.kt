// Stand-in runtime: window, device and app info. Fixed phone values (375x812, status bar
// 44); the device id is generated once and kept in the device folder; the app's name and version
// come from the registered AppConfig.current.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.appframe.AppConfig
import stubs.host.Device
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoOptions
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniGetDeviceInfo.GetDeviceInfoOptions
import uts.sdk.modules.DCloudUniGetDeviceInfo.GetDeviceInfoResult
import uts.sdk.modules.DCloudUniGetWindowInfo.GetWindowInfoResult
import java.io.File
import java.util.UUID

private val deviceId: String
    get() {
        val f = File(Device.dir, "device-id")
        if (f.isFile) f.readText().trim().takeIf { it.isNotEmpty() }?.let { return it }
        return UUID.randomUUID().toString().replace("-", "").uppercase().also { f.writeText(it) }
    }

fun getWindowInfo(): GetWindowInfoResult = GetWindowInfoResult()

fun getDeviceInfo(options: GetDeviceInfoOptions? = null): GetDeviceInfoResult = GetDeviceInfoResult(deviceId)

fun getAppBaseInfo(options: GetAppBaseInfoOptions? = null): GetAppBaseInfoResult {
    val c = AppConfig.current
    return GetAppBaseInfoResult(c?.appid, c?.name, c?.versionName, c?.versionCode, uniCompilerVersion = c?.uniCompilerVersion)
}
