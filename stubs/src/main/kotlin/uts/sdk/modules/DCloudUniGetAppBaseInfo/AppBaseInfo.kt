// Stand-in module: the app base info result and options.
package uts.sdk.modules.DCloudUniGetAppBaseInfo

import io.dcloud.uts.UTSObject

open class GetAppBaseInfoOptions : UTSObject()

open class GetAppBaseInfoResult(
    var appId: String? = null,
    var appName: String? = null,
    var appVersion: String? = null,
    var appVersionCode: String? = null,
    var uniCompilerVersion: String? = null,
) : UTSObject()
