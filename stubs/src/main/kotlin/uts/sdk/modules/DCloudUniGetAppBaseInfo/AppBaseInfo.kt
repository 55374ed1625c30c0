// Stand-in module: the app base info result and options.
package uts.sdk.modules.DCloudUniGetAppBaseInfo

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GetAppBaseInfoOptions(var filter: UTSArray<String>? = null) : UTSObject()

open class GetAppBaseInfoResult(
    var appId: String? = null,
    var appName: String? = null,
    var appVersion: String? = null,
    var appVersionCode: String? = null,
    var appLanguage: String? = "zh-CN",
    var language: String? = "zh-CN",
    var uniCompilerVersion: String? = null,
    var uniPlatform: String? = "app",
) : UTSObject()
